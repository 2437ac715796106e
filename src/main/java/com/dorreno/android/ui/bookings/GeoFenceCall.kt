/*
 * Sends a geofence action for one booking to the repository and returns its result.
 */
package com.dorreno.android.ui.bookings

internal class GeoFenceCall(
    private val model: BookingsViewModel,
    private val bookingId: Int,
    private val action: String) {
    suspend fun run() = model.repository.geoFence(bookingId, action, model.urlComponent!!)
}
