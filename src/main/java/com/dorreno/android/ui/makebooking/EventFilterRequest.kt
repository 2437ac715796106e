/*
 * Fetches the event filter for the lists' date on the IO dispatcher with the view model's
 * urlComponent as it stands then; no result is kept, so each fetch asks again.
 */
package com.dorreno.android.ui.makebooking

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EventFilterRequest(
    private val lists: EditBookingLists
) {
    /**
     * Reads lists.date when fetch runs on IO, not when this is constructed.
     */
    suspend fun fetch() = withContext(Dispatchers.IO) {
        lists.viewModel.repository.eventFilter(
            lists.date,
            lists.viewModel.urlComponent
        )
    }
}
