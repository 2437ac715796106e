package com.dorreno.android.ui.makebooking

/**
 * What the lists of a booking being edited are fetched for: its view model, date, event and
 * delivery-area setting.
 */
class EditBookingLists(
    val viewModel: MakeBookingViewModel,
    val date: String,
    val eventId: Int,
    val enableStandZone: Boolean
)
