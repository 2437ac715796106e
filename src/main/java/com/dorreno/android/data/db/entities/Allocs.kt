/*
 * Holds one allocation's counts and timing, with every field nullable and dates and times kept as
 * strings.
 */
package com.dorreno.android.data.db.entities

data class Allocs(
    val available: Int?,
    val used: Int?,
    val total: Int?,
    val phaseType: Int?,
    val id: Int?,
    val startTime: String?,
    val endTime: String?,
    val status: Int?,
    val date: String?,
    val dateId: Int?,
    val eventId: Int?,
    val userType: Int?
)
