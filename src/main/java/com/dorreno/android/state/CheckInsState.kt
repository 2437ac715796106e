/*
 * Models every outcome of check-in actions as one sealed hierarchy: a loading marker, an error
 * with its message, success states for delete, bulk attachment, upload, download, check-in,
 * checkout, undo and edit, and requests to open or close the upload dialog and the check-in form.
 * Because the class is sealed, a `when` over it can be exhaustive without an else branch.
 */
package com.dorreno.android.state

import android.content.DialogInterface
import com.dorreno.android.data.db.entities.Booking
import com.dorreno.android.data.db.entities.MultipleCheckinItems
import com.dorreno.android.data.network.responses.BulkAttachmentResponse
import com.dorreno.android.data.network.responses.BulkCommentResponse
import com.dorreno.android.data.network.responses.CommentData
import com.dorreno.android.data.network.responses.UploadCheckinFileResponse

sealed class CheckInsState {
    object Loading : CheckInsState()
    data class DeleteCheckinSuccess(val id: Int) : CheckInsState()
    /**
     * Pairs the attachment and comment responses with the Booking they relate to.
     */
    data class BulkAttachmentSuccess(val data: BulkAttachmentResponse,val commentData: BulkCommentResponse,val booking: Booking) : CheckInsState()
    data class Error(val errorMessage: String) : CheckInsState()

    /**
     * Plain classes, not data classes: each request to open the picker or the form is a new state,
     * so asking twice for the same item opens it again.
     */
    class OnUploadFile(val id:Int):CheckInsState()
    /**
     * Equality follows the DialogInterface instance's own equals, since this data class holds only
     * that handle.
     */
    data class OnCloseUploadDialog(val dialog: DialogInterface):CheckInsState()
    data class UploadFileSuccess(val data: UploadCheckinFileResponse): CheckInsState()
    object DownloadFileSuccess : CheckInsState()
    data class AdditionalCheckinSuccess(val booking: Booking) : CheckInsState()
    class PopCheckinForm(val item: MultipleCheckinItems) : CheckInsState()

    class PopCheckinFormEdit(val item: MultipleCheckinItems) : CheckInsState()

    /**
     * Check-in and edit results carry CommentData alongside the item; checkout and undo carry only
     * the item.
     */
    data class CheckinItemSuccess(val checkin: MultipleCheckinItems,val comment: CommentData) : CheckInsState()


    data class CheckoutItemSuccess(val checkout: MultipleCheckinItems) : CheckInsState()
    data class UndoSuccess(val undo: MultipleCheckinItems) : CheckInsState()
    data class EditCheckinSuccess(val edit: MultipleCheckinItems,val comment: CommentData) : CheckInsState()

    object CloseCheckinForm : CheckInsState()
    object Idle : CheckInsState()
}
