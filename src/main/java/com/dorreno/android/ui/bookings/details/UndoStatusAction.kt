package com.dorreno.android.ui.bookings.details

import kotlin.jvm.internal.Lambda

internal class UndoStatusAction(private val it: UndoClickListener) :  Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Sends the status read at invoke time, with an empty action string.
        it.fragment.viewModel.postUndoStatus(it.fragment.context!!, it.fragment.bookingDetails.booking!!, it.fragment.bookingDetails.status, "")
    }

}
