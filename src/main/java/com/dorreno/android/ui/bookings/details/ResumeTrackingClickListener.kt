/*
 * Handles a click on the resume-tracking button by showing a confirmation dialog with the resume
 * texts. ResumeTrackingAction is the dialog callback and restarts GPS updates on the fragment held
 * here.
 */
package com.dorreno.android.ui.bookings.details

import android.view.View

import com.dorreno.android.R
import com.dorreno.android.util.showDialog

internal class ResumeTrackingClickListener(val fragment: DetailsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        showDialog(
            fragment.context!!,
            fragment.getString(R.string.btn_resume_tracking),
            fragment.getString(R.string.resume_tracking_message), ResumeTrackingAction(this)
        )
    }

}
