/*
 * Turns MyApi booking-search calls into results: a QR scan returns a BookingResponse directly,
 * while the event, stand-zone and resource lookups each become a one-item flow of a
 * BookingFilterState success. getBookingFilterData emits Loading, then the event result, then the
 * stand-zone result.
 */
package com.dorreno.android.data.repositories

import com.dorreno.android.data.network.MyApi
import com.dorreno.android.data.network.SafeApiRequest
import com.dorreno.android.data.network.responses.BookingResponse
import com.dorreno.android.state.BookingFilterState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SearchRepository(private val api: MyApi) : SafeApiRequest() {

    suspend fun scanQRCode(search: String, venue: String): BookingResponse {
        return apiRequest { api.scanQRCode(search,venue) }
    }

    suspend fun eventList(fromDate: String,venue: String) = flow{
        // The flow is cold, so the request runs only when it is collected, and a null apiResponse
        // result throws a NullPointerException here.
        emit(BookingFilterState.EventSuccess(apiResponse {api.eventFilter(fromDate,venue)}!!))
    }

    suspend fun standZone(venue: String) = flow{
        emit(BookingFilterState.StandZoneSuccess(apiResponse {api.standZone(venue)}!!))
    }

    suspend fun resourceList(standZone : Int?,venue: String) = flow{
        emit(BookingFilterState.ResourceSuccess(apiResponse {api.resourceList(standZone,venue)}!!))
    }

    suspend fun getBookingFilterData(): Flow<BookingFilterState> = flow  {
        emit(BookingFilterState.Loading)
        // Each inner flow finishes before the next starts, so the event result always comes before
        // the stand-zone result.
        eventList("","")
            .collect{
                emit(it)
            }
        standZone("")
            .collect{
                emit(it)
            }
    }
}
