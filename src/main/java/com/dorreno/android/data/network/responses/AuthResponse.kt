/*
 * Holds the result of authentication: a success flag, a message and a user, each of which may be
 * null.
 */
package com.dorreno.android.data.network.responses

import com.dorreno.android.data.db.entities.User

data class AuthResponse(
    val isSuccessful: Boolean?,
    val message: String?,
    val user: User?
)
