/*
 * Click handler that cancels the dialog it holds, no matter which view was clicked; the view
 * argument is never read.
 */
package com.dorreno.android.ui.makebooking

import android.app.AlertDialog
import android.view.View

internal class AddVehicleCancelListener(private val alertDialog: AlertDialog): View.OnClickListener {

    override fun onClick(v: View?) {
        alertDialog.cancel()
    }
}
