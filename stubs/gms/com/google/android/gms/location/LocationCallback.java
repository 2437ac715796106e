// Stand-in for Google Play services (com.google.android.gms), which no machine here has.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
