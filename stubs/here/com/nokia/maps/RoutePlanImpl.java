// Stand-in for the HERE map SDK (com.here.android.mpa, com.nokia.maps), which no registry here
// serves: what com.nokia.maps.h5.t0 calls, with no routing engine behind it.
package com.nokia.maps;

import com.here.android.mpa.routing.RouteOptions;
import com.here.android.mpa.routing.RoutePlan;

public class RoutePlanImpl {
    private final RoutePlan plan;

    private RoutePlanImpl(RoutePlan plan) {
        this.plan = plan;
    }

    public static RoutePlanImpl a(RoutePlan plan) {
        return new RoutePlanImpl(plan);
    }

    public RouteOptions n() {
        return plan.getRouteOptions();
    }
}
