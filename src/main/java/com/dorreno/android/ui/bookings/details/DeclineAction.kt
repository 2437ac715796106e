/*
 * Dialog callback for declining: asks the fragment's view model to post status code 4 for the
 * current booking.
 */
package com.dorreno.android.ui.bookings.details

internal class DeclineAction(private val listener: DeclineClickListener) : () -> Unit {

    override fun invoke() {
        listener.fragment.viewModel.postUpdateStatus(
            listener.fragment.context!!,
            listener.fragment.bookingDetails.booking!!,
            4
        )
    }
}
