/*
 * Parcels a check-in record: three optional ints, a unit string and a list of
 * MultipleCheckinItems. writeToParcel and CREATOR.createFromParcel must stay in lockstep: each
 * nullable int is a 0/1 flag plus value, then the string, then the item count followed by each
 * item in its own format.
 */
package com.dorreno.android.data.db.entities

import android.os.Parcel
import android.os.Parcelable

data class MultipleCheckin(

        var id: Int? = null,
        var booking: Int? = null,
        var defaultQty: Int? = null,
        var unitOfMeasure: String? = null,
        var items: MutableList<MultipleCheckinItems>
) :Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.let { p ->
            id?.let { idValue ->
                p.writeInt(1)
                p.writeInt(idValue)
            } ?: p.writeInt(0)

            booking?.let { b ->
                p.writeInt(1)
                p.writeInt(b)
            } ?: p.writeInt(0)

            defaultQty?.let { dq ->
                p.writeInt(1)
                p.writeInt(dq)
            } ?: p.writeInt(0)

            p.writeString(unitOfMeasure)

            // The count goes first so the reader knows how many items to rebuild; an empty list
            // writes just 0.
            val size: Int = items.size
            p.writeInt(size)
            for (item in items) {
                item.writeToParcel(p, 0)
            }
        }
    }

    companion object CREATOR: Parcelable.Creator<MultipleCheckin> {
        override fun createFromParcel(parcel: Parcel): MultipleCheckin {
            // Example: id = 5 is stored as 1, 5 and read back as 5; a null id stores only 0, so
            // just one int is consumed.
            val id = if (parcel.readInt() != 0) parcel.readInt() else null
            val booking = if (parcel.readInt() != 0) parcel.readInt() else null
            val defaultQty = if (parcel.readInt() != 0) parcel.readInt() else null
            val unitMeasure = parcel.readString()
            val arrayList = mutableListOf<MultipleCheckinItems>()
            val size: Int = parcel.readInt()
            for (i in 0 until size) {
                // Each item reads from the shared parcel at its current position, so items come
                // back in the order they were written.
                arrayList.add(MultipleCheckinItems.CREATOR.createFromParcel(parcel))
            }
            return MultipleCheckin(id, booking, defaultQty, unitMeasure, arrayList)

        }

        override fun newArray(p0: Int): Array<MultipleCheckin?> {
            return arrayOfNulls(p0)
        }
    }
}
