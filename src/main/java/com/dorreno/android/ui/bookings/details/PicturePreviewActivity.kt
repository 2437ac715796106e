/*
 * Shows one booking picture full screen from a URL passed in the launching intent, with optional
 * download and delete actions. onCreate reads the intent extras, wires the buttons and starts an
 * image load whose listener hides the small progress bar. Download and delete each ask for
 * confirmation in a dialog before calling the view model. The activity registers itself as the
 * view model's booking listener, so onStarted, onSuccess and onFailure drive the large progress
 * bar and touch blocking around each request.
 */
package com.dorreno.android.ui.bookings.details

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dorreno.android.R
import com.dorreno.android.helper.TouchImageView
import com.dorreno.android.ui.bookings.BookingListener
import com.dorreno.android.ui.bookings.BookingsViewModel
import com.dorreno.android.ui.bookings.BookingsViewModelFactory
import com.dorreno.android.util.hide
import com.dorreno.android.util.show
import com.dorreno.android.util.showDialog
import com.dorreno.android.util.snackbar

import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class PicturePreviewActivity : AppCompatActivity(), BookingListener, KodeinAware {

    override val kodein by kodein()
    /**
     * Resolved lazily from the Kodein container on first access, which happens when the view model
     * is built in onCreate.
     */
    private val factory: BookingsViewModelFactory by instance()

    private lateinit var bookingsViewModel: BookingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_preview)

        bookingsViewModel = ViewModelProvider(this, factory).get(BookingsViewModel::class.java)
        // Registered before any click listener is attached, so the listener callbacks below are in
        // place for every request this screen can start.
        bookingsViewModel.bookingListener = this

        val fileName = intent.getStringExtra("fileName")
        val imageUrl = intent.getStringExtra("imageUrl")
        // A missing extra becomes 0, and that value is passed unchanged to deleteBookingPhotos.
        val bookingId = intent.getIntExtra("bookingId", 0)
        val fileId = intent.getIntExtra("fileId", 0)
        // The action buttons stay hidden unless the caller explicitly passes true.
        val showActionButtons = intent.getBooleanExtra("showActionButtons", false)

        // The title is set to null, so it shows empty, when no fileName extra was sent.
        findViewById<TextView>(R.id.page_title)?.text = fileName

        if (showActionButtons) {
            findViewById<Button>(R.id.download_picture).visibility = View.VISIBLE
            findViewById<Button>(R.id.delete_picture).visibility = View.VISIBLE
        } else {
            findViewById<Button>(R.id.download_picture).visibility = View.GONE
            findViewById<Button>(R.id.delete_picture).visibility = View.GONE
        }

        findViewById<ImageView>(R.id.close_button).setOnClickListener {
            finish()
        }

        Glide.with(this)
            .load(imageUrl)
            .listener(object : RequestListener<Drawable> {
                // Returning false leaves the failure to Glide's normal handling; only the small
                // progress bar is hidden here.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    return false
                }

                // Returning false lets Glide set the drawable and run the cross-fade itself.
                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    return false
                }
            })
            .centerCrop()
            .placeholder(R.drawable.image_placeholder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(findViewById<TouchImageView>(R.id.picture_preview))

        findViewById<Button>(R.id.download_picture).setOnClickListener {
            showDialog(this, getString(R.string.download), getString(R.string.download_picture_message)) {
                // This runs only after the user confirms the dialog; fileName and imageUrl are
                // null if the intent lacked them.
                bookingsViewModel.downloadBookingPhoto(this, fileName, imageUrl)
            }
        }

        findViewById<Button>(R.id.delete_picture).setOnClickListener {
            showDialog(this, getString(R.string.delete), getString(R.string.delete_picture_message)) {
                bookingsViewModel.deleteBookingPhotos(this, bookingId, fileId)
            }
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE stays set until onSuccess or onFailure clears it, so the user cannot tap
     * again during a running request.
     */
    override fun onStarted() {
        findViewById<ProgressBar>(R.id.progress_big)?.show()
        // Block touch input while the request is running
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    override fun onSuccess(message: String?) {
        findViewById<ProgressBar>(R.id.progress_big)?.hide()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        if (!message.isNullOrEmpty()) {
            findViewById<CoordinatorLayout>(R.id.root_layout)?.snackbar(message)

            // The message text is compared against string resources to choose the follow-up
            // dialog. A non-empty message that matches neither resource only shows the snackbar,
            // and the screen stays open.
            when (message) {
                getString(R.string.file_delete_success) ->
                    showDialog(
                        this,
                        getString(R.string.success),
                        getString(R.string.file_delete_success)
                    ) {
                        // RESULT_OK is set only after a delete, so the caller can tell the picture
                        // is gone. The download branch finishes without setting a result, which
                        // leaves the default RESULT_CANCELED.
                        setResult(RESULT_OK)
                        finish()
                    }
                getString(R.string.file_download_success) ->
                    showDialog(
                        this,
                        getString(R.string.success),
                        getString(R.string.file_download_success)
                    ) {
                        finish()
                    }
            }
        }
    }

    /**
     * Touch input is restored and the message is shown, but the screen stays open so the user can
     * retry.
     */
    override fun onFailure(message: String) {
        findViewById<ProgressBar>(R.id.progress_big)?.hide()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        findViewById<CoordinatorLayout>(R.id.root_layout)?.snackbar(message)
    }

}
