/*
 * Nullable booking id, status and user id, matching the keys LocationService writes.
 */
package com.dorreno.android.services

data class Booking(
    var bookingId: String?,
    var status: String?,
    var userId: String?
)
