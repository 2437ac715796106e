/*
 * Fetches the resource list for one stand zone on the IO dispatcher, passing the view model's
 * urlComponent and the lists' delivery-area setting; a null standZone is passed on as it is.
 */
package com.dorreno.android.ui.makebooking

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResourceRequest(private val lists: EditBookingLists,
                      private val standZone: Int?
) {
    /**
     * standZone is fixed at construction, while enableStandZone is read from lists on each fetch.
     */
    suspend fun fetch() = withContext(Dispatchers.IO) {
        lists.viewModel.repository.resourceList(
            standZone,
            lists.viewModel.urlComponent,
            lists.enableStandZone
        )
    }
}
