/*
 * Undoes a booking status on the IO dispatcher, then writes the resulting status to _statusUpdate
 * and reports success; nothing is caught, so a failing call throws before either happens.
 */
package com.dorreno.android.ui.bookings

import android.content.Context
import com.dorreno.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Only "undo_approve" takes the approve-undo call; any other type uses the generic undo.
 */
suspend fun BookingsViewModel.postUndoStatusRequest(type: String, bookingId: Int, currentStatus: Int?, context: Context?) {
    if (type == "undo_approve") {
        withContext(Dispatchers.IO) {
            // The call finishes inside withContext, which returns to the caller's thread; the
            // direct value write below needs that to be the main thread.
            UndoApproveStatusCall(this@postUndoStatusRequest, bookingId)()
        }
        // -1 is posted after undoing an approval.
        _statusUpdate.value = -1
    } else {
        withContext(Dispatchers.IO) {
            // With currentStatus 3 the undo call gets 3 and _statusUpdate then holds 2.
            UndoBookingStatusCall(this@postUndoStatusRequest, bookingId, currentStatus)()
        }
        // A null currentStatus posts null.
        _statusUpdate.value = currentStatus?.minus(1)
    }

    bookingListener?.onSuccess(context?.getString(R.string.undo_success_response))
}
