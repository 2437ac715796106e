/*
 * Glide request listener tied to an image dialog's root view; both callbacks look up R.id.progress
 * inside that view and set it to GONE, so the spinner stops whether the drawable arrives or the
 * load fails.
 */
package com.dorreno.android.ui.makebooking

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dorreno.android.R

// Hides the dialog's progress bar once the image load ends, either way.
class ImageDialogRequestListener internal constructor(private val imageDialog: View) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?,
                              model: Any?,
                              target: Target<Drawable>?,
                              isFirstResource: Boolean): Boolean {

        // The progress bar is looked up again on each callback rather than held.
        imageDialog.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE

        // Returning false lets Glide carry on with its usual failure handling, so the target still
        // gets its error callback.
        return false
    }

    override fun onResourceReady(resource: Drawable?,
                                 model: Any?,
                                 target: Target<Drawable>?,
                                 dataSource: DataSource?,
                                 isFirstResource: Boolean): Boolean {

        imageDialog.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE

        // False hands the drawable on to the target as usual; true would tell Glide this listener
        // had already handled it.
        return false
    }
}
