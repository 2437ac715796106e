/*
 * Groupie data-binding row that shows one Modal through item_modal. It tags the container with the
 * Modal and the radio with its id so that click handlers can read them back.
 */
package com.dorreno.android.ui.makebooking

import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Modal
import com.dorreno.android.databinding.ItemModalBinding
import com.xwray.groupie.databinding.BindableItem

class ModalItem(private val modalList: Modal) : BindableItem<ItemModalBinding>() {

    override fun bind(viewBinding: ItemModalBinding, position: Int) {
        viewBinding.modal = modalList
        viewBinding.modalContainer.tag = modalList
        viewBinding.radioSelect.tag = modalList.id
    }

    override fun getLayout() = R.layout.item_modal
}
