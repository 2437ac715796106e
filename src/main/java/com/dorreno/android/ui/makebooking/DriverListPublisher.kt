/*
 * Posts a fixed driver list into the loader's view model LiveData, from any thread.
 */
package com.dorreno.android.ui.makebooking

import com.dorreno.android.data.db.entities.Driver

internal class DriverListPublisher(private val loader: DriversAndVehiclesLoader, private val drivers: List<Driver>) {
    fun run() {
        loader.model._driverList.postValue(drivers)
    }
}

// publishes the driver list
