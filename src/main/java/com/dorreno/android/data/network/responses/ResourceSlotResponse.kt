/*
 * Pairs a resource id with its Allocs entries; either may be null.
 */
package com.dorreno.android.data.network.responses

import com.dorreno.android.data.db.entities.Allocs

data class ResourceSlotResponse(
    val resource: Int?,
    val allocs: List<Allocs>?
)
