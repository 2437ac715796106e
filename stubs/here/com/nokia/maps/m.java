// Stand-in for the HERE map SDK (com.here.android.mpa, com.nokia.maps), which no registry here
// serves: what com.nokia.maps.h5.t0 calls, with no routing engine behind it.
package com.nokia.maps;

/** Maps a public type to its implementation. */
public interface m<A, B> {
}
