package com.dorreno.android.ui.bookings.details

import kotlin.jvm.internal.Lambda

internal class UndoApproveAction(private val it: UndoClickListener) :  Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Always sends status 0 with "undo_approve", whatever the current status is.
        it.fragment.viewModel.postUndoStatus(it.fragment.context!!, it.fragment.bookingDetails.booking!!, 0, "undo_approve")
    }

}
