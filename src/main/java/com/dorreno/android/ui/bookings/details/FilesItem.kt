/*
 * Binds one attachment into a Groupie data-binding row and loads its image with Glide, showing a
 * progress view from bind until the load ends, whether it succeeds or fails.
 */
package com.dorreno.android.ui.bookings.details

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Attachments
import com.dorreno.android.databinding.ItemFilesBinding
import com.xwray.groupie.databinding.BindableItem

/**
 * One photo of a booking, half the width of the grid. The root's tag holds its position, which the
 * click listener reads back.
 */
class FilesItem(private val attachment: Attachments) : BindableItem<ItemFilesBinding>() {

    override fun bind(viewBinding: ItemFilesBinding, position: Int) {
        viewBinding.attachment = attachment
        // Rewritten on every bind, because a recycled view still carries the tag of its previous
        // row.
        viewBinding.picturePreview.tag = position
        // Made visible again on each bind, since a recycled row may have hidden it after an
        // earlier load.
        viewBinding.progress.visibility = View.VISIBLE
        // Glide.with the view ties the request to its lifecycle, and into() on a recycled view
        // replaces that view's earlier request.
        Glide.with(viewBinding.photoHolder)
            .load(attachment.attachment)
            .placeholder(R.drawable.image_placeholder)
            .listener(object : RequestListener<Drawable> {
                // Returning false here and below lets Glide go on as usual, showing the failure or
                // the loaded drawable; the listener only hides the progress.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    viewBinding.progress.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    viewBinding.progress.visibility = View.GONE
                    return false
                }
            })
            .into(viewBinding.photoHolder)
    }

    /**
     * Integer division: 4 spans give 2, and an odd count such as 3 rounds down to 1.
     */
    override fun getSpanSize(spanCount: Int, position: Int) = spanCount / 2

    override fun getLayout() = R.layout.item_files
}
