/*
 * Passes a connectivity exception's message to the loader's booking listener, if set, as a
 * failure.
 */
package com.dorreno.android.ui.makebooking

import com.dorreno.android.util.NoInternetException

internal class InternetFailureNotifier(private val loader: DriversAndVehiclesLoader, private val e: NoInternetException) {
    fun run() {
        loader.model.bookingListener?.onFailure(e.message!!)
    }
}
