/*
 * Loads one event's dates from the repository off the main thread, posts them to the phase date
 * LiveData, and maps the two caught failure types to listener messages.
 */
package com.dorreno.android.ui.makebooking

import android.content.Context
import com.dorreno.android.R
import com.dorreno.android.util.ApiException
import com.dorreno.android.util.NoInternetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MakeBookingViewModel.getBookEventDates(
    eventId: Int,
    context: Context?
) {
    try {
        val phaseDates = withContext(Dispatchers.IO) {
            repository.bookEventDates(eventId, urlComponent)
        }
        bookingListener?.onSuccess("")
        _phaseDateList.postValue(phaseDates)
    } catch (e: ApiException) {
        // Context must be non-null here, or the !! throws.
        bookingListener?.onFailure(context!!.getString(R.string.no_result_found))
    } catch (e: NoInternetException) {
        bookingListener?.onFailure(e.message!!)
    }
}
