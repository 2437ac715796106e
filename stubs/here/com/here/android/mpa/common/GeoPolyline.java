// Stand-in for the HERE map SDK (com.here.android.mpa), which no registry here serves: it keeps
// what the app gives it and draws a plain view, with no map engine behind it.
package com.here.android.mpa.common;

import java.util.ArrayList;
import java.util.List;

public class GeoPolyline {
    private final List<GeoCoordinate> points;

    public GeoPolyline(List<GeoCoordinate> points) {
        this.points = new ArrayList<>(points);
    }

    public List<GeoCoordinate> getAllPoints() {
        return points;
    }
}
