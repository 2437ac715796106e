package com.dorreno.android.data.db.entities

/**
 * date is yyyy-MM-dd.
 */
data class Dates(
    val id: Int?,
    val date: String?
)
