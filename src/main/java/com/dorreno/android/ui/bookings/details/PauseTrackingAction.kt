/*
 * Dialog callback that only delegates to the fragment's pauseTracking method.
 */
package com.dorreno.android.ui.bookings.details

internal class PauseTrackingAction(private val listener: PauseTrackingClickListener) : () -> Unit {

    override fun invoke() {
        listener.fragment.pauseTracking()
    }
}
