/*
 * Shows a booking's check-ins as a list with a summary table of totals, and lets the user add,
 * edit, check out, delete and attach files to the items. Row callbacks and the buttons only send
 * CheckInsIntent values on viewModel.intentChannel. The internal methods, which this class never
 * calls itself, take the results, write them into the view model's data, attachments and comments,
 * and rebuild the list. The view model holds all shared state: the page data read from the
 * arguments, the shared attachment and comment lists, the entity id and image path for an upload,
 * and the totals. Setup is ordered: the binding, view model and arguments come before the totals
 * are computed, and the recycler view is created on the first onResume before anything rebuilds
 * the list.
 */
package com.dorreno.android.ui.bookings.details

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.dorreno.android.R
import com.dorreno.android.data.constants.AppConstants
import com.dorreno.android.data.db.entities.Booking
import com.dorreno.android.data.db.entities.FieldObject
import com.dorreno.android.data.db.entities.MultipleCheckinItems
import com.dorreno.android.data.db.entities.MultipleCheckinsData
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.data.network.responses.BulkAttachmentResponse
import com.dorreno.android.data.network.responses.BulkCommentResponse
import com.dorreno.android.data.network.responses.CommentData
import com.dorreno.android.data.network.responses.UploadCheckinFileResponse
import com.dorreno.android.databinding.CheckInsFragmentBinding
import com.dorreno.android.ui.intent.CheckInsIntent
import com.dorreno.android.util.VenueSettings
import com.dorreno.android.util.IGetPhotoImagePath
import com.dorreno.android.util.buildEditText
import com.dorreno.android.util.buildTextView
import com.dorreno.android.util.checkIfAlreadyhavePermission
import com.dorreno.android.util.getRealPathFromURI
import com.dorreno.android.util.getTranslations
import com.dorreno.android.util.onFailure
import com.dorreno.android.util.onSuccess
import com.dorreno.android.util.selectImage
import com.dorreno.android.util.setRoundedStrokeBackground
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

import java.util.ArrayList

import kotlinx.android.synthetic.main.check_ins_fragment.*
import kotlinx.android.synthetic.main.checkin_modal.view.*

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

/**
 * Passes itself to every list row as the click handler, and to the image picker so that a camera
 * photo's path comes back through getImagePath.
 */
class CheckInsFragment : Fragment(R.layout.check_ins_fragment), KodeinAware, ICheckinsButtonClicks,
    IGetPhotoImagePath {

    override val kodein by kodein()
    private val factory: CheckInsViewModelFactory by instance()
    private val prefs: PreferenceProvider by instance()
    internal lateinit var viewModel: CheckInsViewModel
    internal lateinit var binding: CheckInsFragmentBinding
    private lateinit var mAdapter: GroupAdapter<ViewHolder>
    /**
     * Set from the venue settings in setupVenueSettings; it decides whether the add-check-in
     * button is shown.
     */
    private var showAdditionalCheckinButton = false
    /**
     * Holds the check-in form that is open now; each popCheckinForm replaces both fields, and
     * closeCheckinForm cancels whatever alertDialog holds.
     */
    internal var alertDialog: AlertDialog? = null
    internal var dialogView: View? = null
    /**
     * Makes the permission check, recycler setup and first list fill run once per fragment
     * instance, while the attachment fetch runs on every resume.
     */
    private var onResumeCalled = false
    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * The order matters: binding and viewModel must exist before translations, the button text
     * needs the translations, and getPageData must fill viewModel.data before
     * getTableStatusSummary reads it through non-null assertions.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBindingFragment(view)
        setupViewModel()
        observeState()
        setupTranslations()
        setupButtonView()
        getPageData()
        setupVenueSettings()
        setupButtonClicks()

        getTableStatusSummary()
    }

     /**
      * On every resume, including a return from the camera or gallery, the check-in ids are
      * rebuilt and the bulk attachments are requested again. Only the first resume creates the
      * adapter that bindUI fills.
      */
     override fun onResume() {
        super.onResume()
        generateIdsAndFetchAttachments()

        if(onResumeCalled.not()) {
            onResumeCalled = true

            setupFilePermissions()
            initRecyclerView()
            bindUI()
        }

    }
    private fun setupBindingFragment(view: View) {
        binding = CheckInsFragmentBinding.bind(view)
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this, factory).get(CheckInsViewModel::class.java)
    }

    private fun setupTranslations() {
        // Throws if no language code or translations are stored in preferences.
        val languageCode = prefs.getLanguageCode()!!
        val translations = prefs.getTranslations()?.translations!!
        viewModel.translations = getTranslations(languageCode, translations)
    }

    private fun setupButtonView() {
        binding.btnAddNewCheckin.setRoundedStrokeBackground(
            20.0f,
            R.color.btn_green,
            3,
            null
        )
        binding.btnAddNewCheckin.text = viewModel.translations?.MC_addCheckin.toString()
    }

    private fun getPageData() {
        // Arguments are required. The parcelable may be absent and leave data null, but a missing
        // bookingRef throws here.
        viewModel.data = arguments!!.getParcelable<MultipleCheckinsData>("multipleCheckinsData")
        viewModel.bookingRef = arguments!!.getString("bookingRef")!!
    }

    private fun setupVenueSettings() {
        val venueSettings = prefs.getVenueSettings()
        showAdditionalCheckinButton = VenueSettings.showAdditionalCheckinButton(venueSettings)

        when (showAdditionalCheckinButton) {
            true -> binding.btnAddNewCheckin.visibility = View.VISIBLE
            else -> binding.btnAddNewCheckin.visibility = View.GONE
        }
    }

    private fun observeState() {
        // The observer block runs only while the view is at least STARTED and is tied to the view
        // lifecycle, not to the fragment's.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(observeStateBlock(this))
    }

    private fun setupFilePermissions() {
        // Runtime permissions exist only from API 23, the first level above LOLLIPOP_MR1. The
        // request is made only when the permission check fails.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!context?.checkIfAlreadyhavePermission()!!) {
                requestForSpecificPermission()
            }
        }
    }

    private fun generateIdsAndFetchAttachments() {
        // A fresh list each time keeps ids from piling up over repeated resumes. With items whose
        // ids are 4 and 7, checkinIds becomes [4, 7].
        viewModel.checkinIds = ArrayList()

        // map is used only for its side effect; an item with a null id throws here.
        viewModel.data?.multipleCheckin?.items?.map { viewModel.checkinIds.add(it.id!!) }
        viewModel.intentChannel.trySend(CheckInsIntent.FetchBulkAttachments)

    }

    private fun initRecyclerView() {
        mLayoutManager = LinearLayoutManager(context)
        mAdapter = GroupAdapter()
        val mDividerItemDecoration = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        )
        // Throws if the context is detached or the divider drawable is missing.
        val drawable = ContextCompat.getDrawable(context!!, R.drawable.bookings_list_divider)!!
        mDividerItemDecoration.setDrawable(drawable)
        recyclerview.apply {
            layoutManager = mLayoutManager
            setHasFixedSize(true)
            addItemDecoration(mDividerItemDecoration)
            adapter = mAdapter
        }
    }

    private fun bindUI() {
        // Throws when data or its items are null. Later refreshes go through updateUI instead.
        mAdapter.addAll(viewModel.data?.multipleCheckin?.items?.toCheckinsItem()!!)
    }

    private fun updateUI() {
        // Clearing first means update re-adds every row, so each row is rebuilt with the current
        // attachments and comments.
        mAdapter.clear()
        mAdapter.update(viewModel.data?.multipleCheckin?.items?.toCheckinsItem()!!)
    }

    private fun setupButtonClicks() {
      binding.btnAddNewCheckin.setOnClickListener {
            // The new check-in's number is the current count plus one, so a booking with 3 items
            // asks for number 4; the booking itself must be non-null.
            viewModel.intentChannel.trySend(
                CheckInsIntent.AddAdditionalCheckin(
                    getCheckinItemsCount().plus(1),
                    viewModel.bookingRef,
                    viewModel.data?.multipleCheckin?.booking!!
                )
            )
        }
    }

    private fun getCheckinItemsCount(): Int {
        return viewModel.data?.multipleCheckin?.items?.size!!
    }

    private fun getTableStatusSummary() {
        // Items without a quantity count defaultQty toward the anticipated quantity; this throws
        // if defaultQty is null.
        val defaultQty = viewModel.data?.multipleCheckin?.defaultQty!!
        val checkinItemsCount = getCheckinItemsCount()

        // The loop below only adds to the totals, so the values left by initTableStatusSummary are
        // the starting point. This method runs again after a delete, a status change and an added
        // check-in.
        viewModel.initTableStatusSummary()
        viewModel.totalAnticipated = checkinItemsCount

        viewModel.data?.multipleCheckin?.items?.map {

            // Example with defaultQty 2 and items (no quantity, status 0), (quantity 3, status 1),
            // (quantity 1, status 2): anticipated 3, anticipated qty 2+3+1=6, check-in qty 3+1=4,
            // check-ins 2, check-outs 1.
            if (it.quantity == null) {
                viewModel.totalAnticipatedQty += defaultQty
            } else {
                viewModel.totalCheckinQty += it.quantity!!.toInt()
                viewModel.totalAnticipatedQty += it.quantity!!.toInt()
            }

            // Status 2 counts as both a check-in and a check-out, status 1 only as a check-in, and
            // any other status adds nothing.
            when (it.status) {
                1 -> viewModel.totalCheckin++
                2 -> {
                    viewModel.totalCheckin++
                    viewModel.totalCheckout++
                }
                else -> {}
            }
        }

        bindTextToTableView()
    }

    private fun bindTextToTableView() {
        binding.checkinsStatusContainer.totalCheckin.text = viewModel.totalCheckin.toString()
        binding.checkinsStatusContainer.totalCheckout.text = viewModel.totalCheckout.toString()
        binding.checkinsStatusContainer.totalCheckinQty.text =
            viewModel.totalCheckinQty.toString()
        binding.checkinsStatusContainer.totalAnticipated.text = viewModel.totalAnticipated.toString()
        binding.checkinsStatusContainer.totalAnticipatedQty.text =
            viewModel.totalAnticipatedQty.toString()
    }

    /**
     * Each row gets references to the same attachment and comment lists in the view model, along
     * with this fragment as its click handler. Any null among defaultQty, bookingFields or the
     * stored user throws.
     */
    private fun List<MultipleCheckinItems>.toCheckinsItem(): List<CheckinsItem> {


        return this.map { checkinItem ->
            CheckinsItem(
                context!!,
                checkinItem,
                viewModel.attachments,
                viewModel.comments,
                getButtonClicksInstance(),
                viewModel.data?.multipleCheckin?.defaultQty!!,
                viewModel.data?.bookingFields!!,
                prefs.getUser()!!
            )
        }
    }

    private fun getButtonClicksInstance(): ICheckinsButtonClicks {
        return this
    }

    private fun getPhotoPathInstance(): IGetPhotoImagePath {
        return this
    }

    /**
     * Replaces the page data with the booking's check-ins. Attachments and comments are replaced
     * only when the response carries some, so an empty response keeps the earlier lists. The list
     * is then rebuilt.
     */
    internal fun bulkAttachmentSuccess(
        data: BulkAttachmentResponse,
        commentdata: BulkCommentResponse,
        booking: Booking
    ) {
        onSuccess(
            progress_bar,
            activity?.window
        )

        viewModel.data = booking?.multipleCheckinsData

        if (!data.data.isNullOrEmpty()) {
            viewModel.attachments = data.data.toMutableList()
        }

        if (!commentdata.data.isNullOrEmpty()) {
            viewModel.comments = commentdata.data.toMutableList()
        }

        updateUI()
    }


    private fun requestForSpecificPermission() {
        // The outcome arrives in onRequestPermissionsResult under CAMERA_PERMISSION_ID.
        requestPermissions(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            AppConstants.CAMERA_PERMISSION_ID
        )
    }

    /**
     * Removes every item with this id, then rebuilds both the list and the totals so they agree.
     */
    internal fun onDeleteSuccess(id: Int) {
        onSuccess(
            progress_bar,
            activity?.window,
            getString(R.string.checkin_item_delete_success),
            binding.rootLayout as View
        )

        viewModel.data?.multipleCheckin?.items?.removeAll { it.id == id }

        updateUI()
        getTableStatusSummary()
    }

    /**
     * The chosen file comes back later through onActivityResult, and uploadFile then reads
     * entityId to know which item the file belongs to.
     */
    internal fun onFileUpload(id: Int) {
        context!!.selectImage(activity!!, getPhotoPathInstance())
        viewModel.entityId = id
    }

    internal fun onCloseUploadDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

    internal fun onFileUploadSuccess(response: UploadCheckinFileResponse) {
        onSuccess(
            progress_bar,
            activity?.window,
            getString(R.string.file_upload_success),
            binding.rootLayout as View
        )

        // The new attachment goes into the shared list that every row was built with, and the
        // rebuild shows it.
        viewModel.attachments.add(response.data)
        updateUI()
    }

    internal fun onFileDownloadSuccess() {
        onSuccess(
            progress_bar,
            activity?.window,
            getString(R.string.file_download_success),
            binding.rootLayout as View
        )
    }

    /**
     * Reports the message, puts the returned item in place of the one with the same id so the list
     * keeps its order, then rebuilds the list and the totals.
     */
    internal fun updateCheckinStatus(checkin: MultipleCheckinItems, message: String) {
        onSuccess(
            progress_bar,
            activity?.window,
            message,
            binding.rootLayout as View
        )

        var index: Int? = null
        index = viewModel.data?.multipleCheckin?.items?.indexOfFirst { it.id == checkin.id }
        // The index is null only when data or items is null, and then nothing is replaced.
        if (index != null) viewModel.data?.multipleCheckin?.items?.set(index, checkin)

        updateUI()
        getTableStatusSummary()
    }

    internal fun checkinItemSuccess(
        checkin: MultipleCheckinItems,
        comment: CommentData?,
        message: String
    ) {
       // The comment may be null and is added as it is; there is no duplicate check here, unlike
       // editItemSuccess.
       viewModel.comments.add(comment)
        updateCheckinStatus(checkin, message)
    }

    internal fun editItemSuccess(
        checkin: MultipleCheckinItems,
        comment: CommentData?,
        message: String
    ) {
        val index = viewModel.comments.indexOfFirst { it?.entity_id == comment?.entity_id }
        // A first comment on the item is added; an edited one takes its old place.
        if (index >= 0) viewModel.comments[index] = comment else viewModel.comments.add(comment)

        updateCheckinStatus(checkin, message)
    }

    /**
     * Replaces all page data with the booking's check-ins, so the list and the totals both come
     * from the server's copy.
     */
    internal fun additionalCheckinSuccess(booking: Booking, message: String) {
        viewModel.data = booking?.multipleCheckinsData

        onSuccess(
            progress_bar,
            activity?.window,
            message,
            binding.rootLayout as View
        )

        updateUI()
        getTableStatusSummary()
    }

    private fun uploadFile(filePath: String) {
        // Throws unless onFileUpload set entityId and the stored user has an id, email and both
        // names.
        viewModel.intentChannel.trySend(
            CheckInsIntent.UploadFile(
                 viewModel.entityId!!,
                prefs.getUser()?.id!!,
                prefs.getUser()?.email!!,
                prefs.getUser()?.firstName!!,
                prefs.getUser()?.lastName!!,
                filePath,
            )
        )
    }

    internal fun closeCheckinForm() {
        alertDialog?.cancel()
    }

    /**
     * Inflates a new checkin_modal into a new AlertDialog on each call and shows it before filling
     * it. Inside apply, the synthetic view lookups resolve against dialogView.
     */
    internal fun popCheckinForm(item: MultipleCheckinItems, action: String) {
        val viewGroup: ViewGroup? = activity?.findViewById(android.R.id.content)
        dialogView = LayoutInflater.from(context).inflate(R.layout.checkin_modal, viewGroup!!, false)
        val builder = AlertDialog.Builder(context)
        builder.setView(dialogView)
        alertDialog = builder.create()
        alertDialog?.show()

        dialogView?.apply {
            // Builds the booking field inputs tagged "<itemId>_<fieldId>", for example "12_5" for
            // item 12 and field 5, which is the tag submitCheckin looks them up by.
            displayDynamicBookingFields(dialogView!!, item, action)

            // Stays empty for a new check-in, or when the item has no comment yet.
            var existingCommentId = ""
            checkins_quantity_title.text = "${getString(R.string.label_quantity)} (*)"

            // "new" prefills the default quantity. Any other action prefills the item's quantity
            // and the first comment whose entity_id equals the item id.
            when (action) {
                "new" -> {
                    checkins_quantity.setText(viewModel.data?.multipleCheckin?.defaultQty.toString())
                }

                else -> {
                    checkins_quantity.setText(item.quantity.toString())
                    viewModel.comments.find { it?.entity_id == item.id }?.apply {
                        checkins_comment.setText(this.content)
                        existingCommentId = this.id!!
                    }
                }
            }

            checkins_quantity.setRoundedStrokeBackground(
                10.0f,
                null,
                2,
                R.color.colorGrey
            )

            checkins_comment.setRoundedStrokeBackground(
                10.0f,
                null,
                2,
                R.color.colorGrey
            )

            checkins_save_btn.text = viewModel.translations?.M_SMS_Save.toString()
            checkins_close_btn.text = viewModel.translations?.M_SMS_Close.toString()

            checkins_save_btn.setRoundedStrokeBackground(
                15.0f,
                R.color.drop_down_bg
            )

            checkins_close_btn.setRoundedStrokeBackground(
                15.0f,
                R.color.line_grey
            )

            // Sends CloseCheckinForm rather than dismissing the dialog here.
            checkins_close_btn.setOnClickListener {
                viewModel.intentChannel.trySend(CheckInsIntent.CloseCheckinForm)
            }

            // Checks the quantity and the required fields, closes the form, then submits.
            checkins_save_btn.setOnClickListener(CheckInsSubmitClickListener(
                this, existingCommentId, this@CheckInsFragment, item, action
            ))
        }
    }

    /**
     * Reads back the form values and sends them as a save intent for a new check-in or an edit
     * intent for an existing one.
     */
    internal fun submitCheckin(
        dialogView: View,
        item: MultipleCheckinItems,
        quantity: String,
        comments: String,
        commentId: String,
        action: String
    ) {
        val extraFields = mutableListOf<FieldObject>()

        // Throws when bookingFields is null. Fields whose tagged view is missing or is not an
        // EditText are left out of extraFields.
        if (viewModel.data?.bookingFields!!.size > 0) {
            viewModel.data?.bookingFields?.map {
                if (dialogView.findViewWithTag<View>("${item.id}_${it?.id}") is EditText) {
                    extraFields.add(
                        FieldObject(
                            it?.id,
                            (dialogView.findViewWithTag<View>("${item.id}_${it?.id}") as EditText).text.toString()
                        )
                    )
                }
            }
        }

       // Only "new" saves a new check-in. Any other action sends an edit with the item's id and
       // the existing comment id, which may be empty.
       if(action=="new"){
           viewModel.intentChannel.trySend(CheckInsIntent.SaveCheckinForm(item, extraFields, quantity, comments))
       }else{
           viewModel.intentChannel.trySend(CheckInsIntent.EditCheckin(item.id!!, extraFields, quantity, comments, commentId))
       }
    }

    /**
     * Adds a label and an input to booking_fields_parent for each booking field. Required fields
     * get a "(*)" suffix, and a null required flag throws.
     */
    private fun displayDynamicBookingFields(dialogView: View, item: MultipleCheckinItems, action: String) {

        viewModel.data?.bookingFields?.map {
            val fieldLabel = when (it?.required!!) {
                true -> "${it.label} (*)"
                else -> it.label.toString()
            }

            dialogView.booking_fields_parent.addView(context!!.buildTextView(fieldLabel, true))
            dialogView.booking_fields_parent.addView(
                context!!.buildEditText("", "${item.id}_${it.id}").apply {
                    setRoundedStrokeBackground(
                        10.0f,
                        null,
                        2,
                        R.color.colorGrey
                    )

                    // Only "edit" prefills from the item's stored field values, matched by field
                    // id; fields with no stored value stay empty.
                    if (action == "edit") {
                        val value = item.fields.find { fieldObject -> fieldObject?.field == it.id }?.value
                        if (value != null) setText(value)
                    }
                }
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the first result, the camera permission, is checked. An empty result, which means
        // the request was interrupted, is treated as a denial.
        if (requestCode == AppConstants.CAMERA_PERMISSION_ID && (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            onFailure(
                progress_bar,
                activity?.window,
                getString(R.string.permission_required),
                binding.rootLayout as View
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The gallery returns a content URI whose path is resolved here; for the camera the path was
        // already set through getImagePath.
        if (resultCode == Activity.RESULT_OK
            && (requestCode == AppConstants.SELECT_IMAGE_CAMERA || requestCode == AppConstants.SELECT_IMAGE_GALLERY)
        ) {

            // Any exception, such as missing intent data or a gallery URI that cannot be resolved
            // to a path, is reported as no file selected.
            try {

                if (requestCode == AppConstants.SELECT_IMAGE_GALLERY) {
                    val uri = data!!.data
                    viewModel.imgPath = context!!.getRealPathFromURI(uri)!!

                }

                // For a camera result this is the path stored earlier by getImagePath.
                if (viewModel.imgPath.isNotEmpty()) {
                    uploadFile(viewModel.imgPath)
                } else {
                    onFailure(
                        progress_bar,
                        activity?.window,
                        getString(R.string.no_file_selected),
                        binding.rootLayout as View
                    )
                }


            } catch (ex: Exception) {
                onFailure(progress_bar, activity?.window, getString(R.string.no_file_selected), binding.rootLayout as View)
            }

        }
    }

    /**
     * Called by the picker helper for camera captures; onActivityResult uploads the path when the
     * result comes back.
     */
    override fun getImagePath(imagePath: String) {
        viewModel.imgPath = imagePath
    }


    /**
     * Each row callback below only sends the matching intent. The work and its result come back
     * through the internal methods above.
     */
    override fun onDelete(id: Int) {
        viewModel.intentChannel.trySend(CheckInsIntent.DeleteCheckin(id))
    }

    override fun onSelectUploadFile(id: Int) {
        viewModel.intentChannel.trySend(CheckInsIntent.OnUploadFile(id))
    }

    /**
     * The activity is passed along with the intent and must be attached, or this throws.
     */
    override fun onSelectDownloadFile(attachment: String, fileName: String, downloadType: Int) {
        viewModel.intentChannel.trySend(
            CheckInsIntent.DownloadFile(
                activity!!,
                attachment,
                fileName,
                downloadType
            )
        )
    }

    /**
     * Opens the form for a new check-in, while onSelectEdit sends a separate intent for editing an
     * existing one.
     */
    override fun onSelectCheckin(item: MultipleCheckinItems) {
        viewModel.intentChannel.trySend(CheckInsIntent.PopCheckinForm(item))
    }

    override fun onSelectCheckout(item: MultipleCheckinItems) {
        viewModel.intentChannel.trySend(CheckInsIntent.SaveCheckout(item))
    }

    override fun onSelectUndo(id: Int) {
        viewModel.intentChannel.trySend(CheckInsIntent.UndoAction(id))
    }

    override fun onSelectEdit(item: MultipleCheckinItems) {
        viewModel.intentChannel.trySend(CheckInsIntent.PopCheckinFormEdit(item))
    }

    /**
     * The upload dialog is handed over in the intent and dismissed in onCloseUploadDialog.
     */
    override fun closeDialog(dialog: DialogInterface) {
        viewModel.intentChannel.trySend(CheckInsIntent.OnCloseUploadDialog(dialog))
    }
}
