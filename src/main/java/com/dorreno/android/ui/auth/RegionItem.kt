/*
 * Groupie item that binds one Region into item_region and stores the adapter position as the
 * container's tag, so a click handler can map the clicked view back to a list index.
 */
package com.dorreno.android.ui.auth

import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Region
import com.dorreno.android.databinding.ItemRegionBinding
import com.xwray.groupie.databinding.BindableItem

class RegionItem(
    private val region: Region
) : BindableItem<ItemRegionBinding>() {
    override fun bind(viewBinding: ItemRegionBinding, position: Int) {
        viewBinding.region = region

        val regionContainer = viewBinding.regionContainer
        regionContainer.tag = position
    }

    override fun getLayout() = R.layout.item_region
}
