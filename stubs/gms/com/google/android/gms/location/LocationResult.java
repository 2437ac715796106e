// Stand-in for Google Play services (com.google.android.gms), which no machine here has.
package com.google.android.gms.location;

import android.location.Location;

/**
 * Holds a single fix and has no getLocations list, unlike Play services.
 */
public class LocationResult {
    private final Location lastLocation;

    LocationResult(Location lastLocation) {
        this.lastLocation = lastLocation;
    }

    public Location getLastLocation() {
        return lastLocation;
    }
}
