/*
 * Carries a count, next and previous strings and a list of bookings, all nullable.
 */
package com.dorreno.android.data.network.responses

import com.dorreno.android.data.db.entities.Booking

data class BookingResponse(
    val count: Long?,
    val next: String?,
    val previous: String?,
    val results: List<Booking>?
)
