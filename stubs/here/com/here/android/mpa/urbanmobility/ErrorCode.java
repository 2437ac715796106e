// Stand-in for the HERE map SDK (com.here.android.mpa, com.nokia.maps), which no registry here
// serves: what com.nokia.maps.h5.t0 calls, with no routing engine behind it.
package com.here.android.mpa.urbanmobility;

public enum ErrorCode {
    NONE, INVALID_OPERATION, INVALID_PARAMETERS, CANCELLED, ROUTING_NOT_POSSIBLE, INVALID_RESPONSE,
    INVALID_CREDENTIALS, NETWORK_COMMUNICATION, VIOLATES_OPTIONS, INSUFFICIENT_MAP_DATA, OUT_OF_MEMORY, UNKNOWN,
    OPERATION_NOT_ALLOWED
}
