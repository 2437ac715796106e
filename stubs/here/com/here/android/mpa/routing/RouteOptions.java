// Stand-in for the HERE map SDK (com.here.android.mpa, com.nokia.maps), which no registry here
// serves: what com.nokia.maps.h5.t0 calls, with no routing engine behind it.
package com.here.android.mpa.routing;

public class RouteOptions {
    public enum TransportMode { CAR, PEDESTRIAN, PUBLIC_TRANSPORT }

    private TransportMode transportMode = TransportMode.CAR;
    private boolean optimized = true;

    public RouteOptions() {
    }

    public RouteOptions(RouteOptions other) {
        transportMode = other.transportMode;
        optimized = other.optimized;
    }

    public RouteOptions setTransportMode(TransportMode transportMode) {
        this.transportMode = transportMode;
        return this;
    }

    public TransportMode getTransportMode() {
        return transportMode;
    }

    public boolean isOptimized() {
        return optimized;
    }

    public void setOptimized(boolean optimized) {
        this.optimized = optimized;
    }
}
