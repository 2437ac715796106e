/*
 * Contract implemented by auth screens and assigned to AuthViewModel.authListener, covering
 * request start, success, failure and two navigation requests.
 */
package com.dorreno.android.ui.auth

import com.dorreno.android.data.db.entities.Region
import com.dorreno.android.data.db.entities.User

interface AuthListener {
    fun onStarted()
    fun onSuccess(user: User)
    fun onFailure(message: String)
    fun popForgotPasswordActivity()
    fun popRegionsActivity(region: List<Region>, email: String, password: String)
}
