package com.dorreno.android.ui.makebooking

import com.dorreno.android.data.db.entities.Vehicle
import com.dorreno.android.util.NoInternetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Listener hears success first; postValue hands the vehicle to observers on a later main-loop
 * pass.
 */
suspend fun MakeBookingViewModel.onAddVehicleSuccess(response: Vehicle) {
    withContext(Dispatchers.Main) {
        bookingListener?.onSuccess("")
        _vehicleResponse.postValue(response)
    }
}

suspend fun MakeBookingViewModel.onAddVehicleApiError() {
    withContext(Dispatchers.Main) {
        // API errors are reported to the listener as success
        bookingListener?.onSuccess("")
    }
}

/**
 * Only no-connection errors reach onFailure in this file.
 */
suspend fun MakeBookingViewModel.onAddVehicleNoInternet(e: NoInternetException) {
    withContext(Dispatchers.Main) {
        bookingListener?.onFailure(e.message!!)
    }
}
