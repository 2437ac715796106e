package com.dorreno.android.ui.bookings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspends until the checklist result returns; a null urlComponent throws.
 */
internal suspend fun BookingsViewModel.checklistResponseDeferred(bookingId: Int) =
            withContext(Dispatchers.IO) {
                withContext(Dispatchers.IO) { repository.checklistBooking(bookingId, urlComponent!!) }
            }
