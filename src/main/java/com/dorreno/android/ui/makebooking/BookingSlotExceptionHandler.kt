/*
 * Coroutine exception handler that shows any uncaught coroutine failure as an error dialog on the
 * stored Android context, with BookingSlotHandlerCallback as its callback.
 */
package com.dorreno.android.ui.makebooking

import android.content.Context

import com.dorreno.android.R
import com.dorreno.android.util.showDialog

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class BookingSlotExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val context: Context?
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The stored context is used rather than the coroutine context parameter, and it is
        // non-null asserted, so a handler built with null throws here.
        val dialogContext = this.context!!
        val errorString = dialogContext.getString(R.string.error)
        // A null exception message becomes the text "null".
        dialogContext.showDialog(errorString, exception.message.toString(), BookingSlotHandlerCallback)
    }
}
