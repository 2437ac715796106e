/*
 * Carries a recorded status with its booking, journey, creator and time.
 */
package com.dorreno.android.data.network.responses

data class StatusUpdateResponse(
    val status: Int?,
    val vehicleBooking: Int?,
    val journey: Int?,
    val createdBy: Int?,
    val whenRecorded: String?
)
