// Stand-in for the HERE map SDK (com.nokia.maps.h5), which no registry here serves: what t0 calls,
// with no routing service behind it.
package com.nokia.maps.h5;

import com.here.android.mpa.routing.RouteOptions;
import com.here.android.mpa.urbanmobility.b;

/** The query's view of route options. */
public class n0 {
    private final RouteOptions options;

    private n0(RouteOptions options) {
        this.options = new RouteOptions(options);
    }

    public static n0 a(RouteOptions options) {
        return new n0(options);
    }

    public static RouteOptions a(n0 query) {
        return new RouteOptions(query.options);
    }

    /** The optimisation option; null turns it off. */
    public void a(b optimize) {
        options.setOptimized(optimize != null);
    }
}
