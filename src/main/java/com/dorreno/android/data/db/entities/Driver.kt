/*
 * Holds a driver's id, name and lastname, each possibly null.
 */
package com.dorreno.android.data.db.entities

data class Driver(
    val id: Int? = null,
    val name: String? = null,
    val lastname: String? = null
)
