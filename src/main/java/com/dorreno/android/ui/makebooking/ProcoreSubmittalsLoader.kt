package com.dorreno.android.ui.makebooking

import com.dorreno.android.util.ApiException
import com.dorreno.android.util.NoInternetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Only the first project id is used; an empty id list ends the load as an API error does, and
 * only the two exception types below are caught.
 */
internal suspend fun MakeBookingViewModel.loadProcoreSubmittals() {
    try {
        val procoreProjectId = repository.procoreProjectId(urlComponent)
        val projectId = procoreProjectId.projectIds.firstOrNull()
            ?: return withContext(Dispatchers.Main) { procoreSubmittalsListenerSuccess() }
        val submittalsData = repository.procoreSubmittals(projectId, urlComponent)
        // Results and errors are delivered on the main thread.
        withContext(Dispatchers.Main) {
            procoreSubmittalsSuccess(submittalsData, projectId)
        }
    } catch (e: ApiException) {
        withContext(Dispatchers.Main) { procoreSubmittalsListenerSuccess() }
    } catch (e: NoInternetException) {
        withContext(Dispatchers.Main) { bookingListener?.onFailure(e.message!!) }
    }
}
