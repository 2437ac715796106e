/*
 * Undoes OkHttp's encoding of & and = in each request URL before sending.
 */
package com.dorreno.android.data.network.interceptors

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * userBooking joins several values of one filter as "0&status=1"; OkHttp encodes the & and =, and
 * this turns them back, so that the server gets the parameter once for each value.
 */
class UrlDecoderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Works on the whole URL text, so status=0%26status%3D1 becomes status=0&status=1.
        val url = request.url().toString().replace("%26", "&").replace("%3D", "=")
        return chain.proceed(request.newBuilder().url(HttpUrl.get(url)).build())
    }
}
