/*
 * Extension helpers the screens use for messages, visibility, confirmation dialogs, terminology
 * lookup, rounded backgrounds and dynamically built form fields. The plain functions in
 * ViewHelpers.kt forward here, so any change applies to both call styles.
 */
package com.dorreno.android.util

import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Dictionary
import com.dorreno.android.data.db.entities.Translations
import com.google.android.material.snackbar.Snackbar

// The extension forms of the screens' helpers; ViewHelpers.kt holds the same helpers called with
// the receiver as the first argument.

fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

fun View.snackbar(message: String) {
    // The OK action only dismisses; the snackbar also leaves on its own after LENGTH_LONG.
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).also { snackbar ->
        snackbar.setAction(android.R.string.ok) { snackbar.dismiss() }
    }.show()
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // GONE rather than INVISIBLE, so the view also gives up its layout space.
    visibility = View.GONE
}

/**
 * expand and collapse are plain show and hide, with no animation.
 */
fun View.expand() = show()

fun View.collapse() = hide()

/**
 * Asks to confirm: OK runs onSuccess, Cancel only closes the dialog.
 */
fun Context.showDialog(title: String, message: String, onSuccess: () -> Unit) {
    // The dialog can also be dismissed with back or an outside tap; as with Cancel, onSuccess then
    // does not run.
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { _, _ -> onSuccess() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}

/**
 * The terminology for this language code (a Translations member such as en-gb), US English where
 * the venue has none for it.
 */
fun String.getTranslations(translations: Translations): Dictionary = when (this) {
    "en-ca" -> translations.`en-ca`
    "en-gb" -> translations.`en-gb`
    "en-gb-con" -> translations.`en-gb-con`
    "fr" -> translations.fr
    "zh-CN" -> translations.`zh-CN`
    else -> null
} ?: translations.`en-us` ?: Dictionary()

/**
 * A rounded background: radius in pixels, bgColor and color colour resources for the fill and
 * for a stroke cornerStroke pixels wide.
 */
fun View.setRoundedStrokeBackground(radius: Float?, bgColor: Int? = null, cornerStroke: Int = 0, color: Int? = null) {
    background = GradientDrawable().apply {
        // A null radius gives square corners.
        cornerRadius = radius ?: 0f
        // A null bgColor gives the colour int 0, which is fully transparent.
        setColor(bgColor?.let { ContextCompat.getColor(context, it) } ?: 0)
        // The stroke is added only when color is given; cornerStroke alone changes nothing.
        color?.let { setStroke(cornerStroke, ContextCompat.getColor(context, it)) }
    }
}

/**
 * Passing true makes the field unfocusable and hides the cursor, and the default TYPE_NULL also
 * keeps the soft keyboard away. Passing false with the default still leaves TYPE_NULL, so pass the
 * inputType the field needs.
 */
fun EditText.setReadOnly(value: Boolean, inputType: Int = InputType.TYPE_NULL) {
    isFocusable = !value
    isFocusableInTouchMode = !value
    isCursorVisible = !value
    this.inputType = inputType
}

fun Context.buildTextView(text: String, bold: Boolean): TextView = TextView(this).apply {
    // The margins are in pixels, 10 above and 10 below, for stacking in a vertical LinearLayout.
    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        .apply { setMargins(0, 10, 0, 10) }
    setTextColor(ContextCompat.getColor(context, R.color.bookingListText))
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
    if (bold) setTypeface(null, Typeface.BOLD)
    this.text = text
}

/**
 * An input field that the screen finds again by its tag.
 */
fun Context.buildEditText(text: String, tag: String): EditText = EditText(this).apply {
    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        .apply { setMargins(0, 10, 0, 10) }
    setTextColor(ContextCompat.getColor(context, R.color.bookingListText))
    // 13 sp, smaller than the 16 sp labels from buildTextView.
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
    setText(text)
    this.tag = tag
}

fun <K> MutableMap<K, Int>.increment(key: K) {
    // A missing key counts as 0, so the first increment stores 1.
    this[key] = (this[key] ?: 0) + 1
}
