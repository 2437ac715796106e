// Stand-in for the HERE map SDK (com.nokia.maps.h5), which no registry here serves: what t0 calls,
// with no routing service behind it.
package com.nokia.maps.h5;

import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.RouteResult;
import com.here.android.mpa.routing.UMCalculateResult;
import com.here.android.mpa.urbanmobility.ErrorCode;
import com.nokia.maps.RouteManagerImpl;
import java.util.ArrayList;
import java.util.List;

/** The response being built: plan, route manager, error, message, violated options and routes. */
public class i {
    private RoutePlan plan;
    private RouteManagerImpl routeManager;
    private ErrorCode error = ErrorCode.NONE;
    private String message;
    private final List<UMCalculateResult.ViolatedOption> violatedOptions = new ArrayList<>();
    private final List<RouteResult> routes = new ArrayList<>();

    public static UMCalculateResult a(i response) {
        return new UMCalculateResult(response, response.error, response.routes, response.violatedOptions);
    }

    public static i a(UMCalculateResult result) {
        return (i) result.impl();
    }

    public void a(RoutePlan plan) {
        this.plan = plan;
    }

    public void a(RouteManagerImpl routeManager) {
        this.routeManager = routeManager;
    }

    public void a(ErrorCode error) {
        this.error = error;
    }

    public void a(String message) {
        this.message = message;
    }

    public void a(UMCalculateResult.ViolatedOption option) {
        violatedOptions.add(option);
    }

    public void a(RouteResult route) {
        routes.add(route);
    }

    public RoutePlan i() {
        return plan;
    }

    public RouteManagerImpl h() {
        return routeManager;
    }
}
