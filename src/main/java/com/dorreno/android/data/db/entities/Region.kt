/*
 * Holds nullable region, url and email strings and parcels them in that fixed order.
 */
package com.dorreno.android.data.db.entities

import android.os.Parcel
import android.os.Parcelable

data class Region (
    var region: String? = null,
    var url: String? = null,
    var email: String? = null
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes, so reordering either side alone swaps field
     * values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(region)
        parcel.writeString(url)
        parcel.writeString(email)

    }

    override fun describeContents(): Int {
        return 0


    }

    /**
     * Android looks up this CREATOR; newArray yields an array of null slots.
     */
    companion object CREATOR : Parcelable.Creator<Region> {
        override fun createFromParcel(parcel: Parcel): Region {
            return Region(parcel)
        }

        override fun newArray(size: Int): Array<Region?> {
            return arrayOfNulls(size)
        }
    }
}
