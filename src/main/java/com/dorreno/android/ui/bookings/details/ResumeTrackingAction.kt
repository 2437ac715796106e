package com.dorreno.android.ui.bookings.details

import kotlin.jvm.internal.Lambda

internal class ResumeTrackingAction(private val it: ResumeTrackingClickListener) :  Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        // No "start" argument here, unlike StartTrackingAction, which passes "start".
        it.fragment.getGPSUpdates()
    }
}
