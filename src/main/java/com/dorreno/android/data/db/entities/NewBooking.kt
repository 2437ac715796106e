package com.dorreno.android.data.db.entities

/**
 * The booking id is kept separate from the booking reference.
 */
data class NewBooking(
    var id: String? = null,
    var ref: String? = null
)
