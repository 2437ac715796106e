/*
 * Rewrites every request's URL from the saved base URL before it is sent.
 */
package com.dorreno.android.data.network.interceptors

import com.dorreno.android.data.db.preferences.PreferenceProvider
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends each request to the saved base URL: its scheme, host and port replace the built-in ones.
 */
class HostSelectionInterceptor(private val prefs: PreferenceProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Read on each request, so a changed base URL applies from the next call; an unparsable
        // one makes HttpUrl.get throw IllegalArgumentException.
        val base = HttpUrl.get(prefs.getBaseUrl())
        // Path and query stay as the request had them.
        val url = request.url().newBuilder()
            .scheme(base.scheme())
            .host(base.host())
            .port(base.port())
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
