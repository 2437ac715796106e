/*
 * Handles each outcome of adding a vehicle on the main dispatcher: success notifies
 * bookingListener and posts the vehicle to _vehicleResponse, while both error handlers pass the
 * exception message to onFailure.
 */
package com.dorreno.android.ui.makebooking

import com.dorreno.android.data.db.entities.Vehicle
import com.dorreno.android.util.ApiException
import com.dorreno.android.util.NoInternetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MakeBookingViewModel.onAddVehicleSuccess(response: Vehicle) {
    withContext(Dispatchers.Main) {
        bookingListener?.onSuccess("")
        _vehicleResponse.postValue(response)
    }
}

suspend fun MakeBookingViewModel.onAddVehicleApiError(e: ApiException) {
    withContext(Dispatchers.Main) {
        // API errors reach the listener with the server's message
        bookingListener?.onFailure(e.message!!)
    }
}

suspend fun MakeBookingViewModel.onAddVehicleNoInternet(e: NoInternetException) {
    withContext(Dispatchers.Main) {
        // Connectivity failures take the same path as API errors, so the listener cannot tell them
        // apart except by message text.
        bookingListener?.onFailure(e.message!!)
    }
}
