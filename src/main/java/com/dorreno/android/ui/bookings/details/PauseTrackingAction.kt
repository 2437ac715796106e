package com.dorreno.android.ui.bookings.details

import kotlin.jvm.internal.Lambda

internal class PauseTrackingAction(private val it: PauseTrackingClickListener) :  Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        // Delegates to the fragment; no view model call or status change here.
        it.fragment.pauseTracking()
    }
}
