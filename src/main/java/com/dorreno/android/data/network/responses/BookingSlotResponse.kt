/*
 * Holds every access point and one preferred access point, each nullable.
 */
package com.dorreno.android.data.network.responses

import com.dorreno.android.data.db.entities.AccessPoints

data class BookingSlotResponse(
    val allAccessPoints: List<AccessPoints>?,
    val preferredAccessPoint: AccessPoints?
)
