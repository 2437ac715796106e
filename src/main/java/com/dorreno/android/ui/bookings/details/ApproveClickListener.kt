/*
 * Splits an approval into a click listener that asks for confirmation and an action the dialog
 * runs, which holds the listener only to reach its fragment.
 */
package com.dorreno.android.ui.bookings.details

import android.view.View
import com.dorreno.android.R
import com.dorreno.android.util.showDialog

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

internal class ApproveAction(private val listener: ApproveClickListener) : () -> Unit {
    override fun invoke() {
        // Context and booking are read when the dialog's action runs, not at click time; either
        // being null then throws.
        listener.fragment.viewModel.postApproveBooking(listener.fragment.context!!, listener.fragment.bookingDetails.booking!!)
    }
}
