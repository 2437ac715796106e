/*
 * Shows a booking's attachments in a two-column grid and lets the user add photos from the camera
 * or gallery and upload them. The booking arrives as a fragment argument. On the first onResume
 * only, the fragment sets up the grid, asks the view model for the booking's details and observes
 * them, and each new value fills or clears the grid. The fragment is also the view model's
 * BookingListener, so onStarted blocks touches behind a progress overlay until onSuccess or
 * onFailure clears it. Picked images and preview results come back through onActivityResult, which
 * uploads the photo or refetches details, and every refetch feeds the same observer.
 */
package com.dorreno.android.ui.bookings.details

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorreno.android.R
import com.dorreno.android.data.constants.AppConstants
import com.dorreno.android.data.db.entities.Attachments
import com.dorreno.android.data.db.entities.Booking
import com.dorreno.android.helper.GridSpacingItemDecoration
import com.dorreno.android.ui.bookings.BookingListener
import com.dorreno.android.ui.bookings.BookingsViewModel
import com.dorreno.android.ui.bookings.BookingsViewModelFactory
import com.dorreno.android.util.IGetPhotoImagePath
import com.dorreno.android.util.checkIfAlreadyhavePermission
import com.dorreno.android.util.getRealPathFromURI
import com.dorreno.android.util.saveBitmapToFile
import com.dorreno.android.util.selectImage
import com.dorreno.android.util.Datetime
import com.dorreno.android.util.hide
import com.dorreno.android.util.show
import com.dorreno.android.util.showDialog
import com.dorreno.android.util.snackbar
import com.dorreno.android.util.toast
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class FilesFragment : Fragment(), BookingListener, KodeinAware {
    override val kodein by kodein()
    private val factory: BookingsViewModelFactory by instance()
    private lateinit var bookingsViewModel: BookingsViewModel
    lateinit var bookingDetails: Booking
    private lateinit var mAdapter: GroupAdapter<ViewHolder>
    private lateinit var mLayoutManager: GridLayoutManager
    private lateinit var attachmentList: List<Attachments>
    /**
     * Set on the first onResume so that setup, the first fetch and the observer registration
     * happen once per instance. Later resumes, such as returning from the camera or the preview,
     * do nothing here.
     */
    var onResumeCalled = false
    /**
     * Filled by the selectImage callback for camera shots, or from the gallery URI in
     * onActivityResult, and kept between picks.
     */
    lateinit var imgPath: String
    /**
     * True until the first non-empty list arrives. That list is added with addAll, and later ones
     * go through the adapter's update, which diffs against the items already shown.
     */
    private var firstCall = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // Both the !! and the cast throw if the argument is missing or is not a Booking, so the
        // fragment must be created with a Booking under bookingDetailObject.
        bookingDetails = bundle!!.getParcelable<Parcelable>("bookingDetailObject")!! as Booking
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is scoped to this fragment. Registering as its listener routes its start,
        // success and failure callbacks to the overrides at the end of this class.
        bookingsViewModel = ViewModelProvider(this, factory).get(BookingsViewModel::class.java)
        bookingsViewModel.bookingListener = this

        return inflater.inflate(R.layout.fragment_files, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.select_image).setOnClickListener {
            // The camera and gallery results come back with these request codes.
            requireContext().selectImage(requireActivity(), object : IGetPhotoImagePath {
                override fun getImagePath(imagePath: String) {
                    imgPath = imagePath
                }
            }, AppConstants.PICK_IMAGE_CAMERA, AppConstants.PICK_IMAGE_GALLERY)
        }

        // This link is made visible only by onFailure for network messages. Tapping it hides it
        // again and refetches, and the result comes back through the listener and the observer.
        requireView().findViewById<TextView>(R.id.reload_page).setOnClickListener {
            it.visibility = View.GONE
            bookingsViewModel.getBookingDetails(requireContext(), bookingDetails.booking!!)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!onResumeCalled) {
            onResumeCalled = true
            // Runtime permissions exist from API 23, so the request is made only above
            // LOLLIPOP_MR1 and only when the helper reports the permissions are missing.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (!requireContext().checkIfAlreadyhavePermission()) {
                    requestForSpecificPermission()
                }
            }
            // The grid is built first because the observer registered in bindUI writes into
            // mAdapter.
            initRecyclerView()
            bookingsViewModel.getBookingDetails(requireContext(), bookingDetails.booking!!)
            bindUI()
        }
    }

    private fun initRecyclerView() {
        mAdapter = GroupAdapter<ViewHolder>().apply {
            spanCount = 2
            setOnItemClickListener(onItemClickListener)
        }

        // The layout manager takes its span count and span lookup from the adapter, so each item's
        // span follows what its group item reports.
        mLayoutManager =
            GridLayoutManager(context, mAdapter.spanCount).apply {
                spanSizeLookup = mAdapter.spanSizeLookup
            }

        requireView().findViewById<RecyclerView>(R.id.recyclerview).apply {
            layoutManager = mLayoutManager
            setHasFixedSize(true)
            // The decoration puts 25 of spacing between cells, and includeEdge false leaves the
            // outer edges without it.
            addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount = mAdapter.spanCount,
                    spacing = 25,
                    includeEdge = false
                )
            )
            adapter = mAdapter
        }
    }

    private fun bindUI() {
        // The observer is tied to the fragment's lifecycle. Each emitted booking replaces
        // attachmentList, which the click listener indexes into.
        bookingsViewModel.bookingDetails.observe(this, Observer { bookingDetails ->
            if (bookingDetails.attachments!!.isNotEmpty()) {
                attachmentList = bookingDetails.attachments

                if (firstCall) {
                    firstCall = false
                    mAdapter.addAll(toFilesItem(attachmentList))
                } else {
                    mAdapter.update(toFilesItem(attachmentList))
                }
                requireView().findViewById<TextView>(R.id.no_files_msg).visibility = View.GONE
            } else {
                attachmentList = bookingDetails.attachments
                // An empty list clears the grid and shows the no-files message. firstCall stays
                // false, so a later non-empty list goes through update.
                mAdapter.clear()
                requireView().findViewById<TextView>(R.id.no_files_msg).visibility = View.VISIBLE
            }
        })
    }

    private fun toFilesItem(getAttachments: List<Attachments>): List<FilesItem> {
        // Order is kept, so the item at position n wraps attachmentList[n].
        return getAttachments.map {
            FilesItem(it)
        }
    }

    private fun getMimeType(url: String): String? {
        var type: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return type
    }

    /**
     * The extras carry the chosen file and its booking id. When the preview returns RESULT_OK,
     * onActivityResult refetches the details.
     */
    private fun popPicturePreview(fileId: Int, fileName: String, imageUrl: String) {
        val intent = Intent(context, PicturePreviewActivity::class.java)
        intent.putExtra("fileId", fileId)
        intent.putExtra("fileName", fileName)
        intent.putExtra("imageUrl", imageUrl)
        intent.putExtra("bookingId", bookingDetails.booking!!)
        intent.putExtra("showActionButtons", true)
        // This is started from the host activity, so the result reaches the activity's
        // onActivityResult first. The camera, gallery and preview handling below only runs when the
        // result is passed on to this fragment.
        requireActivity().startActivityForResult(intent, AppConstants.OPEN_PICTURE_PREVIEW)
    }

    /**
     * The clicked view's tag is read as an Int index into attachmentList, so tags must be
     * positions in the list the observer last stored.
     */
    private val onItemClickListener = OnItemClickListener { _, view ->
        popPicturePreview(
            attachmentList[view.tag as Int].id!!,
            attachmentList[view.tag as Int].fileName!!,
            attachmentList[view.tag as Int].attachment!!
        )
    }

    private fun requestForSpecificPermission() {
        requestPermissions(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            AppConstants.CAMERA_PERMISSION_ID
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        when (requestCode) {
            AppConstants.CAMERA_PERMISSION_ID -> {
                if (grantResults.isNotEmpty()) {
                    val grantResponse = grantResults[0]
                    when (grantResponse) {
                        PackageManager.PERMISSION_GRANTED -> {
                        }
                        PackageManager.PERMISSION_DENIED -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Only RESULT_OK results are handled, so cancelled picks or previews leave the grid and
     * imgPath untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConstants.PICK_IMAGE_CAMERA || requestCode == AppConstants.PICK_IMAGE_GALLERY) {
                if (requestCode == AppConstants.PICK_IMAGE_CAMERA)
                    Log.i("IMAGE_SELECTOR_CAMERA", imgPath)
                else if (requestCode == AppConstants.PICK_IMAGE_GALLERY) {
                    // For gallery picks the content URI is turned into a file path. An empty
                    // cursor gives null, and the !! then throws into the catch below, which
                    // uploads nothing rather than an earlier pick.
                    val uri = data!!.data
                    try {
                        imgPath = requireContext().getRealPathFromURI(uri)!!

                        Log.i("IMAGE_SELECTOR_GALLERY", imgPath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return onFailure(getString(R.string.no_file_selected))
                    }
                }
                // This guard skips the upload when imgPath was never assigned, since reading an
                // uninitialized lateinit would throw.
                if (::imgPath.isInitialized)
                    uploadBookingPhoto(imgPath)
            } else if (requestCode == AppConstants.OPEN_PICTURE_PREVIEW) {
                // A preview closed with RESULT_OK triggers a refetch, so the grid is refreshed
                // after the preview.
                bookingsViewModel.getBookingDetails(requireContext(), bookingDetails.booking!!)
            }
        }
    }

    private fun uploadBookingPhoto(imgPath: String) {
        // saveBitmapToFile yields the file to send, or null. On null the upload is abandoned and
        // the generic failure message is shown through onFailure.
        val imageFile = saveBitmapToFile(File(imgPath)) ?: return onFailure(getString(R.string.failure_response))

        // The file is sent with the multipart form type, as a part named file carrying the saved
        // file's name. The view model then sends it against the booking id.
        val requestFile =
            RequestBody.create(MultipartBody.FORM, imageFile)
        val body: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", imageFile.name, requestFile)
        bookingsViewModel.uploadBookingPhotos(requireContext(), bookingDetails.booking!!, body)
    }

    override fun onStarted() {
        // The overlay is shown and the window made untouchable while a request runs. onSuccess and
        // onFailure both undo both steps, so each request must end in one of them, or touches stay
        // blocked.
        requireView().findViewById<FrameLayout>(R.id.progress_overlay)?.show()
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun onSuccess(message: String?) {
        requireView().findViewById<FrameLayout>(R.id.progress_overlay)?.hide()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        // Only the upload-success message gets a snackbar and a dialog. Any other success message
        // just dismisses the overlay.
        if (!message.isNullOrEmpty()) {
            if (message == getString(R.string.file_upload_success)) {
                requireView().findViewById<LinearLayout>(R.id.file_upload_container)?.snackbar(message)
                // The lambda passed to showDialog refetches the booking details, so the new file
                // shows up in the grid through the observer.
                requireContext().showDialog(
                    getString(R.string.success),
                    getString(R.string.file_upload_success)) { bookingsViewModel.getBookingDetails(requireContext(), bookingDetails.booking!!) }
            }
        }
    }

    override fun onFailure(message: String) {
        requireView().findViewById<FrameLayout>(R.id.progress_overlay)?.hide()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        requireView().findViewById<LinearLayout>(R.id.file_upload_container)?.snackbar(message)
        // Only the no_internet and no_network messages reveal the reload link. Any other failure
        // hides it again.
        if (message == getString(R.string.no_internet) || message==getString(R.string.no_network))
            requireView().findViewById<TextView>(R.id.reload_page).visibility = View.VISIBLE
        else
            requireView().findViewById<TextView>(R.id.reload_page).visibility = View.GONE

    }
}
