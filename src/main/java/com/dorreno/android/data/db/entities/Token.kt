/*
 * Pairs a token string with a url and a User, all nullable.
 */
package com.dorreno.android.data.db.entities

data class Token (
    var url: String?= null,
    var token: String?= null,
    var user: User?= null,
)
