/*
 * Handles a click on the pause-tracking button by showing a confirmation dialog with the pause
 * texts. PauseTrackingAction is the dialog callback and calls back into the fragment held here.
 */
package com.dorreno.android.ui.bookings.details

import android.view.View

import com.dorreno.android.R
import com.dorreno.android.util.showDialog

internal class PauseTrackingClickListener(val fragment: DetailsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        showDialog(
            fragment.context!!,
            fragment.getString(R.string.btn_pause_tracking),
            fragment.getString(R.string.pause_tracking_message), PauseTrackingAction(this)
        )
    }

}
