/*
 * Holds nullable id, name and icon values, each defaulting to null.
 */
package com.dorreno.android.data.db.entities

data class StandZone (
        var id: Int? = null,

        var name: String? = null,

        var icon: String? = null
)
