/*
 * Holds an id, name, description and image string, all defaulting to null.
 */
package com.dorreno.android.data.db.entities

data class Vehicles(
     var id: Int? = null,
     var name: String? = null,
     var description: String? = null,
     var image: String? = null,
)
