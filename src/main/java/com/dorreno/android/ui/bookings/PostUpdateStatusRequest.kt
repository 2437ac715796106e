/*
 * Sends a booking's new status on the IO dispatcher and tells the booking listener on success;
 * unlike the undo path it writes nothing to _statusUpdate.
 */
package com.dorreno.android.ui.bookings

import android.content.Context
import com.dorreno.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * urlComponent must be set before calling. Repository exceptions reach the caller.
 */
suspend fun BookingsViewModel.postUpdateStatusRequest(bookingId: Int, newStatus: Int, context: Context?) {
    // The same booking id and status go both as arguments and in this map, under the keys
    // "booking" and "status".
    val paramMap = HashMap<String, Int>()
    paramMap.put("booking", bookingId)
    paramMap.put("status", newStatus)

    withContext(Dispatchers.IO) {
        repository.changeBookingStatus(bookingId, newStatus, paramMap, urlComponent!!)
    }

    // Reached only if the repository call returned without throwing.
    bookingListener?.onSuccess(context?.getString(R.string.update_success_response))

}
