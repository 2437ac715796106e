/*
 * Adds a vehicle through the repository and hands the outcome to the view model's callbacks on the
 * main dispatcher. ApiException and NoInternetException each go to their own handler, and any
 * other throwable is rethrown to the caller.
 */
package com.dorreno.android.ui.makebooking

import com.dorreno.android.util.ApiException
import com.dorreno.android.util.NoInternetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MakeBookingViewModel.addVehicleRequest(
    make: String,
    model: String,
    color: String,
    plate: String
) {
    kotlin.runCatching {
        // The repository call runs on whatever dispatcher the calling coroutine uses, because no
        // dispatcher switch wraps it here.
        repository.addVehicle(make, model, color, plate, urlComponent)
    }.onSuccess {
        withContext(Dispatchers.Main) {
            onAddVehicleSuccess(it)
        }
    }.onFailure {
        // Each handled branch switches to Dispatchers.Main before calling back, so the callbacks
        // never run on a background thread.
        when (it) {
            is ApiException -> {
                withContext(Dispatchers.Main) {
                    onAddVehicleApiError(it)
                }
            }
            is NoInternetException -> {
                withContext(Dispatchers.Main) {
                    onAddVehicleNoInternet(it)
                }
            }
            else -> throw it
        }
    }
}
