/*
 * Deletes one photo file from a booking on the IO dispatcher and reports the outcome to the view
 * model's booking listener. On success it sends a success string, on ApiException a generic
 * failure string, and on NoInternetException the exception's own message.
 */
package com.dorreno.android.ui.bookings

import android.content.Context
import com.dorreno.android.R
import com.dorreno.android.util.ApiException
import com.dorreno.android.util.NoInternetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteBookingPhotosTask(
    private val model: BookingsViewModel,
    private val bookingId: Int,
    private val fileId: Int,
    private val context: Context?) {
    suspend fun run() {
        try {
            withContext(Dispatchers.IO) { model.repository.deleteBookingPhotos(bookingId, fileId, model.urlComponent!!) }
            model.bookingListener?.onSuccess(context?.getString(R.string.file_delete_success))
        } catch (e: ApiException) {
            // Only these two exception types are caught, so any other error propagates to the
            // coroutine that called run.
            model.bookingListener?.onFailure(context?.getString(R.string.failure_response)!!)
        } catch (e: NoInternetException) {
            model.bookingListener?.onFailure(e.message!!)
        }
    }
}
