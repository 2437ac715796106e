/*
 * Reports the localized no-result string as a failure to the loader's booking listener, if set.
 */
package com.dorreno.android.ui.makebooking

import com.dorreno.android.R

internal class NoResultFailureNotifier(private val loader: DriversAndVehiclesLoader) {
    fun run() {
        loader.model.bookingListener?.onFailure(loader.context?.getString(R.string.no_result_found)!!)
    }
}
