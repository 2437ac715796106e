package com.dorreno.android.ui.makebooking

import android.content.Context
import com.dorreno.android.util.ApiException
import com.dorreno.android.util.NoInternetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DriversAndVehiclesLoader(private val viewModel: MakeBookingViewModel,
                               private val context: Context?
) {
    /**
     * Only ApiException and NoInternetException are handled here; any other exception reaches the
     * caller.
     */
    suspend fun load() {
        try {
            val driverList = viewModel.repository.driverList(
                viewModel.urlComponent
            )
            withContext(Dispatchers.Main) {
                showDrivers(context, driverList)
            }
            // Drivers are already on screen at this point, so a failed vehicle request leaves them
            // shown and then reports the error.
            val vehicleList = viewModel.repository.vehicleList(
                viewModel.urlComponent
            )
            withContext(Dispatchers.Main) {
                showVehicles(context, vehicleList)
            }
        } catch (e: ApiException) {
            withContext(Dispatchers.Main) {
                showApiError(context)
            }
        } catch (e: NoInternetException) {
            withContext(Dispatchers.Main) {
                showNoInternet(context, e)
            }
        }
    }
}
