/*
 * Lets a check-in row report its buttons to whatever implements these methods; most pass only the
 * row's id, while check-in, check-out and edit pass the whole item, and downloads pass the
 * attachment, file name and download type.
 */
package com.dorreno.android.ui.bookings.details

import android.content.DialogInterface
import com.dorreno.android.data.db.entities.MultipleCheckinItems

/**
 * The buttons of a check-in row, reported to the screen that lists the rows.
 */
interface ICheckinsButtonClicks {
    fun onDelete(id: Int)
    fun onSelectUploadFile(id: Int)
    fun onSelectDownloadFile(attachment: String, fileName: String, downloadType: Int)
    fun onSelectCheckin(item: MultipleCheckinItems)
    fun onSelectCheckout(item: MultipleCheckinItems)
    fun onSelectUndo(id: Int)
    fun onSelectEdit(item: MultipleCheckinItems)
    fun closeDialog(dialog: DialogInterface)
}
