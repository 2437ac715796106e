/*
 * Notifies the listener of success, then posts the submittals and the project id as an Int, or
 * null when none is given.
 */
package com.dorreno.android.ui.makebooking

import com.dorreno.android.data.db.entities.ProcoreSubmittals

internal suspend fun MakeBookingViewModel.procoreSubmittalsSuccess(submittals: List<ProcoreSubmittals>, projectId: String?) {
    bookingListener?.onSuccess("")
    _procoreSubmittals.postValue(submittals)
    _procoreProjectId.postValue(projectId?.toInt())
}
