/*
 * Mutable holder for an access point, where every field is nullable and defaults to null.
 */
package com.dorreno.android.data.db.entities

data class AccessPoint(var id: Int? = null,
                       var name: String? = null,
                       var units: Int? = null,
                       var active: Int? = null)
