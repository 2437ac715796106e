/*
 * Handles a click on the check-in button by showing a confirmation dialog with the check-in texts.
 * It passes CheckInAction as the callback, which reads the fragment through this listener.
 */
package com.dorreno.android.ui.bookings.details

import android.view.View

import com.dorreno.android.R
import com.dorreno.android.util.showDialog

internal class CheckInClickListener(val fragment: DetailsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        showDialog(
            fragment.context!!,
            fragment.getString(R.string.btn_check_in),
            fragment.getString(R.string.check_in_message), CheckInAction(this)
        )
    }
}
