/*
 * Parcelize generates the parcel code for who made a booking and that person's contact details.
 */
package com.dorreno.android.data.db.entities

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Who made a booking.
 */
@Parcelize
data class Creation(
    var user: BookBy? = null
) : Parcelable

@Parcelize
data class BookBy(
    var fullName: String? = null,
    var company: String? = null,
    var email: String? = null,
    var phone: String? = null
) : Parcelable
