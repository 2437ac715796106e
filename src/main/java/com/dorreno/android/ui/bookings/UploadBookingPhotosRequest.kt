/*
 * Uploads one multipart image for a booking off the main thread and reports the outcome to the
 * booking listener, turning the app's two request exceptions into onFailure instead of throwing
 * them.
 */
package com.dorreno.android.ui.bookings

import android.content.Context
import com.dorreno.android.R
import com.dorreno.android.util.ApiException
import com.dorreno.android.util.NoInternetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

suspend fun BookingsViewModel.uploadBookingPhotosRequest(bookingId: Int, image: MultipartBody.Part, context: Context?) {
    // Only ApiException and NoInternetException become onFailure callbacks; any other exception
    // reaches the caller.
    try {
        withContext(Dispatchers.IO) {
            repository.uploadBookingPhotos(bookingId, urlComponent!!, image)
        }

        // Success is reported only after the upload call returns.
        bookingListener?.onSuccess(context?.getString(R.string.file_upload_success))

    } catch (e: ApiException) {
        // A server error shows a fixed failure string, not its own message; a null context throws
        // here.
        bookingListener?.onFailure(context?.getString(R.string.failure_response)!!)
    } catch (e: NoInternetException) {
        // A network error shows the exception's own message.
        bookingListener?.onFailure(e.message!!)
    }
}
