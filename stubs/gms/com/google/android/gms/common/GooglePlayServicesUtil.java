// Stand-in for Google Play services (com.google.android.gms), which no machine here has.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public class GooglePlayServicesUtil {
    /** A plain dialog that says which error stopped Play services. */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        // requestCode goes unused, because this dialog has no button that starts a repair.
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services error " + errorCode)
                .create();
    }
}
