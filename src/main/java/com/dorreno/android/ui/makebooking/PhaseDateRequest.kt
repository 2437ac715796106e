/*
 * Fetches the event dates for the lists' eventId on the IO dispatcher with the view model's
 * current urlComponent; like EventFilterRequest it keeps no result, so every fetch asks again.
 */
package com.dorreno.android.ui.makebooking

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhaseDateRequest(
    private val lists: EditBookingLists
) {
    /**
     * Reads lists.eventId when fetch runs on IO, not when this is constructed.
     */
    suspend fun fetch() = withContext(Dispatchers.IO) {
        lists.viewModel.repository.bookEventDates(
            lists.eventId,
            lists.viewModel.urlComponent
        )
    }
}
