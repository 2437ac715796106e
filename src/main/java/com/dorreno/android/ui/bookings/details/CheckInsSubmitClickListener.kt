package com.dorreno.android.ui.bookings.details

import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.dorreno.android.R
import com.dorreno.android.data.db.entities.MultipleCheckinItems

/**
 * Submits the check-in form only when quantity and every required booking field on it are filled.
 */
internal class CheckInsSubmitClickListener(
    private val formView: View,
    private val commentId: String,
    private val fragment: CheckInsFragment,
    private val item: MultipleCheckinItems,
    private val action: String,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Validate required field [Quantity]
        val quantityField = formView.findViewById<EditText>(R.id.checkins_quantity)
        // Clears any earlier error so a corrected field stops showing it.
        quantityField.error = null
        val quantity = quantityField.text.toString()
        val comment = formView.findViewById<EditText>(R.id.checkins_comment).text.toString()
        // Validate if the additional item main quantity is filled
        var cancel = false
        var focusView: View? = null
        // Check for a valid quantity.
        if (quantity.isEmpty()) {
            val field = formView.findViewById<EditText>(R.id.checkins_quantity)
            field.error = fragment.viewModel.translations?.SH_fieldRequired.toString()
            focusView = field
            cancel = true
        }
        // Validate if the additional item first level fields are filled
        fragment.viewModel.data?.bookingFields?.forEach { bookingField ->
            if (bookingField?.required!!) {
                // Fields missing from this form are skipped; tags join item id and field id, e.g.
                // "12_3".
                if (formView.findViewWithTag<View>("${item.id}_${bookingField.id}") is View) {
                    val itemField = formView
                        .findViewWithTag<View>("${item.id}_${bookingField.id}") as TextView
                    if (itemField.text.isNullOrEmpty()) {
                        itemField.error = fragment.viewModel.translations?.SH_fieldRequired.toString()
                        // Each failure overwrites focusView, so focus lands on the last invalid
                        // field checked.
                        focusView = itemField
                        cancel = true
                    }
                }
            }
        }
        if (cancel) {
            // There was an error; don't submit and focus the first form field with an error.
            focusView?.requestFocus()
        } else {
            // The dialog is cancelled first; dialogView must still be non-null for the submit.
            fragment.alertDialog?.cancel()
            fragment.submitCheckin(fragment.dialogView!!, item, quantity, comment, commentId, action)
        }
    }
}
