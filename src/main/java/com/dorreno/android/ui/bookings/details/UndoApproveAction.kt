/*
 * Posts an undo with status 0 and action "undo_approve"; UndoClickListener chooses it only when
 * the booking's status is 0.
 */
package com.dorreno.android.ui.bookings.details

internal class UndoApproveAction(private val listener: UndoClickListener) : () -> Unit {
    override fun invoke() {
        listener.fragment.viewModel.postUndoStatus(listener.fragment.context!!, listener.fragment.bookingDetails.booking!!, 0, "undo_approve")
    }

}
