/*
 * Click listener that cancels the AlertDialog it was built with, whatever view, even null, was
 * clicked.
 */
package com.dorreno.android.ui.makebooking

import android.app.AlertDialog
import android.view.View

internal class CancelDialogClickListener(private val alertDialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        alertDialog.cancel()
    }
}
