/*
 * Flattens an optional integer field and an optional string value into a Parcel and rebuilds them
 * through CREATOR, reading the parcel in the same order it was written.
 */
package com.dorreno.android.data.db.entities

import android.os.Parcel
import android.os.Parcelable

data class FieldObject(
        var field: Int? = null,
        var value: String? = null): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        // a single 0 marks a missing field, otherwise 1 followed by the value
        field?.let { f ->
            parcel.writeInt(1)
            parcel.writeInt(f)
        } ?: parcel.writeInt(0)
        parcel.writeString(value)
    }

    companion object CREATOR: Parcelable.Creator<FieldObject> {
        override fun createFromParcel(parcel: Parcel): FieldObject {
            // Reads mirror writeToParcel: the flag decides whether a second int follows, so
            // changing either side alone misaligns the string read.
            return FieldObject(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString())
        }

        override fun newArray(p0: Int): Array<FieldObject?> {
            return arrayOfNulls(p0)
        }
    }


}
