/*
 * Runs a geofence call for a booking on the IO dispatcher, then sets a status string chosen by the
 * action, with listener callbacks before and after.
 */
package com.dorreno.android.ui.bookings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BookingsViewModel.geoFenceRequest(bookingId: Int, action: String) {
    bookingListener?.onStarted()
    // An exception here skips both the response and onSuccess.
    withContext(Dispatchers.IO) { GeoFenceCall(this@geoFenceRequest, bookingId, action).run() }
    // Any other action leaves the response unchanged, yet onSuccess still fires.
    when (action) {
        "track-coretex" -> {
            _geoFenceResponse.value =
                "START_SUCCESS_CORETEX"
        }
        "watch" -> {
            _geoFenceResponse.value =
                "START_SUCCESS"
        }
        "unwatch" -> {
            _geoFenceResponse.value =
                "COMPLETE_SUCCESS"
        }
        "untrack-coretex" -> {
            _geoFenceResponse.value =
                "COMPLETE_SUCCESS_CORETEX"
        }
    }
    bookingListener?.onSuccess("")
}
