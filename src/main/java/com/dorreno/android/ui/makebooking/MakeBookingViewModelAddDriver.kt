/*
 * Adds a driver through the repository, then on the main dispatcher tells bookingListener and
 * posts the driver to _driverResponse; only ApiException and NoInternetException are caught and
 * reported, so any other exception reaches the caller.
 */
package com.dorreno.android.ui.makebooking

import com.dorreno.android.util.ApiException
import com.dorreno.android.util.NoInternetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MakeBookingViewModel.addDriver(
    firstName: String,
    lastName: String,
    mobile: String,
    license: String
) {
    try {
        val driver = repository.addDriver(firstName, lastName, mobile, license, urlComponent)

        withContext(Dispatchers.Main) {
            // Success is signalled with an empty message, and the listener hears it before the
            // driver is posted.
            bookingListener?.onSuccess("")
            _driverResponse.postValue(driver)
        }
    } catch (e: ApiException) {
        withContext(Dispatchers.Main) {
            // API errors reach the listener with the server's message
            bookingListener?.onFailure(e.message!!)
        }
    } catch (e: NoInternetException) {
        withContext(Dispatchers.Main) {
            bookingListener?.onFailure(e.message!!)
        }
    }
}
