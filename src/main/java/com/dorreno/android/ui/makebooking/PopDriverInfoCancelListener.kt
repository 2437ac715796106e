/*
 * Dialog button handler that cancels the dialog it holds; both the clicked DialogInterface and the
 * button index i are ignored.
 */
package com.dorreno.android.ui.makebooking

import android.app.AlertDialog
import android.content.DialogInterface

internal class PopDriverInfoCancelListener(private val dialog: AlertDialog): DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        dialog.cancel()
    }
}
