/*
 * Describes a user type by id, name and description, all nullable.
 */
package com.dorreno.android.data.db.entities

data class UserTypes(

    var id: Int? = null,
    var name: String? = null,
    var description: String? = null
)
