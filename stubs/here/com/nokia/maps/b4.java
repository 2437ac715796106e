// Stand-in for the HERE map SDK (com.here.android.mpa, com.nokia.maps), which no registry here
// serves: what com.nokia.maps.h5.t0 calls, with no routing engine behind it.
package com.nokia.maps;

public class b4 {
    /** Rejects a null argument with the given message. */
    public static void a(Object value, String message) {
        if (value == null) throw new IllegalArgumentException(message);
    }
}
