/*
 * Dialog callback that calls getGPSUpdates with no argument, whereas StartTrackingAction passes
 * "start".
 */
package com.dorreno.android.ui.bookings.details

internal class ResumeTrackingAction(private val listener: ResumeTrackingClickListener) : () -> Unit {

    override fun invoke() {
        listener.fragment.getGPSUpdates()
    }
}
