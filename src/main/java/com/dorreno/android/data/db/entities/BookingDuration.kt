package com.dorreno.android.data.db.entities

/**
 * durationId is a position in the venue's list of durations.
 */
data class BookingDuration(
    val durationId: Int? = null,
    val allowed: Boolean? = null
)
