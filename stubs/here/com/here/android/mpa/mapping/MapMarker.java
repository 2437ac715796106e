// Stand-in for the HERE map SDK (com.here.android.mpa), which no registry here serves: it keeps
// what the app gives it and draws a plain view, with no map engine behind it.
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.Image;

public class MapMarker extends MapObject {
    private GeoCoordinate coordinate;
    private Image icon;

    public GeoCoordinate getCoordinate() {
        return coordinate;
    }

    public MapMarker setCoordinate(GeoCoordinate coordinate) {
        this.coordinate = coordinate;
        return this;
    }

    public Image getIcon() {
        return icon;
    }

    public MapMarker setIcon(Image icon) {
        this.icon = icon;
        return this;
    }
}
