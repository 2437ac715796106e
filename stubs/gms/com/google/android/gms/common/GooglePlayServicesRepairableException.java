// Stand-in for Google Play services (com.google.android.gms), which no machine here has.
package com.google.android.gms.common;

/**
 * Extends Exception directly and carries no repair Intent, unlike the Play services class.
 */
public class GooglePlayServicesRepairableException extends Exception {
    private final int connectionStatusCode;

    public GooglePlayServicesRepairableException(int connectionStatusCode) {
        this.connectionStatusCode = connectionStatusCode;
    }

    public int getConnectionStatusCode() {
        return connectionStatusCode;
    }
}
