/*
 * Renders one check-in of a booking as a Groupie data-binding row. bind first clears the text
 * fields, then fills them from the check-in and from shared attachment, comment and
 * field-definition lists, matching each entry's entity_id or id against the check-in. It then
 * rebuilds the download icons and the field table, shows buttons by check-in status and the user's
 * permission strings, and routes clicks to the ICheckinsButtonClicks callbacks. The order matters:
 * text is cleared before it is filled, and every button is hidden before the allowed ones are
 * revealed, so a reused binding never keeps values from an earlier row.
 */
package com.dorreno.android.ui.bookings.details

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TableRow
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dorreno.android.R
import com.dorreno.android.data.db.entities.BookingFields
import com.dorreno.android.data.db.entities.MultipleCheckinItems
import com.dorreno.android.data.db.entities.User
import com.dorreno.android.data.network.responses.AttachmentData
import com.dorreno.android.data.network.responses.CommentData
import com.dorreno.android.databinding.ItemCheckinsBinding
import com.dorreno.android.util.Datetime
import com.dorreno.android.util.getButtonColorWithStroke
import com.dorreno.android.util.getStatus
import com.dorreno.android.util.setRoundedStrokeBackground
import com.xwray.groupie.databinding.BindableItem

/**
 * attachments and comments can hold entries for many check-ins; each helper keeps only those whose
 * entity_id equals this check-in's id. defaultQty is the denominator shown next to the quantity,
 * and bookingFields supplies the labels for the entries in items.fields.
 */
class CheckinsItem(
    private val context: Context,
    private val items: MultipleCheckinItems,
    private val attachments: List<AttachmentData?>,
    private val comments: List<CommentData?>,
    private val IbuttonClicks: ICheckinsButtonClicks,
    private val defaultQty: Int,
    private val bookingFields: List<BookingFields?>,
    private val user: User
) : BindableItem<ItemCheckinsBinding>() {

    override fun bind(binding: ItemCheckinsBinding, position: Int) {
        // The row's own item, which the steps below read through the binding
        binding.items = items
        // Text filled later only when data exists (check-in time, checkout time, quantity,
        // comment) is blanked here first, so a missing value shows as empty rather than as the
        // previous row's value.
        initialiseViewsText(binding)
        setupViewsText(binding)
        setupDownloadIcons(binding)
        setupButtonsDisplay(binding)
        setupButtonClicks(binding)
    }

    private fun initialiseViewsText(viewBinding: ItemCheckinsBinding) = with(viewBinding) {
        checkinValue.text = ""
        checkoutValue.text = ""
        checkinsQuantity.text = ""
        checkinsComment.text = ""
    }

    private fun setupViewsText(viewBinding: ItemCheckinsBinding) = with(viewBinding) {
        checkinsNumber.text = items.checkinNo.toString()

        // The check-in time is shown only when set; otherwise the field stays blank from the
        // reset.
        items.checkedInTime?.let {
            checkinValue.text =
                Datetime.getTimeFromDate(items.checkedInTime.toString(), "hh:mm aa - MMM d, yy")
        }

        checkinsStatus.text = getStatus(context, items.status)
        // Styles the status label by the same status code that was used for its text.
        getButtonColorWithStroke(items.status as Int, checkinsStatus)

        // Both branches set visibility, because a reused row may arrive with the checkout row in
        // either state.
        if (items.checkedOutTime == null) {
            checkoutRow.visibility = View.GONE
        } else {
            checkoutValue.text = Datetime.getTimeFromDate(
                items.checkedOutTime.toString(),
                "hh:mm aa - MMM d, yy"
            )
            checkoutRow.visibility = View.VISIBLE
        }

        items.quantity?.let {
            // For example, a quantity of 3 with defaultQty 5 shows "3/5"; a null quantity leaves
            // the field blank.
            checkinsQuantity.text = "${items.quantity}/$defaultQty"
        }

        // Runs after the reset, so a check-in without a matching comment keeps an empty comment
        // field.
        setupComments(viewBinding)

        // Counts the attachments linked to this check-in; the same match also decides which
        // download icons are built below.
        var counter = 0
        for (item in attachments) {
            //Get only file attachments form this booking
            if (item?.entity_id == items.id) counter++
        }

        // The singular string is used for 0 and 1 and the plural from 2 up, so 0 reads "0 " plus
        // file_uploaded and 2 reads "2 " plus files_uploaded.
        if (counter <= 1) checkinsNumFiles.text =
            "$counter ${context.getString(R.string.file_uploaded)}"
        else checkinsNumFiles.text = "$counter ${context.getString(R.string.files_uploaded)}"

        setupBookingFields(viewBinding)
    }

    private fun setupDownloadIcons(viewBinding: ItemCheckinsBinding) = with(viewBinding) {
        // The holder is emptied on each bind, otherwise rebinding would append a second set of
        // icons.
        downloadIconHolder.removeAllViews()

        //Get all attachments related to this booking
        if (attachments.isNotEmpty()) {
            // map is used only for its side effect: one tinted download icon is added for each
            // non-null attachment of this check-in.
            attachments.map { attachmentData ->
                if (attachmentData != null && attachmentData.entity_id == items.id) {

                    val newImageView = ImageView(context)
                    newImageView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    //Colour a new ImageView black
                    newImageView.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorBlack),
                        PorterDuff.Mode.MULTIPLY
                    )
                    //Set the download drawable
                    newImageView.setImageResource(R.drawable.image_download)

                    //Add a click listener on the drawable
                    newImageView.setOnClickListener {
                        // A non-empty attachment string is passed with type 1; otherwise the
                        // attachment id is passed with type 2. In both cases file_name must be
                        // non-null, or the click throws a NullPointerException.
                        attachmentData.attachment.let { attach ->
                            //If from image upload
                            if (!attach.isNullOrEmpty()) {
                                IbuttonClicks.onSelectDownloadFile(
                                    attach, attachmentData.file_name!!, 1
                                )
                            }
                            else { //If from file upload
                                IbuttonClicks.onSelectDownloadFile(
                                    attachmentData.id!!, attachmentData.file_name!!, 2
                                )
                            }
                        }
                    }

                    downloadIconHolder.addView(newImageView)
                }
            }
        }
    }

    private fun setupComments(viewBinding: ItemCheckinsBinding) = with(viewBinding) {
        // Only the first comment whose entity_id matches is shown; later matches are ignored.
        val comment = comments.find { data ->
            data?.entity_id == items.id
        }?.content

        comment?.let { checkinsComment.text = it }
    }

    private fun setupBookingFields(viewBinding: ItemCheckinsBinding) = with(viewBinding) {
        // Cleared each bind so the rows built below replace the previous ones instead of piling
        // up.
        parentTable.removeAllViews()

        if (items.fields.isNotEmpty()) {
            items.fields.map { fields ->

                val tableRow = TableRow(context)
                tableRow.layoutParams = TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT
                )
                tableRow.setPadding(10, 10, 10, 15)

                // The label comes from the booking field definition whose id equals this entry's
                // field.
                val label = bookingFields.find { item ->
                    item?.id == fields?.field
                }?.label.toString()

                // TableRow shares spare width by weight, so the label gets 0.5 of 8.5 parts and
                // the value gets 8 of 8.5.
                tableRow.addView(buildTextView(label, 0.5f))
                tableRow.addView(buildTextView(fields?.value.toString(), 8.0f))

                parentTable.addView(tableRow)
            }
        }
    }

    /**
     * Builds one black, 12sp, wrap-content cell; the weight decides its share of the row's spare
     * width.
     */
    private fun buildTextView(title: String, weight: Float): TextView {
        val textViewLayout = TableRow.LayoutParams(
            TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT
        )
        textViewLayout.weight = weight

        val textView = TextView(context)
        textView.layoutParams = textViewLayout
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        textView.textSize = 12f

        textView.text = title
        return textView
    }

    /**
     * Styling first, then hide everything, then reveal by status, and last the first-check-in
     * rule, so that rule overrides any permission.
     */
    private fun setupButtonsDisplay(viewBinding: ItemCheckinsBinding) {
        setButtonStyles(viewBinding)
        hideAllButtons(viewBinding)
        // status must be non-null here, or bind throws.
        buttonDisplayFromStatus(viewBinding, items.status!!)

        items.checkinNo?.let {
            // Check-in number 1 never shows Delete, even when the status and permissions would
            // allow it.
            if (it == 1) {
                viewBinding.btnDelete.visibility = View.GONE
            }
        }
    }

    private fun setButtonStyles(viewBinding: ItemCheckinsBinding) {
        setRoundedStrokeBackground(viewBinding.btnCheckIn, 25f, R.color.btn_green, 3, null)
        setRoundedStrokeBackground(viewBinding.btnCheckOut, 25f, R.color.btn_green, 3, null)
        setRoundedStrokeBackground(viewBinding.btnUploadFile, 25f, R.color.btn_blue, 3, null)
        setRoundedStrokeBackground(viewBinding.btnDelete, 25f, R.color.btn_blue, 3, null)
        setRoundedStrokeBackground(viewBinding.btnEdit, 25f, R.color.btn_blue, 3, null)
        setRoundedStrokeBackground(viewBinding.btnUndo, 25f, R.color.btn_blue, 3, null)
    }

    private fun hideAllButtons(viewBinding: ItemCheckinsBinding) {
        viewBinding.btnCheckIn.visibility = View.GONE
        viewBinding.btnCheckOut.visibility = View.GONE
        viewBinding.btnEdit.visibility = View.GONE
        viewBinding.btnUploadFile.visibility = View.GONE
        viewBinding.btnDelete.visibility = View.GONE
        viewBinding.btnUndo.visibility = View.GONE
    }

    private fun buttonDisplayFromStatus(viewBinding: ItemCheckinsBinding, status: Int) {
        // Each flag is true when the permission is missing: find returns null, and isNullOrEmpty
        // on null is true. That is why every check below negates the flag.
        val create = user.permissions?.find { item ->
            item == "status:create:1" //false ternary 'View.GONE'
        }.isNullOrEmpty()

        val create_out = user.permissions?.find { item ->
            item == "status:create:2" //false ternary 'View.GONE'
        }.isNullOrEmpty()

        // The status-specific strings embed the current status, so for status 2 this looks for
        // "edit_when_status:2" and the next one looks for "status:delete:2".
        val edit_when_status = user.permissions?.find { item ->
            item == "edit_when_status:$status" //false ternary 'View.GONE'
        }.isNullOrEmpty()

        val status_delete = user.permissions?.find { item ->
            item == "status:delete:$status" //false ternary 'View.GONE'
        }.isNullOrEmpty()

        val attachment_upload = user.permissions?.find { item ->
            item == "attachment:upload"  //false ternary 'View.GONE'
        }.isNullOrEmpty()

        val booking_delete = user.permissions?.find { item ->
            item == "delete" //false ternary 'View.GONE'
        }.isNullOrEmpty()

        // Buttons not named in the matching branch stay hidden from hideAllButtons.
        when (status) {
            0 -> { //Checkin is in reserved status

                //Check permission to display buttons based on user priviledges
                if (!create) { //If there's a permission, display the button
                    viewBinding.btnCheckIn.visibility = View.VISIBLE
                }

                if (!attachment_upload) { //If there's a permission, display the button
                    viewBinding.btnUploadFile.visibility = View.VISIBLE
                }

                if (!booking_delete) { //If there's a permission, display the button
                    viewBinding.btnDelete.visibility = View.VISIBLE
                }
            }

            // Only this status checks the checkout permission "status:create:2", so Check Out can
            // appear in this state alone.
            1 -> { //Checkin is in checkin status

                //Check permission to display buttons based on user priviledges
                if (!create_out) { //If there's a permission, display the button
                    viewBinding.btnCheckOut.visibility = View.VISIBLE
                }

                if (!edit_when_status) { //If there's a permission, display the button
                    viewBinding.btnEdit.visibility = View.VISIBLE
                }

                if (!attachment_upload) { //If there's a permission, display the button
                    viewBinding.btnUploadFile.visibility = View.VISIBLE
                }

                if (!status_delete) { //If there's a permission, display the button
                    viewBinding.btnUndo.visibility = View.VISIBLE
                }
            }

            2 -> { //Checkin is in checkout status

                //Check permission to display buttons based on user priviledges
                if (!edit_when_status) { //If there's a permission, display the button
                    viewBinding.btnEdit.visibility = View.VISIBLE
                }

                if (!attachment_upload) { //If there's a permission, display the button
                    viewBinding.btnUploadFile.visibility = View.VISIBLE
                }

                if (!status_delete) { //If there's a permission, display the button
                    viewBinding.btnUndo.visibility = View.VISIBLE
                }
            }

            //Any other status
            else -> if (!status_delete) { //If there's a permission, display the button
                // For any unlisted status code, Undo is the only button that can appear.
                viewBinding.btnUndo.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Listeners are reattached on every bind so they always act on this row's check-in. Delete,
     * upload and undo require a non-null id, while check-in, check-out and edit receive the whole
     * check-in object.
     */
    private fun setupButtonClicks(viewBinding: ItemCheckinsBinding) {
        viewBinding.btnDelete.setOnClickListener {
            IbuttonClicks.onDelete(items.id!!)
        }
        viewBinding.btnUploadFile.setOnClickListener {
            IbuttonClicks.onSelectUploadFile(items.id!!)
        }
        viewBinding.btnCheckIn.setOnClickListener {
            IbuttonClicks.onSelectCheckin(items)
        }
        viewBinding.btnCheckOut.setOnClickListener {
            IbuttonClicks.onSelectCheckout(items)
        }
        viewBinding.btnUndo.setOnClickListener {
            IbuttonClicks.onSelectUndo(items.id!!)
        }
        viewBinding.btnEdit.setOnClickListener {
            IbuttonClicks.onSelectEdit(items)
        }
    }

    /**
     * The layout that ItemCheckinsBinding is inflated from.
     */
    override fun getLayout() = R.layout.item_checkins
}
