/*
 * Plain holder for a geofence's id, name, status and message, all nullable.
 */
package com.dorreno.android.data.db.entities

data class Geofence(
        val id: Int? = null,
        val name: String? = null,
        val status: String? = null,
        val message: String? = null)
