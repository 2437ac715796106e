/*
 * Handles a click on the check-out button by showing a confirmation dialog with the check-out
 * texts. It passes CheckOutAction as the callback, which reads the fragment through this listener.
 */
package com.dorreno.android.ui.bookings.details

import android.view.View

import com.dorreno.android.R
import com.dorreno.android.util.showDialog

internal class CheckOutClickListener(val fragment: DetailsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        showDialog(
            fragment.context!!,
            fragment.getString(R.string.btn_check_out),
            fragment.getString(R.string.check_out_message), CheckOutAction(this)
        )
    }

}
