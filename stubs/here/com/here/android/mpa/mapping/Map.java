// Stand-in for the HERE map SDK (com.here.android.mpa), which no registry here serves: it keeps
// what the app gives it and draws a plain view, with no map engine behind it.
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.GeoCoordinate;
import java.util.ArrayList;
import java.util.List;

/** The map's state: its centre, zoom, position indicator and the objects placed on it. */
public class Map {
    public enum Animation { NONE, BOW, LINEAR }

    private GeoCoordinate center;
    private double zoomLevel = 10.0;
    private final PositionIndicator positionIndicator = new PositionIndicator();
    private final List<MapObject> mapObjects = new ArrayList<>();

    public void setCenter(GeoCoordinate center, Animation animation) {
        // The animation argument is ignored and the centre changes at once, whereas the HERE map
        // animates the move.
        this.center = center;
    }

    public GeoCoordinate getCenter() {
        return center;
    }

    public double getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(double zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public PositionIndicator getPositionIndicator() {
        return positionIndicator;
    }

    public boolean addMapObject(MapObject object) {
        return mapObjects.add(object);
    }

    public boolean removeMapObject(MapObject object) {
        return mapObjects.remove(object);
    }

    public List<MapObject> getMapObjects() {
        return mapObjects;
    }
}
