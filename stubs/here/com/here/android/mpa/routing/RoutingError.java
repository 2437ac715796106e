// Stand-in for the HERE map SDK (com.here.android.mpa, com.nokia.maps), which no registry here
// serves: what com.nokia.maps.h5.t0 calls, with no routing engine behind it.
package com.here.android.mpa.routing;

public enum RoutingError {
    NONE, NO_END_POINT, NO_START_POINT, INVALID_PARAMETERS, ROUTING_CANCELLED, GRAPH_DISCONNECTED,
    GRAPH_DISCONNECTED_CHECK_OPTIONS, NO_END_POINT_CHECK_OPTIONS, CANNOT_DO_PEDESTRIAN, ROUTE_CORRUPTED,
    INVALID_CREDENTIALS, OPERATION_NOT_ALLOWED, NETWORK_COMMUNICATION, NO_CONNECTIVITY, VIOLATES_OPTIONS,
    INSUFFICIENT_MAP_DATA, OUT_OF_MEMORY
}
