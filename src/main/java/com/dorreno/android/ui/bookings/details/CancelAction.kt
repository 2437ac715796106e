package com.dorreno.android.ui.bookings.details

import kotlin.jvm.internal.Lambda

internal class CancelAction(private val it: CancelClickListener) :  Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Throws if the fragment is detached or the booking is null.
        it.fragment.viewModel.postUpdateStatus(
            it.fragment.context!!,
            it.fragment.bookingDetails.booking!!,
            5
        )
    }

}
