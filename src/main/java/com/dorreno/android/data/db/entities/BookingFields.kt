/*
 * Carries a booking field's id, label and required flag through a Parcel, field by field in a
 * fixed order.
 */
package com.dorreno.android.data.db.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * A field that each check-in of a booking fills in.
 */
data class BookingFields(
    var id: Int? = null,
    var label: String? = null,
    var required: Boolean? = null
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes; readValue keeps a null id or required as null, and
     * a value of any other type becomes null through as?.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(label)
        parcel.writeValue(required)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BookingFields> {
        override fun createFromParcel(parcel: Parcel) = BookingFields(parcel)
        override fun newArray(size: Int): Array<BookingFields?> = arrayOfNulls(size)
    }
}
