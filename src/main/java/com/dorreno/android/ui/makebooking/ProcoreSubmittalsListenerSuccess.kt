/*
 * Reports success with an empty message to the booking listener, if set.
 */
package com.dorreno.android.ui.makebooking

internal suspend fun MakeBookingViewModel.procoreSubmittalsListenerSuccess() {
    bookingListener?.onSuccess("")
}
