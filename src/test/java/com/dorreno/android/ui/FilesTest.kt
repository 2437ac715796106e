/*
 * Robolectric tests of the Files tab of booking 101, which starts with one photo, load.jpg. open
 * grants the camera permission, opens the booking and shows a tab. photos counts the grid's rows.
 * The uploads are driven by handing the camera or gallery result back to the details activity, and
 * uploadedAndListed waits for the upload request, confirms the message and expects a second photo.
 * openFirstPhoto opens the full-screen preview, whose delete and download buttons are checked
 * against the server's data and the saved file.
 */
package com.dorreno.android.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorreno.android.AppTest
import com.dorreno.android.R
import com.dorreno.android.ui.bookings.details.BookingDetailsActivity
import com.dorreno.android.ui.bookings.details.PicturePreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class FilesTest : AppTest() {
    private lateinit var details: BookingDetailsActivity

    /**
     * The camera permission is granted before the booking opens.
     */
    private fun open(tab: Int) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        details = openBooking(101)
        details.showTab(details.getString(tab))
    }

    /** The Files tab's own view: the other tabs carry views with the same ids. */
    private fun tab() = details.supportFragmentManager.fragments
        .filterIsInstance<com.dorreno.android.ui.bookings.details.FilesFragment>().first().requireView()

    /**
     * Gives 0 while the grid has no adapter yet.
     */
    private fun photos() = tab().findViewById<RecyclerView>(R.id.recyclerview).adapter?.itemCount ?: 0

    private fun confirm() {
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { true }
    }

    @Test
    fun listsTheBookingsPhotos() {
        open(R.string.files_caption)
        waitFor("the photos") { photos() == 1 }
        val list = tab().findViewById<RecyclerView>(R.id.recyclerview)
        assertTrue("the grid has room", list.height > 0)
        assertTrue("the add-photo control shows", tab().findViewById<ImageView>(R.id.select_image).drawable != null)
        // The grid is laid out so that position 0 has a bound holder.
        list.measure(0, 0); list.layout(0, 0, 1000, 1500)
        val texts = mutableListOf<String>()
        // Walks the view tree depth-first and collects every TextView's text in order, so
        // texts.first() is the first text in the row.
        fun walk(v: android.view.View) { if (v is TextView) texts.add(v.text.toString()); if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) } }
        walk(list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("load.jpg", texts.first())
    }

    @Test
    fun aPhotoFromTheCameraIsUploadedAndListed() {
        open(R.string.files_caption)
        waitFor("the photos") { photos() == 1 }
        // on a device the public pictures folder lies in the external storage
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).parentFile!!.toPath())
        tab().findViewById<ImageView>(R.id.select_image).performClick()
        shadowOf(ShadowAlertDialog.getLatestDialog() as AlertDialog).clickOnItem(0)
        val camera = shadowOf(details).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val uri = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The output Uri's path, without its "/pictures/" prefix, names the file inside the public
        // Pictures folder where the camera would write.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), uri.path!!.removePrefix("/pictures/"))
        file.parentFile!!.mkdirs()
        // a camera that saved no picture: nothing to send
        shadowOf(details).receiveResult(camera.intent, Activity.RESULT_OK, null)
        waitForMessage(details, details.getString(R.string.failure_response))
        writeImage(file)
        // The same result, sent again after the image file exists, must now upload it.
        shadowOf(details).receiveResult(camera.intent, Activity.RESULT_OK, null)
        uploadedAndListed()
    }

    /**
     * Waits for the upload request, then for the dialog reporting it, and presses OK before
     * expecting a second photo.
     */
    private fun uploadedAndListed() {
        waitFor("the upload") { server.requests.any { it.startsWith("POST /api/traffic/booking/101/upload/") } }
        waitFor("the message") { ShadowAlertDialog.getLatestDialog()?.isShowing == true }
        confirm()
        waitFor("the new photo") { photos() == 2 }
    }

    @Test
    fun aPhotoFromTheGalleryIsUploadedAndListed() {
        open(R.string.files_caption)
        waitFor("the photos") { photos() == 1 }
        tab().findViewById<ImageView>(R.id.select_image).performClick()
        shadowOf(ShadowAlertDialog.getLatestDialog() as AlertDialog).clickOnItem(1)
        val gallery = shadowOf(details).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, gallery.intent.action)
        shadowOf(details).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(galleryImage("crates.jpg")))
        uploadedAndListed()
        // a pick the gallery cannot give a file for sends nothing, not the earlier photo again
        shadowOf(details).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://elsewhere/images/1")))
        waitForMessage(details, details.getString(R.string.no_file_selected))
        assertEquals(1, server.requests.count { it.startsWith("POST /api/traffic/booking/101/upload/") })
    }

    /** The booking's photo tapped in the list, and the full-screen preview it opens. */
    private fun openFirstPhoto(): Pair<org.robolectric.shadows.ShadowActivity.IntentForResult, PicturePreviewActivity> {
        open(R.string.files_caption)
        waitFor("the photos") { photos() == 1 }
        val list = tab().findViewById<RecyclerView>(R.id.recyclerview)
        list.measure(0, 0); list.layout(0, 0, 1000, 1500)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(details).nextStartedActivityForResult
        return started to launch<PicturePreviewActivity>(started.intent).get()
    }

    /** The colour at the middle of the picture the image view holds (Glide's, once it has faded in). */
    private fun centre(view: ImageView): Int? {
        // While Glide's fade is running, the image is a TransitionDrawable whose last layer is the
        // incoming picture. centre gives null when the drawable is not a bitmap.
        val drawable = view.drawable.let { if (it is android.graphics.drawable.TransitionDrawable) it.getDrawable(it.numberOfLayers - 1) else it }
        return (drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }
    }

    @Test
    fun aPhotoIsDeletedFromThePreview() {
        val (started, preview) = openFirstPhoto()
        preview.view<Button>(R.id.delete_picture).performClick()
        confirm()
        waitFor("the success message") { preview.getString(R.string.file_delete_success) in preview.snackbars() }
        confirm()
        // Handing the preview's result back lets the details screen update its list.
        shadowOf(details).receiveResult(started.intent, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
        waitFor("the empty list") { tab().findViewById<TextView>(R.id.no_files_msg).visibility == android.view.View.VISIBLE }
        // After the deletion the server's attachment list is empty.
        assertEquals(0, server.venue("olympia").getAsJsonArray("bookings")[0].asJsonObject.getAsJsonArray("attachments").size())
    }

    @Test
    fun aPhotoIsDownloadedFromThePreview() {
        val preview = openFirstPhoto().second
        // the preview shows the served photo (grey #9E9E9E), not the lighter placeholder
        waitFor("the served picture") { centre(preview.view(R.id.picture_preview)) == 0xFF9E9E9E.toInt() }
        preview.view<Button>(R.id.download_picture).performClick()
        confirm()
        waitFor("the success message") { preview.getString(R.string.file_download_success) in preview.snackbars() }
        // The downloaded picture must be saved as a non-empty file.
        assertTrue(savedPicture("load.jpg").length() > 0)
    }
}
