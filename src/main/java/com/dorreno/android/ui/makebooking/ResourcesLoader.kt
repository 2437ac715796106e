/*
 * Fetches resources for a stand zone off the main thread, posts them to _resourceList and reports
 * the outcome through bookingListener.
 */
package com.dorreno.android.ui.makebooking

import android.content.Context
import com.dorreno.android.R
import com.dorreno.android.util.ApiException
import com.dorreno.android.util.NoInternetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MakeBookingViewModel.loadResources(
    standZone: Int?,
    enableStandZone: Boolean,
    context: Context?
) {
    try {
        // Only the repository call runs on IO; the listener calls stay on the caller's dispatcher.
        val resourceData = withContext(Dispatchers.IO) {
            repository.resourceList(standZone, urlComponent, enableStandZone)
        }
        bookingListener?.onSuccess("")
        _resourceList.postValue(resourceData)
    } catch (e: ApiException) {
        // API errors are reported as the no-result string, so context must be non-null here.
        bookingListener?.onFailure(context?.getString(R.string.no_result_found)!!)
    } catch (e: NoInternetException) {
        bookingListener?.onFailure(e.message!!)
    }
}
