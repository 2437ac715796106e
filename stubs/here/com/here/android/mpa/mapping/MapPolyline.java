// Stand-in for the HERE map SDK (com.here.android.mpa), which no registry here serves: it keeps
// what the app gives it and draws a plain view, with no map engine behind it.
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.GeoPolyline;

public class MapPolyline extends MapObject {
    private final GeoPolyline geoPolyline;
    private int lineColor;
    private int lineWidth = 1;

    public MapPolyline(GeoPolyline geoPolyline) {
        this.geoPolyline = geoPolyline;
    }

    public GeoPolyline getGeoPolyline() {
        return geoPolyline;
    }

    public int getLineColor() {
        return lineColor;
    }

    public MapPolyline setLineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public MapPolyline setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }
}
