/*
 * Plain-function forms of the ViewUtils.kt helpers, plus request-progress and booking-status
 * helpers. onStarted shows the bar and blocks touches, and onSuccess or onFailure must follow to
 * undo both, otherwise the window stays untouchable. getStatus and getButtonColorWithStroke map
 * the same status integers to a label and to a colour.
 */
package com.dorreno.android.util

import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Dictionary
import com.dorreno.android.data.db.entities.Translations

// The screens' helpers called with the receiver as the first argument, beside their extension
// forms in ViewUtils.kt.

fun toast(context: Context, message: String) = context.toast(message)

fun snackbar(view: View, message: String) = view.snackbar(message)

fun show(view: View) = view.show()

fun hide(view: View) = view.hide()

fun showDialog(context: Context, title: String, message: String, onSuccess: () -> Unit) =
    context.showDialog(title, message, onSuccess)

fun getTranslations(languageCode: String, translations: Translations): Dictionary =
    languageCode.getTranslations(translations)

fun setRoundedStrokeBackground(view: View, radius: Float?, bgColor: Int?, cornerStroke: Int, color: Int?) =
    view.setRoundedStrokeBackground(radius, bgColor, cornerStroke, color)

/**
 * A request has started: the bar shows and the window takes no touches until it ends.
 */
fun onStarted(progressBar: ProgressBar?, window: Window?) {
    progressBar?.show()
    // FLAG_NOT_TOUCHABLE makes the whole window ignore touches, so nothing can be tapped again
    // while a request runs.
    window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
}

/**
 * Hides the bar and lifts the touch block; a snackbar appears only when both message and view are
 * given.
 */
fun onSuccess(progressBar: ProgressBar?, window: Window?, message: String? = null, view: View? = null) {
    progressBar?.hide()
    window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    if (message != null) view?.snackbar(message)
}

/**
 * Failure undoes exactly what success undoes; the only difference is that the message and view are
 * required here.
 */
fun onFailure(progressBar: ProgressBar?, window: Window?, message: String, view: View) =
    onSuccess(progressBar, window, message, view)

/**
 * The label of a booking status, as Booking.getStatus gives it.
 */
fun getStatus(context: Context, status: Int?): String = when (status) {
    // Any value outside 0 to 6, including null, gives the for-approval label.
    0 -> context.getString(R.string.scheduled)
    1 -> context.getString(R.string.checkedin)
    2 -> context.getString(R.string.checkedout)
    3 -> context.getString(R.string.refused)
    4 -> context.getString(R.string.declined)
    5 -> context.getString(R.string.canceled)
    6 -> context.getString(R.string.provisional)
    else -> context.getString(R.string.forapproval)
}

/**
 * Outlines the button and colours its text by the booking status.
 */
fun getButtonColorWithStroke(status: Int, button: Button) {
    // Codes 3, 4 and 5 share red. Code 6 and any other value fall to colorAccent, so status 6 is
    // accent-coloured.
    val color = when (status) {
        0 -> R.color.btn_blue
        1 -> R.color.btn_green
        2 -> R.color.colorGrey
        3, 4, 5 -> R.color.btn_red
        else -> R.color.colorAccent
    }
    // White fill, a 3 px stroke and text in the status colour give an outlined button.
    button.setRoundedStrokeBackground(25f, R.color.colorWhite, 3, color)
    button.setTextColor(ContextCompat.getColor(button.context, color))
}

fun setButtonColor(context: Context, button: Button, colorRes: Int) {
    // Fill and stroke in the same colour with white text give a solid button, unlike the outlined
    // one above.
    button.setRoundedStrokeBackground(25f, colorRes, 3, colorRes)
    button.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
}
