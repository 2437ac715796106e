/*
 * Signals the booking listener with an empty success message, then posts the vehicle list into the
 * view model's LiveData.
 */
package com.dorreno.android.ui.makebooking

import com.dorreno.android.data.db.entities.Vehicle

internal class VehicleListPublisher(private val loader: DriversAndVehiclesLoader, private val vehicles: List<Vehicle>) {
    fun run() {
        loader.model.bookingListener?.onSuccess("")
        loader.model._vehiclesList.postValue(vehicles)

    }
}
