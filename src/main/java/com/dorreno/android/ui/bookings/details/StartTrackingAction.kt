package com.dorreno.android.ui.bookings.details

import kotlin.jvm.internal.Lambda

internal class StartTrackingAction(private val it: StartJourneyClickListener) :  Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        // Passes "start", unlike ResumeTrackingAction, which calls getGPSUpdates with no argument.
        it.fragment.getGPSUpdates("start")
    }
}
