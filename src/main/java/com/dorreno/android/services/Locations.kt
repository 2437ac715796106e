/*
 * One tracked position; LocationService fills locationID and time from Datetime.firebaseDateTime.
 */
package com.dorreno.android.services

data class Locations(
    var bookingID: String?,
    var latitude: Double?,
    var locationID: String?,
    var longitude: Double?,
    var time: String?
)
