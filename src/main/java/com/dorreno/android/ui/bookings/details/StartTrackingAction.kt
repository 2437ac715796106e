/*
 * Dialog callback for the start-journey button; it calls getGPSUpdates with the "start" argument.
 */
package com.dorreno.android.ui.bookings.details

internal class StartTrackingAction(private val listener: StartJourneyClickListener) : () -> Unit {

    override fun invoke() {
        listener.fragment.getGPSUpdates("start")
    }
}
