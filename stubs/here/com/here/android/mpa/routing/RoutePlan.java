// Stand-in for the HERE map SDK (com.here.android.mpa, com.nokia.maps), which no registry here
// serves: what com.nokia.maps.h5.t0 calls, with no routing engine behind it.
package com.here.android.mpa.routing;

import com.here.android.mpa.common.GeoCoordinate;
import java.util.ArrayList;
import java.util.List;

/** The waypoints of a route and its options. */
public class RoutePlan {
    private final List<GeoCoordinate> waypoints = new ArrayList<>();
    private RouteOptions routeOptions = new RouteOptions();

    public RoutePlan() {
    }

    public RoutePlan(RoutePlan other) {
        waypoints.addAll(other.waypoints);
        routeOptions = new RouteOptions(other.routeOptions);
    }

    public RoutePlan addWaypoint(GeoCoordinate waypoint) {
        waypoints.add(waypoint);
        return this;
    }

    public int getWaypointCount() {
        return waypoints.size();
    }

    public GeoCoordinate getWaypoint(int index) {
        return waypoints.get(index);
    }

    public RouteOptions getRouteOptions() {
        return new RouteOptions(routeOptions);
    }

    public RoutePlan setRouteOptions(RouteOptions routeOptions) {
        this.routeOptions = new RouteOptions(routeOptions);
        return this;
    }
}
