// Stand-in for the HERE map SDK (com.here.android.mpa, com.nokia.maps), which no registry here
// serves: what com.nokia.maps.h5.t0 calls, with no routing engine behind it.
package com.nokia.maps;

/** Usage analytics: nothing is collected here. */
public class n {
    private static final n INSTANCE = new n();

    public static n a() {
        return INSTANCE;
    }

    public void a(boolean a, boolean b, int c, boolean d, boolean e) {
    }
}
