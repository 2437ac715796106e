/*
 * Single shared stateless click listener that sets whichever view was clicked to GONE, removing it
 * from layout.
 */
package com.dorreno.android.ui.makebooking

import android.view.View

internal object SetAllOnClickListenersHideListener : View.OnClickListener {
    override fun onClick(view: View) {
        view.visibility = View.GONE
    }
}
