/*
 * Gathers every list the edit-booking screen needs: the event filter, booking and phase date
 * requests start in parallel on the given scope, and the resource request starts only once the
 * booking response arrives, since it may need an access point id from it. Results go to the view
 * model's state before the listener reports success, and API and connectivity failures go to the
 * listener instead.
 */
package com.dorreno.android.ui.makebooking

import android.content.Context
import com.dorreno.android.R
import com.dorreno.android.util.ApiException
import com.dorreno.android.util.NoInternetException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun MakeBookingViewModel.getEditBookingLists(
    scope: CoroutineScope,
    date: String,
    eventId: Int,
    standZone: Int?,
    enableStandZone: Boolean,
    standZoneName: String?,
    context: Context?,
) {
    // One shared request context carries the date, event and stand-zone flag to each request.
    val lists = EditBookingLists(this, date, eventId, enableStandZone)
    try {
        val eventFilterDeferred = scope.async { EventFilterRequest(lists).fetch() }
        val responseDeferred = scope.async { fetchBookingByEventId(eventId) }
        val phaseDateDeferred = scope.async { PhaseDateRequest(lists).fetch() }
        var standZoneId = standZone

        val response = responseDeferred.await()

        // Without stand zones the resources are looked up by the access point matching the zone name
        if (!enableStandZone) {
            standZoneId = response.accessPoints?.find { it.name == standZoneName }?.id
        }

        val resourceDeferred = scope.async { ResourceRequest(lists, standZoneId).fetch() }

        val eventFilterList = eventFilterDeferred.await()
        val phaseDateList = phaseDateDeferred.await()
        val resourceList = resourceDeferred.await()

        // State is written only after all four awaits succeed, so a failure leaves earlier values
        // untouched.
        _eventFilter.value = eventFilterList
        _vehicleList.value = response.vehicles
        _standzoneList.value = response.standZones
        _accesspointList.value = response.accessPoints
        _usertypeList.value = response.userTypes
        _description.value = response.description
        _tenants.value = response.tenants
        _phaseDateList.value = phaseDateList
        _resourceList.value = resourceList

        bookingListener?.onSuccess("")
    } catch (ex: ApiException) {
        bookingListener?.onFailure(context?.getString(R.string.no_result_found)!!)
    } catch (ex: NoInternetException) {
        bookingListener?.onFailure(ex.message!!)
    }
}
