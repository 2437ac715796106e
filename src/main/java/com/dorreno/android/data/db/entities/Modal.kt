/*
 * Passes an optional id and name through a Parcel; id uses writeValue/readValue, which stores its
 * own type tag, so null round-trips without a separate flag.
 */
package com.dorreno.android.data.db.entities

import android.os.Parcel
import android.os.Parcelable

data class Modal(
        var id: Int? = null,
        var name: String? = null):Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Modal> {
        override fun createFromParcel(parcel: Parcel): Modal {
            return Modal(parcel)
        }

        override fun newArray(size: Int): Array<Modal?> {
            return arrayOfNulls(size)
        }
    }
}
