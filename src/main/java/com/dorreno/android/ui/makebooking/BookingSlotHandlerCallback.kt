/*
 * A singleton no-argument callback whose invoke does nothing when called.
 */
package com.dorreno.android.ui.makebooking

object BookingSlotHandlerCallback  : ()-> Unit {
    override fun invoke() {

    }

}
