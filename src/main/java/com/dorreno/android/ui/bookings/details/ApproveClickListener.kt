package com.dorreno.android.ui.bookings.details

import android.view.View
import com.dorreno.android.R
import com.dorreno.android.util.showDialog
import kotlin.jvm.internal.Lambda

internal class ApproveClickListener(val fragment: DetailsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only shows the confirmation dialog; ApproveAction carries the approval.
        showDialog(
            fragment.context!!,
            fragment.getString(R.string.btn_approve),
            fragment.getString(R.string.approve_message), ApproveAction(this)
        )
    }
}

internal class ApproveAction(private val it: ApproveClickListener) :  Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        it.fragment.viewModel.postApproveBooking(it.fragment.context!!, it.fragment.bookingDetails.booking!!)
    }
}
