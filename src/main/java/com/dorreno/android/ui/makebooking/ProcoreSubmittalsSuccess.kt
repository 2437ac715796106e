package com.dorreno.android.ui.makebooking

internal suspend fun MakeBookingViewModel.procoreSubmittalsSuccess(submittals: List<ProcoreSubmittals>, projectId: String?) {
    bookingListener?.onSuccess("")
    _procoreSubmittals.postValue(submittals)
    // A non-numeric projectId throws here, after the submittals have already been posted.
    _procoreProjectId.postValue(projectId?.toInt())
}
