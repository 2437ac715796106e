/*
 * Runs repository.checklistBooking for one booking on the IO dispatcher; a null urlComponent
 * throws.
 */
package com.dorreno.android.ui.bookings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BookingsViewModel.fetchChecklistResponses(bookingId: Int) =
        withContext(Dispatchers.IO) { repository.checklistBooking(bookingId, urlComponent!!) }
