// Stand-in for the HERE map SDK (com.nokia.maps.h5), which no registry here serves: what t0 calls,
// with no routing service behind it.
package com.nokia.maps.h5;

import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.UMRouter;
import com.here.android.mpa.urbanmobility.RequestManager;

/** Builds the online requests. */
public class l0 {
    public q0 a(RoutePlan plan, RequestManager.ResponseListener<i> listener) {
        return new q0(plan, listener);
    }

    public y0 a(RoutePlan plan, i previous, UMRouter.SubsequentRouteType type, int minutes, RequestManager.ResponseListener<i> listener) {
        if (minutes < 0) throw new IllegalArgumentException("minutes");
        return new y0(listener);
    }
}
