/*
 * Parcels a multiple check-in together with its booking fields. The nested MultipleCheckin writes
 * itself first with no presence flag, so it can never be null. Next comes the list size, then each
 * entry behind a 1 or 0 presence flag.
 */
package com.dorreno.android.data.db.entities

import android.os.Parcel
import android.os.Parcelable

data class MultipleCheckinsData(
    var multipleCheckin: MultipleCheckin,
    var bookingFields: List<BookingFields?>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        multipleCheckin.writeToParcel(dest, 0)
        dest.writeInt(bookingFields.size)
        for (v in bookingFields) {
            if (v != null) {
                dest.writeInt(1)
                v.writeToParcel(dest, 0)
            } else {
                dest.writeInt(0)
            }
        }
    }

    class Creator : Parcelable.Creator<MultipleCheckinsData> {
        override fun createFromParcel(source: Parcel): MultipleCheckinsData {
            // Reads in the same order as writeToParcel: the check-in first, then the size that
            // sets how many flagged entries List reads.
            return MultipleCheckinsData(
                MultipleCheckin.CREATOR.createFromParcel(source),
                List(source.readInt()) {
                    if (source.readInt() != 0) BookingFields.CREATOR.createFromParcel(source)
                    else null
                }
            )
        }

        override fun newArray(size: Int): Array<out MultipleCheckinsData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}
