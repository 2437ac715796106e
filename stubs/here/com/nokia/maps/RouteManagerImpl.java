// Stand-in for the HERE map SDK (com.here.android.mpa, com.nokia.maps), which no registry here
// serves: what com.nokia.maps.h5.t0 calls, with no routing engine behind it.
package com.nokia.maps;

import android.os.Handler;
import android.os.Looper;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.routing.CoreRouter;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.RouteResult;
import com.here.android.mpa.routing.Router;
import com.here.android.mpa.routing.RoutingError;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Answers a calculation from the plan's own waypoints, a straight route from the first to the
 * last, after reporting progress; one calculation runs at a time and can be cancelled.
 */
public class RouteManagerImpl {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CoreRouter.Connectivity connectivity = CoreRouter.Connectivity.DEFAULT;
    private Router.Listener<List<RouteResult>, RoutingError> running;
    private Runnable finish;

    public synchronized RoutingError a(RoutePlan plan, Router.Listener<List<RouteResult>, RoutingError> listener) {
        if (running != null) return RoutingError.OPERATION_NOT_ALLOWED;
        if (plan.getWaypointCount() < 2) return RoutingError.INVALID_PARAMETERS;
        List<GeoCoordinate> points = new ArrayList<>();
        for (int index = 0; index < plan.getWaypointCount(); index++) points.add(plan.getWaypoint(index));
        running = listener;
        finish = () -> {
            Router.Listener<List<RouteResult>, RoutingError> done = clear();
            if (done != null) done.onCalculateRouteFinished(Collections.singletonList(new RouteResult(points)), RoutingError.NONE);
        };
        handler.post(() -> {
            // Progress is reported once, always 50, with the result after a fixed 100 ms, unlike
            // HERE's engine, which reports progress as it calculates.
            if (running == listener) listener.onProgress(50);
        });
        handler.postDelayed(finish, 100);
        return RoutingError.NONE;
    }

    private synchronized Router.Listener<List<RouteResult>, RoutingError> clear() {
        Router.Listener<List<RouteResult>, RoutingError> listener = running;
        running = null;
        finish = null;
        return listener;
    }

    /** Ends a running calculation with ROUTING_CANCELLED. */
    public void cancel() {
        Runnable pending = finish;
        Router.Listener<List<RouteResult>, RoutingError> listener = clear();
        if (listener != null) {
            handler.removeCallbacks(pending);
            listener.onCalculateRouteFinished(null, RoutingError.ROUTING_CANCELLED);
        }
    }

    public CoreRouter.Connectivity n() {
        return connectivity;
    }

    /**
     * Only stored; a() ignores it, while HERE's CoreRouter routes online or offline by it.
     */
    public void a(CoreRouter.Connectivity connectivity) {
        this.connectivity = connectivity;
    }
}
