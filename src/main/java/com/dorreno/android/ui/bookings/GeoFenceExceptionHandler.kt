/*
 * Coroutine exception handler that reports geofence errors to the booking listener, choosing its
 * reaction by the action string it was built with.
 */
package com.dorreno.android.ui.bookings

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class GeoFenceExceptionHandler(
    private val model: BookingsViewModel,
    private val action: String
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // For the two listed actions the exception message goes to onFailure, or the text "null"
        // if there is no message. Any other action reports an empty success and drops the error.
        when(action){
            "START_SUCCESS_CORETEX" -> {
                model.bookingListener?.onFailure(exception.message.toString())
            }
            "COMPLETE_SUCCESS_CORETEX" -> {
                model.bookingListener?.onFailure(exception.message.toString())
            }
            else -> {
                model.bookingListener?.onSuccess("")
            }
        }
    }
}
