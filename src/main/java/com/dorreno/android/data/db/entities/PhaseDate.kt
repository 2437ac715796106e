/*
 * A phase with its order, active state and dates; every field may be null.
 */
package com.dorreno.android.data.db.entities

data class PhaseDate(
    val id: Int?,
    val name: String?,
    val ord: Int?,
    val active: Boolean?,
    val dates: List<Dates>?
)
