/*
 * Models the check-in screen's actions as a closed set: each case carries its inputs as
 * constructor fields, so a when over CheckInsIntent can cover every case without an else branch.
 */
package com.dorreno.android.ui.intent

import android.content.Context
import android.content.DialogInterface
import com.dorreno.android.data.db.entities.FieldObject
import com.dorreno.android.data.db.entities.MultipleCheckinItems

sealed class CheckInsIntent {
    /**
     * Data class cases compare by value, so two AddAdditionalCheckin intents with the same number,
     * ref and id are equal.
     */
    data class AddAdditionalCheckin(val bookingNumber: Int, val bookingRef: String, val bookingId: Int) : CheckInsIntent()
    data class OnUploadFile(val id: Int) : CheckInsIntent()
    data class OnCloseUploadDialog(val dialog: DialogInterface) : CheckInsIntent()
    data class UploadFile(val entityId: Int, val userId: Int, val userEmail: String, val userFirstname: String, val userLastname: String, val imgPath: String) : CheckInsIntent()
    data class DownloadFile(val context: Context, val attachment: String, val fileName: String, val downloadType: Int) : CheckInsIntent()
    data class DeleteCheckin(val id: Int) : CheckInsIntent()
    data class PopCheckinForm(val item: MultipleCheckinItems) : CheckInsIntent()
    /**
     * Quantity is held as text rather than a number, and comments may be null.
     */
    data class SaveCheckinForm(val item: MultipleCheckinItems, val fields: List<FieldObject>, val quantity: String, val comments: String?) : CheckInsIntent()
    data class PopCheckinFormEdit(val item: MultipleCheckinItems) : CheckInsIntent()
    data class SaveCheckout(val item: MultipleCheckinItems) : CheckInsIntent()
    data class UndoAction(val id: Int) : CheckInsIntent()
    data class EditCheckin(val itemId: Int, val fields: List<FieldObject>, val quantity: String, val comments: String?, val commentId: String?) : CheckInsIntent()
    /**
     * Cases with no inputs are singleton objects, so a single instance serves every use.
     */
    object CloseCheckinForm : CheckInsIntent()
    object FetchBulkAttachments : CheckInsIntent()
}
