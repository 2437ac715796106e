// Stand-in for the HERE map SDK (com.nokia.maps.h5), which no registry here serves: what t0 calls,
// with no routing service behind it.
package com.nokia.maps.h5;

/** Checks that the licence holds the given features; every feature is allowed here. */
public class w {
    private final int[] features;

    public w(int[] features) {
        this.features = features;
    }

    protected void d() {
    }

    protected void e() {
    }

    public void c() {
        e();
    }
}
