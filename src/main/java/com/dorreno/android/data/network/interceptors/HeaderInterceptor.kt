/*
 * Adds a JSON Accept header and, when a token is saved, a JWT Authorization header to every
 * request.
 */
package com.dorreno.android.data.network.interceptors

import com.dorreno.android.data.db.preferences.PreferenceProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each request with the saved token, once there is one.
 */
class HeaderInterceptor(private val prefs: PreferenceProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder().header("Accept", "application/json")
        // header replaces any value already set under that name; with no token the request goes
        // out without Authorization.
        prefs.getToken()?.let { builder.header("Authorization", "JWT $it") }
        return chain.proceed(builder.build())
    }
}
