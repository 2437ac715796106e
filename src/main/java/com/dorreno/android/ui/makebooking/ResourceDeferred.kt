package com.dorreno.android.ui.makebooking

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResourceDeferred(private val outer: EditBookingLists,
                       private val standZone: Int?
) {
    /**
     * standZone is fixed at construction, while enableStandZone is read from outer on each fetch.
     */
    suspend fun fetch() = withContext(Dispatchers.IO) {
        outer.viewModel.repository.resourceList(
            standZone,
            outer.viewModel.urlComponent,
            outer.enableStandZone
        )
    }
}
