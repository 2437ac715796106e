/*
 * Dialog callback for cancelling: asks the fragment's view model to post status code 5 for the
 * current booking.
 */
package com.dorreno.android.ui.bookings.details

internal class CancelAction(private val listener: CancelClickListener) : () -> Unit {
    override fun invoke() {
        // Requires the fragment to be attached and bookingDetails.booking to be non-null when the
        // dialog is confirmed.
        listener.fragment.viewModel.postUpdateStatus(
            listener.fragment.context!!,
            listener.fragment.bookingDetails.booking!!,
            5
        )
    }

}
