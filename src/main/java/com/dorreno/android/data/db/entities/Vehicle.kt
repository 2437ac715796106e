/*
 * Holds one vehicle's details with every field nullable; manufactureYear and co2_emission are
 * strings, while status is an Int.
 */
package com.dorreno.android.data.db.entities

data class Vehicle(
     var id: Int? = null,
     var make: String? = null,
     var model: String? = null,
     var color: String? = null,
     var vrn: String? = null,
     var location: String? = null,
     var manufactureYear: String? = null,
     var co2_emission: String? = null,
     var fuelType: String? = null,
     var status: Int? = null,
)
