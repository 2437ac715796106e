// Stand-in for the HERE map SDK (com.here.android.mpa, com.nokia.maps), which no registry here
// serves: what com.nokia.maps.h5.t0 calls, with no routing engine behind it.
package com.here.android.mpa.routing;

import com.here.android.mpa.urbanmobility.ErrorCode;
import java.util.List;

/** The outcome of an urban-mobility calculation: its error and the routes found. */
public class UMCalculateResult {
    public enum ViolatedOption { ESTIMATED_ROUTING, TRANSPORT_TYPES }

    private final Object impl;
    private final ErrorCode error;
    private final List<RouteResult> routes;
    private final List<ViolatedOption> violatedOptions;

    public UMCalculateResult(Object impl, ErrorCode error, List<RouteResult> routes, List<ViolatedOption> violatedOptions) {
        this.impl = impl;
        this.error = error;
        this.routes = routes;
        this.violatedOptions = violatedOptions;
    }

    public Object impl() {
        return impl;
    }

    public ErrorCode getError() {
        return error;
    }

    public List<RouteResult> getRoutes() {
        return routes;
    }

    public List<ViolatedOption> getViolatedOptions() {
        return violatedOptions;
    }
}
