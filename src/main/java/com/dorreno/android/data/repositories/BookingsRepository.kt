/*
 * Gives callers one suspend method per booking operation: each forwards its arguments by name to
 * the matching MyApi call inside apiRequest, apiResponse or apiRequestNullable, all inherited from
 * SafeApiRequest. Every operation sends a venue with its request. Results from apiResponse are
 * nullable: some methods pass that null on, while others force it with !!, so a null there throws
 * NullPointerException in the caller's coroutine. The repository keeps no mutable state between
 * calls.
 */
package com.dorreno.android.data.repositories

import com.dorreno.android.data.db.entities.Booking
import com.dorreno.android.data.db.entities.Geofence
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.data.network.MyApi
import com.dorreno.android.data.network.SafeApiRequest
import com.dorreno.android.data.network.responses.BookingResponse
import com.dorreno.android.data.network.responses.ChecklistBookingResponse
import com.dorreno.android.data.network.responses.ChecklistFormResponse
import com.dorreno.android.data.network.responses.EditBookingResponse
import com.dorreno.android.data.network.responses.StatusUpdateResponse
import okhttp3.MultipartBody

/**
 * Extending SafeApiRequest is what gives the methods below their three request wrappers.
 */
class BookingsRepository(
    private val api: MyApi,
    private val prefs: PreferenceProvider
) : SafeApiRequest() {

    suspend fun userBooking(
        endDate: String,
        order: String,
        page: String,
        pageSize: String,
        startDate: String,
        venue: String,
        filterStatus: String?,
        eventFilter: String?,
        standZone: String?,
        resource: String?
    ): BookingResponse {
        // Paging and date values stay strings and pass through unchanged. The four nullable
        // filters go out as null when absent, and filterStatus becomes the API's statusFilter.
        // enableFilter is always true, so callers cannot switch filtering off through this method.
        return apiRequest {
            api.userBooking(
                endDate = endDate,
                order = order,
                page = page,
                pageSize = pageSize,
                startDate = startDate,
                venue = venue,
                statusFilter = filterStatus,
                eventFilter = eventFilter,
                standZone = standZone,
                resource = resource,
                enableFilter = true
            )
        }
    }


    /**
     * bookingId and booking feed two separate API parameters, bookingId and booking, so callers must
     * supply both.
     */
    suspend fun approveBooking(
        bookingId: Int,
        booking: Int,
        venue: String
    ): StatusUpdateResponse {
        // The !! turns a null from apiResponse into a NullPointerException, which keeps the
        // declared return type non-null.
        return apiResponse {
            api.approveBooking(
                bookingId = bookingId,
                booking = booking,
                venue = venue
            )
        }!!
    }

    suspend fun undoApproveStatus(
        bookingId: Int,
        venue: String
    ): Unit? {
        // Unlike approveBooking, the result is not forced, so null reaches the caller as an
        // ordinary outcome.
        return apiResponse {
            api.undoApproveStatus(
                bookingId = bookingId,
                venue = venue
            )
        }
    }

    /**
     * id is the booking, sent as the API's id; status is the new status. Swapping them addresses a
     * different booking.
     */
    suspend fun changeBookingStatus(
        id: Int,
        status: Int,
        body: Map<String, Int>,
        venue: String
    ): StatusUpdateResponse {
        // Forced with !! as in approveBooking, so a null response throws instead of returning.
        return apiResponse {
            api.changeBookingStatus(
                id = id,
                status = status,
                body = body,
                venue = venue
            )
        }!!
    }

    suspend fun undoBookingStatus(
        bookingId: Int,
        currentStatus: Int,
        venue: String
    ): Unit? {
        // currentStatus is sent next to the booking id. The nullable result is returned as is.
        return apiResponse {
            api.undoBookingStatus(
                bookingId = bookingId,
                currentStatus = currentStatus,
                venue = venue
            )
        }
    }


    suspend fun checklistBooking(
        bookingId: Int,
        venue: String
    ): List<ChecklistBookingResponse> {
        // apiRequest is typed to return the non-null list here, so no !! is needed.
        return apiRequest {
            api.checklistBooking(
                bookingId = bookingId,
                venue = venue
            )
        }
    }


    suspend fun checklistForm(
        formId: Int,
        venue: String
    ): ChecklistFormResponse {
        return apiRequest {
            api.checklistForm(
                formId = formId,
                venue = venue
            )
        }
    }


    suspend fun uploadBookingPhotos(
        bookingId: Int,
        venue: String,
        image: MultipartBody.Part
    ): Unit? {
        // Goes through apiRequestNullable, and the image part is sent as the API's file parameter.
        // The result stays nullable.
        return apiRequestNullable {
            api.uploadBookingPhotos(
                bookingId = bookingId,
                venue = venue,
                file = image
            )
        }
    }


    suspend fun bookingDetails(
        bookingId: Int,
        venue: String
    ): Booking {
        // The booking is forced with !!, so callers always get a Booking or an exception.
        return apiResponse {
            api.bookingDetails(
                bookingId = bookingId,
                venue = venue
            )
        }!!
    }

    suspend fun deleteBookingPhotos(
        bookingId: Int,
        fileId: Int,
        venue: String
    ): Unit? {
        // fileId picks which photo of the booking is removed. The result is nullable, as with
        // upload.
        return apiRequestNullable {
            api.deleteBookingPhotos(
                bookingId = bookingId,
                fileId = fileId,
                venue = venue
            )
        }
    }

    suspend fun geoFence(
        bookingId: Int,
        action: String,
        venue: String
    ): Geofence? {
        return apiResponse {
            // bookingId is passed as the API's booking parameter, and action is forwarded
            // unchanged. A null Geofence reaches the caller.
            api.geofence(
                booking = bookingId,
                action = action,
                venue = venue
            )
        }
    }

    suspend fun editBooking(
        bookingRef: String,
        venue: String
    ): EditBookingResponse? {
        // The booking is identified by its string reference here, not by the integer id the other
        // methods use.
        return apiResponse {
            api.editBooking(
                bookingRef = bookingRef,
                venue = venue
            )
        }
    }
}
