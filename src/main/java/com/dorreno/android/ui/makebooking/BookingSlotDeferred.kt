package com.dorreno.android.ui.makebooking

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MakeBookingViewModel.bookingSlotDeferred(
    customBooking: Ref.ObjectRef<String>,
    date: Int?,
    datestring: String?,
    event: Int?,
    journeyType: Int?,
    standZone: Int?,
    userType: Int?,
    vehicle: Int?,
    enableStandZone: Boolean
) = withContext(Dispatchers.IO) {
    // customBooking.element is read when the IO block runs. Its value at that moment is the one
    // sent.
    repository.bookingSlot(
        customBooking.element,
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
