/*
 * Fetches drivers, then vehicles, from the view model's repository and publishes each list on the
 * main dispatcher, reporting an API or connectivity failure through a notifier instead.
 */
package com.dorreno.android.ui.makebooking

import android.content.Context
import com.dorreno.android.util.ApiException
import com.dorreno.android.util.NoInternetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DriversAndVehiclesLoader(internal val model: MakeBookingViewModel,
                               internal val context: Context?
) {
    suspend fun load() {
        try {
            val driverList = model.repository.driverList(
                model.urlComponent
            )
            // Drivers are published before vehicles are requested, so a later vehicle failure
            // leaves the driver list already shown.
            withContext(Dispatchers.Main) {
                DriverListPublisher(this@DriversAndVehiclesLoader, driverList).run()
            }
            val vehicleList = model.repository.vehicleList(
                model.urlComponent
            )
            withContext(Dispatchers.Main) {
                VehicleListPublisher(this@DriversAndVehiclesLoader, vehicleList).run()
            }
        } catch (e: ApiException) {
            // Either fetch failing skips the remaining steps; only the connectivity notifier
            // receives the exception.
            withContext(Dispatchers.Main) {
                NoResultFailureNotifier(this@DriversAndVehiclesLoader).run()
            }
        } catch (e: NoInternetException) {
            withContext(Dispatchers.Main) {
                InternetFailureNotifier(this@DriversAndVehiclesLoader, e).run()
            }
        }
    }
}
