/*
 * Pairs a click listener that asks for confirmation with the action the dialog runs. The action
 * reaches the fragment through the listener, so the fragment's state is read only once the user
 * confirms.
 */
package com.dorreno.android.ui.bookings.details

import android.view.View
import com.dorreno.android.R
import com.dorreno.android.util.showDialog

internal class CompleteJourneyClickListener(val fragment: DetailsFragment) : View.OnClickListener {

    /**
     * fragment.context!! throws if the fragment is detached when the button is tapped.
     */
    override fun onClick(v: View) {
        // Only shows the confirmation dialog; CompleteJourneyAction ends the tracking.
        showDialog(
            fragment.context!!,
            fragment.getString(R.string.btn_complete_journey),
            fragment.getString(R.string.complete_tracking_message), CompleteJourneyAction(this)
        )
    }
}

internal class CompleteJourneyAction(private val listener: CompleteJourneyClickListener) : () -> Unit {
    override fun invoke() {
        listener.fragment.completeTracking()
    }
}
