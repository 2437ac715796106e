/*
 * Shows the same undo confirmation dialog for every booking status. The callback that runs on
 * confirm is picked from the status read at click time.
 */
package com.dorreno.android.ui.bookings.details

import android.view.View

import com.dorreno.android.R
import com.dorreno.android.util.showDialog

internal class UndoClickListener(val fragment: DetailsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val status = fragment.bookingDetails.status
        // Status 0 is undone with the "undo_approve" action, any other status is sent back as is
        if (status != null && status == 0) {
            showDialog(
                fragment.context!!,
                fragment.getString(R.string.btn_undo),
                fragment.getString(R.string.undo_message), UndoApproveAction(this)
            )
        } else {
            // A null status also lands here. For example, status 3 leads to
            // postUndoStatus(booking, 3, ""), while status 0 above leads to (booking, 0,
            // "undo_approve").
            showDialog(
                fragment.context!!,
                fragment.getString(R.string.btn_undo),
                fragment.getString(R.string.undo_message), UndoStatusAction(this)
            )
        }
    }

}
