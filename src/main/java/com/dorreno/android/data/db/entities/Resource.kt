/*
 * Holds a resource's nullable id, name, maximum quantity and active flag.
 */
package com.dorreno.android.data.db.entities

data class Resource (
    var id: Int? = null,

    var name: String? = null,

    var maxQuantity: Int? = null,

    var active: Boolean? = null
)
