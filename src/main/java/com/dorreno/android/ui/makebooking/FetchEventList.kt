/*
 * Fetches events filtered by a date and posts them to the event filter LiveData, reporting the
 * outcome through the listener.
 */
package com.dorreno.android.ui.makebooking

import android.content.Context
import com.dorreno.android.R
import com.dorreno.android.util.ApiException
import com.dorreno.android.util.NoInternetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MakeBookingViewModel.eventList(
    date: String?,
    context: Context?
) {
    try {
        // The IO call finishes before postValue runs, so a thrown exception skips both the post
        // and the success callback.
        _eventFilter.postValue(
            withContext(Dispatchers.IO) {
                repository.eventFilter(date, urlComponent)
            }
        )
        bookingListener?.onSuccess("")
    } catch (e: ApiException) {
        bookingListener?.onFailure(context!!.getString(R.string.no_result_found))
    } catch (e: NoInternetException) {
        bookingListener?.onFailure(e.message!!)
    }
}
