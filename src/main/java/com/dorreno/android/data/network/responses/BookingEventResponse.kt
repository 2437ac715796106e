/*
 * Bundles five nullable lists, of user types, stand zones, access points, vehicles and tenants,
 * with optional description and detail strings that are null unless set.
 */
package com.dorreno.android.data.network.responses

import com.dorreno.android.data.db.entities.AccessPoint
import com.dorreno.android.data.db.entities.StandZone
import com.dorreno.android.data.db.entities.Tenant
import com.dorreno.android.data.db.entities.UserTypes
import com.dorreno.android.data.db.entities.Vehicles

data class BookingEventResponse(
    val userTypes: List<UserTypes>?,
    val standZones: List<StandZone>?,
    val accessPoints: List<AccessPoint>?,
    val vehicles: List<Vehicles>?,
    val tenants: List<Tenant>?,
    val description: String? = null,
    val detail: String? = null
)
