/*
 * Fetches the booking for an event from the repository on the IO dispatcher.
 */
package com.dorreno.android.ui.makebooking

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MakeBookingViewModel.fetchBookingByEventId(
    eventId: Int
) = withContext(Dispatchers.IO) { repository.bookingByEventId(eventId, urlComponent) }
