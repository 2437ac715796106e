/*
 * Holds the arguments of one approval so the view model can run it as a suspend call; the
 * repository, urlComponent, status LiveData and listener are read from the view model when invoke
 * runs, not at construction.
 */
package com.dorreno.android.ui.bookings

import android.content.Context
import com.dorreno.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the [BookingsViewModel.postApproveBooking] repository call on [Dispatchers.IO], then
 * sets the status update to 0 and reports success to the booking listener.
 */
internal class ApproveBookingCall(
    private val viewModel: BookingsViewModel,
    private val bookingId: Int,
    private val context: Context?,
) {
    suspend operator fun invoke() {
        // If the repository call throws, the status update and success callback below are skipped.
        withContext(Dispatchers.IO) {
            // A null urlComponent throws on the IO thread before the request, and the exception
            // reaches the caller of invoke.
            viewModel.repository.approveBooking(bookingId, bookingId, viewModel.urlComponent!!)
        }
        // setValue must run on the main thread, so invoke has to be called from it.
        viewModel._statusUpdate.setValue(0)
        viewModel.bookingListener?.onSuccess(context?.getString(R.string.approve_message_success))
    }
}
