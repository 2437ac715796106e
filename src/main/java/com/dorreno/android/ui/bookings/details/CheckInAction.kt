/*
 * Dialog callback for check-in: posts status code 1 for the fragment's current booking through its
 * view model.
 */
package com.dorreno.android.ui.bookings.details

internal class CheckInAction(private val listener: CheckInClickListener) : () -> Unit {
    override fun invoke() {
        listener.fragment.viewModel.postUpdateStatus(listener.fragment.context!!, listener.fragment.bookingDetails.booking!!, 1)
    }

}
