/*
 * Checks connectivity before each request and turns any I/O failure during it into
 * NoInternetException with a readable message.
 */
package com.dorreno.android.data.network.interceptors

import android.content.Context
import android.net.ConnectivityManager
import com.dorreno.android.R
import com.dorreno.android.util.NoInternetException
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Stops a request when the device has no connection, and reports a server that cannot be reached
 * as NoInternetException, the failure the screens offer a reload for.
 */
class NetworkConnectionInterceptor(context: Context) : Interceptor {
    /**
     * The application context is kept so the interceptor holds no Activity.
     */
    private val appContext = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        val connectivity = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        if (connectivity.activeNetworkInfo?.isConnected != true) {
            throw NoInternetException(appContext.getString(R.string.no_internet))
        }
        try {
            return chain.proceed(chain.request())
        } catch (e: IOException) {
            throw NoInternetException(appContext.getString(R.string.no_network))
        }
    }
}
