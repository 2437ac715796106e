/*
 * Exposes DetailsFragment's bookingDetails property as a bound, writable property reference; get
 * and set both go straight to the fragment given to the constructor.
 */
package com.dorreno.android.ui.bookings.details

import com.dorreno.android.data.db.entities.Booking

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class BookingDetailsReference(fragment: DetailsFragment) :
    MutablePropertyReference0Impl(fragment, DetailsFragment::class.java, "bookingDetails", "getBookingDetails()Lcom/dorreno/android/data/db/entities/Booking;", 0) {
    override fun get(): Any? = (this.receiver as DetailsFragment).bookingDetails
    /**
     * A null or non-Booking value fails the cast before the fragment's property is written.
     */
    override fun set(value: Any?) { (this.receiver as DetailsFragment).bookingDetails = value as Booking }
}
