// Stand-in for the HERE map SDK (com.nokia.maps.h5), which no registry here serves: what t0 calls,
// with no routing service behind it.
package com.nokia.maps.h5;

import com.here.android.mpa.routing.RouteResult;

/** One calculated route. */
public class r0 {
    private final RouteResult route;

    public r0(RouteResult route) {
        this.route = route;
    }

    public static RouteResult a(r0 route) {
        return route.route;
    }
}
