// Stand-in for the HERE map SDK (com.here.android.mpa, com.nokia.maps), which no registry here
// serves: what com.nokia.maps.h5.t0 calls, with no routing engine behind it.
package com.here.android.mpa.routing;

import com.here.android.mpa.common.GeoCoordinate;
import java.util.List;

/** A calculated route: the points it passes, in order. */
public class RouteResult {
    private final List<GeoCoordinate> points;

    public RouteResult(List<GeoCoordinate> points) {
        this.points = points;
    }

    public List<GeoCoordinate> getPoints() {
        return points;
    }
}
