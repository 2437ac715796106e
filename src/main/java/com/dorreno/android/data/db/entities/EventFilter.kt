package com.dorreno.android.data.db.entities

/**
 * dates are yyyy-MM-dd.
 */
data class EventFilter(
    val id: Int? = null,
    val name: String? = null,
    val dates: List<String>? = null
)
