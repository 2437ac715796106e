// Stand-in for the HERE map SDK (com.here.android.mpa, com.nokia.maps), which no registry here
// serves: what com.nokia.maps.h5.t0 calls, with no routing engine behind it.
package com.nokia.maps;

public class MapsEngine {
    /** Whether the engine is online: no HERE service can be reached from here. */
    public static boolean T() {
        return false;
    }
}
