// Stand-in for Google Play services (com.google.android.gms), which no machine here has.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** There is no Play services app to repair, so there is nothing to notify. */
    public void showErrorNotification(Context context, int errorCode) {
    }
}
