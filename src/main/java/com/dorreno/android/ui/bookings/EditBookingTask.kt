/*
 * Fetches editable booking details on the IO dispatcher and publishes them to the view model. It
 * signals start to the booking listener and then success with an empty message; errors are not
 * caught here.
 */
package com.dorreno.android.ui.bookings

import com.dorreno.android.data.network.responses.EditBookingResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class EditBookingTask(private val model: BookingsViewModel, private val bookingRef: String) {
    suspend fun run() {
        model.bookingListener?.onStarted()
        val response: EditBookingResponse = withContext(Dispatchers.IO) { model.repository.editBooking(bookingRef, model.urlComponent!!)!! }
        model._editBookingDetails.value = response
        model.bookingListener?.onSuccess("")
    }
}
