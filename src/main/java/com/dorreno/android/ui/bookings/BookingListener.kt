/*
 * Callbacks for a booking operation's start, success and failure.
 */
package com.dorreno.android.ui.bookings

interface BookingListener{
    fun onStarted()

    fun onSuccess(message: String?)

    fun onFailure(message: String)
}
