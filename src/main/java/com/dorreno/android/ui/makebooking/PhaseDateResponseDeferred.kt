package com.dorreno.android.ui.makebooking

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhaseDateResponseDeferred(
    private val outer: EditBookingLists
) {
    /**
     * Reads outer.eventId when fetch runs on IO, not when this is constructed.
     */
    suspend fun fetch() = withContext(Dispatchers.IO) {
        outer.viewModel.repository.bookEventDates(
            outer.eventId,
            outer.viewModel.urlComponent
        )
    }
}
