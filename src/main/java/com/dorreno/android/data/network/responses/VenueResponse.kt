/*
 * Carries an id, a company and a list of Venue entities, plus contact fields and permissions that
 * default to null when they are not supplied.
 */
package com.dorreno.android.data.network.responses

import com.dorreno.android.data.db.entities.Venue

data class VenueResponse(
    val id: Int?,
    val company: String?,
    val venues: List<Venue>?,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var mobile: String? = null,
    var permissions: List<String>? = null
)
