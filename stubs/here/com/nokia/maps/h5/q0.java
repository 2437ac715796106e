// Stand-in for the HERE map SDK (com.nokia.maps.h5), which no registry here serves: what t0 calls,
// with no routing service behind it.
package com.nokia.maps.h5;

import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.urbanmobility.ErrorCode;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.nokia.maps.z4;

/**
 * A route query to the online service. No such service can be reached here, so it answers that
 * online routing is not allowed, and t0 routes through the route manager instead.
 */
public class q0 extends p0<i> {
    private final RoutePlan plan;
    private String tag;

    q0(RoutePlan plan, RequestManager.ResponseListener<i> listener) {
        super(listener);
        this.plan = plan;
    }

    public void c(String tag) {
        this.tag = tag;
    }

    @Override
    public void a() {
        z4.a(() -> {
            if (!cancelled) listener.onError(ErrorCode.OPERATION_NOT_ALLOWED, "Online routing is not available");
        });
    }
}
