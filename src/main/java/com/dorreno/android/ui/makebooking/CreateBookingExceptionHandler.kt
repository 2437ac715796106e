/*
 * Coroutine exception handler for booking creation that reports any uncaught exception's message
 * to the view model's listener and clears the booking response.
 */
package com.dorreno.android.ui.makebooking

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CreateBookingExceptionHandler(key: CoroutineContext.Key<*>, private val viewModel: MakeBookingViewModel): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // toString() turns a null message into the text "null" instead of failing.
        viewModel.bookingListener?.onFailure(exception.message.toString())
        viewModel._bookingResponse.postValue(null)
    }
}
