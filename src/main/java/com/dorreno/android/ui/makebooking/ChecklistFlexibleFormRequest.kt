/*
 * Loads a checklist form on the IO dispatcher and publishes it through _flexibleFormResponse,
 * using bookingListener to report progress. An ApiException is reported to the listener as a
 * success with no response posted, and other throwables are rethrown.
 */
package com.dorreno.android.ui.makebooking

import com.dorreno.android.util.ApiException
import com.dorreno.android.util.NoInternetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MakeBookingViewModel.checklistFlexibleFormRequest (
    active: Int?,
    showOn: Int?,
    template: Int?
) {
    kotlin.runCatching {
        withContext(Dispatchers.IO){
            repository.checklistFlexibleForm(active, showOn, template, urlComponent)
        }
    }.onSuccess {
        // The listener is notified first, and postValue then delivers the form to observers on a
        // later main-thread pass.
        bookingListener?.onSuccess("")
        _flexibleFormResponse.postValue(it)
    }.onFailure {
        when (it) {
            is ApiException -> {
                bookingListener?.onSuccess("")
            }
            is NoInternetException -> {
                // The !! throws a NullPointerException if the exception carries no message.
                bookingListener?.onFailure(it.message!!)
            }
            else -> throw it
        }
    }
}
