// Stand-in for the HERE map SDK (com.here.android.mpa, com.nokia.maps), which no registry here
// serves: what com.nokia.maps.h5.t0 calls, with no routing engine behind it.
package com.nokia.maps;

public class s2 {
    /** Registers a public class with its implementation; nothing needs it here. */
    public static void a(Class<?> type) {
    }
}
