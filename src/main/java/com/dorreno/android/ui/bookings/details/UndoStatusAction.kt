/*
 * Posts an undo carrying bookingDetails.status as read when the dialog is confirmed, not at click
 * time; null is passed through unchanged.
 */
package com.dorreno.android.ui.bookings.details

internal class UndoStatusAction(private val listener: UndoClickListener) : () -> Unit {
    override fun invoke() {
        listener.fragment.viewModel.postUndoStatus(listener.fragment.context!!, listener.fragment.bookingDetails.booking!!, listener.fragment.bookingDetails.status, "")
    }

}
