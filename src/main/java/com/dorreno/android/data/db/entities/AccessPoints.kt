/*
 * Pairs an access point number and description with a non-null list of its allocations.
 */
package com.dorreno.android.data.db.entities

data class AccessPoints(
    val accessPoint: Int?,
    val description: String?,
    val allocs: MutableList<Allocs>
)
