package com.dorreno.android.ui.bookings

import android.content.Context
import com.dorreno.android.R
import com.dorreno.android.util.ApiException
import com.dorreno.android.util.NoInternetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BookingsViewModel.getBookingDetailsRequest(
    bookingId: Int,
    context: Context?
) {
    // Only these two exceptions are caught; any other, such as a null urlComponent, goes to the
    // caller's exception handler.
    try {
        val details = withContext(Dispatchers.IO) {
            repository.bookingDetails(bookingId, urlComponent!!)
        }
        bookingListener?.onSuccess("")
        _bookingDetails.postValue(details)

    } catch (e: ApiException) {
        // A null context throws here instead of reporting the failure.
        bookingListener?.onFailure(context?.getString(R.string.failure_response)!!)
    } catch (e: NoInternetException) {
        bookingListener?.onFailure(e.message!!)
    }

}
