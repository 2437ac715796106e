/*
 * Holds a venue's name, URL component and URL, and flattens it into an Android Parcel so it can
 * travel between components.
 */
package com.dorreno.android.data.db.entities

import android.os.Parcel
import android.os.Parcelable

data class Venue(
    var name: String? = null,
    var urlComponent: String? = null,
    var url: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Writes the three strings in the same order the Parcel constructor reads them back;
     * reordering either side swaps the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(urlComponent)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Venue> {
        override fun createFromParcel(parcel: Parcel): Venue {
            return Venue(parcel)
        }

        override fun newArray(size: Int): Array<Venue?> {
            return arrayOfNulls(size)
        }
    }
}
