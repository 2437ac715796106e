package com.dorreno.android.ui.makebooking

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EventFilterResponseDeferred(
    private val outer: EditBookingLists
) {
    /**
     * Reads outer.date when fetch runs on IO, not when this is constructed.
     */
    suspend fun fetch() = withContext(Dispatchers.IO) {
        outer.viewModel.repository.eventFilter(
            outer.date,
            outer.viewModel.urlComponent
        )
    }
}
