/*
 * Handles a click on the decline button by showing a confirmation dialog with the decline texts.
 * It passes DeclineAction as the callback, which reads the fragment through this listener's
 * fragment field.
 */
package com.dorreno.android.ui.bookings.details

import android.view.View

import com.dorreno.android.R
import com.dorreno.android.util.showDialog

internal class DeclineClickListener(val fragment: DetailsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        showDialog(
            fragment.context!!,
            fragment.getString(R.string.btn_decline),
            fragment.getString(R.string.decline_message), DeclineAction(this)
        )
    }
}
