/*
 * Handles a click on the start-journey button by showing a dialog titled with btn_start_journey
 * and the start_tracking_message text. StartTrackingAction is the dialog callback.
 */
package com.dorreno.android.ui.bookings.details

import android.view.View

import com.dorreno.android.R
import com.dorreno.android.util.showDialog

internal class StartJourneyClickListener(val fragment: DetailsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        showDialog(
            fragment.context!!,
            fragment.getString(R.string.btn_start_journey),
            fragment.getString(R.string.start_tracking_message), StartTrackingAction(this)
        )
    }

}
