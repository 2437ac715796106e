/*
 * Looks up a scanned QR code for the venue stored in preferences and reports the outcome to an
 * attached listener. Each call to getScanQRCode signals start, then calls the repository on an IO
 * coroutine. It then switches to the main thread and either signals success and publishes the
 * response through bookings, or reports a failure message.
 */
package com.dorreno.android.ui.scan

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorreno.android.R
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.data.network.responses.BookingResponse
import com.dorreno.android.data.repositories.SearchRepository
import com.dorreno.android.ui.bookings.BookingListener
import com.dorreno.android.util.ApiException
import com.dorreno.android.util.Coroutines
import com.dorreno.android.util.NoInternetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScanViewModel(
    private val repository: SearchRepository,
    prefs: PreferenceProvider
) : ViewModel() {

    var bookingListener: BookingListener? = null

    /**
     * Read once when the view model is built, so a venue changed in preferences later is not seen
     * by this instance.
     */
    private val urlComponent = prefs.getVenue()?.urlComponent

    private val _bookings = MutableLiveData<BookingResponse>()
    val bookings: LiveData<BookingResponse>
        get() = _bookings


    fun getScanQRCode(context: Context, search: String) {
        bookingListener?.onStarted()
        Coroutines.io {
            try {
                val searchCustomerResponse = repository.scanQRCode(search, urlComponent!!)
                withContext(Dispatchers.Main) {
                    bookingListener?.onSuccess("")
                    _bookings.postValue(searchCustomerResponse)
                }
            } catch (e: ApiException) {
                withContext(Dispatchers.Main) {
                    // The exception's own message is dropped; the user sees the fixed no-result
                    // string instead.
                    bookingListener?.onFailure(
                        context.getString(R.string.no_result_found)
                    )
                }
            } catch (e: NoInternetException) {
                withContext(Dispatchers.Main) {
                    bookingListener?.onFailure(e.message!!)
                }
            }
        }
    }
}
