/*
 * Loads an event's booking data on the IO dispatcher, posts each part to the view model's
 * observable fields, and can also load phase dates, then reports the outcome through
 * bookingListener.
 */
package com.dorreno.android.ui.makebooking

import android.content.Context

import com.dorreno.android.R
import com.dorreno.android.util.ApiException
import com.dorreno.android.util.NoInternetException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MakeBookingViewModel.getBookingByEventId(
    eventId: Int,
    fetchDates: Boolean?,
    context: Context?
) {

    try {

        val eventResponse = withContext(Dispatchers.IO) {
            repository.bookingByEventId(eventId, urlComponent)
        }

        _vehicleList.postValue(eventResponse.vehicles)
        _standzoneList.postValue(eventResponse.standZones)
        _accesspointList.postValue(eventResponse.accessPoints)
        _usertypeList.postValue(eventResponse.userTypes)
        _description.postValue(eventResponse.description)
        _tenants.postValue(eventResponse.tenants)

        // A null fetchDates throws here, and neither catch block handles that.
        if (fetchDates!!) {
            val listOfPhaseDates = withContext(Dispatchers.IO) {
                repository.bookEventDates(eventId, urlComponent)
            }

            _phaseDateList.postValue(listOfPhaseDates)
        }

        // Success is reported with an empty message, only after every value has been posted.
        bookingListener?.onSuccess(
            ""
        )


    } catch (e: ApiException) {
        // Only ApiException and NoInternetException are caught, and other exceptions reach the
        // caller; a null context throws here.
        bookingListener?.onFailure(context?.getString(R.string.no_result_found)!!)
    } catch (e: NoInternetException) {
        bookingListener?.onFailure(e.message!!)
    }
}
