/*
 * Forwards every slot filter unchanged to repository.bookingSlot on the IO dispatcher, adding the
 * view model's urlComponent, and returns the repository's result as it is.
 */
package com.dorreno.android.ui.makebooking

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MakeBookingViewModel.fetchBookingSlot(
    customBooking: String?,
    date: Int?,
    datestring: String?,
    event: Int?,
    journeyType: Int?,
    standZone: Int?,
    userType: Int?,
    vehicle: Int?,
    enableStandZone: Boolean
) = withContext(Dispatchers.IO) {
    repository.bookingSlot(
        customBooking,
        date,
        datestring,
        event,
        journeyType,
        standZone,
        userType,
        vehicle,
        urlComponent, enableStandZone
    )

}
