package com.dorreno.android.data.db.entities

/**
 * Compile-time constant, so the value 0 is inlined at each use.
 */
const val CURRENT_USER_ID = 0

/**
 * The signed-in user, as the login token and the current-user call carry it.
 */
data class User(
    var id: Int? = null,
    var email: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var company: String? = null,
    var mobile: String? = null,
    var permissions: List<String>? = null
)
