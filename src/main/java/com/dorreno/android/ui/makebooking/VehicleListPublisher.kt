package com.dorreno.android.ui.makebooking

internal class VehicleListPublisher(private val loader: DriversAndVehiclesLoader, private val vehicles: List<VehiclesList>) {
    fun run() {
        // Success is reported with an empty message before the vehicles are posted.
        loader.model.bookingListener?.onSuccess("")
        loader.model._vehiclesList.postValue(vehicles)

    }
}
