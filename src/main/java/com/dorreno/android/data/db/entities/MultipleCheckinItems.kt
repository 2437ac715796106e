/*
 * Carries one check-in item across an Android Parcel by writing its fields in a fixed order and
 * reading them back in that same order. Each nullable Int, nested object and list entry is
 * preceded by a presence flag, 1 or 0, and nested objects write and read themselves through their
 * own writeToParcel or CREATOR. Creator.createFromParcel must consume exactly the sequence
 * writeToParcel produces, so adding or reordering a field means changing both together.
 */
package com.dorreno.android.data.db.entities

import android.os.Parcel
import android.os.Parcelable
import com.dorreno.android.data.network.responses.AttachmentData
import com.dorreno.android.data.network.responses.CommentData

data class MultipleCheckinItems(
    var id: Int? = null,
    var bookingCheckin: Int? = null,
    var checkinNo: Int? = null,
    var quantity: Int? = null,
    var status: Int? = null,
    var checkedInTime: String? = null,
    var checkedOutTime: String? = null,
    var fields: List<FieldObject?>,
    var comment: CommentData? = null,
    var attachments: List<AttachmentData?>? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id != null) {
            dest.writeInt(1)
            dest.writeInt(id!!)
        } else {
            dest.writeInt(0)
        }

        if (bookingCheckin != null) {
            dest.writeInt(1)
            dest.writeInt(bookingCheckin!!)
        } else {
            dest.writeInt(0)
        }

        if (checkinNo != null) {
            dest.writeInt(1)
            dest.writeInt(checkinNo!!)
        } else {
            dest.writeInt(0)
        }

        if (quantity != null) {
            dest.writeInt(1)
            dest.writeInt(quantity!!)
        } else {
            dest.writeInt(0)
        }

        if (status != null) {
            dest.writeInt(1)
            dest.writeInt(status!!)
        } else {
            dest.writeInt(0)
        }

        dest.writeString(checkedInTime)
        dest.writeString(checkedOutTime)

        // fields is never null, so only its size is written before the flagged entries; for
        // example [a, null] writes 2, then 1 and a's data, then 0.
        dest.writeInt(fields.size)
        for (v in fields) {
            if (v != null) {
                dest.writeInt(1)
                v.writeToParcel(dest, 0)
            } else {
                dest.writeInt(0)
            }
        }

        if (comment != null) {
            dest.writeInt(1)
            comment!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        // The outer flag lets the reader tell a null list from an empty one: null writes just 0,
        // while an empty list writes 1 then 0.
        if (attachments != null) {
            dest.writeInt(1)
            dest.writeInt(attachments!!.size)
            for (v in attachments!!) {
                if (v != null) {
                    dest.writeInt(1)
                    v.writeToParcel(dest, 0)
                } else {
                    dest.writeInt(0)
                }
            }
        } else {
            dest.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<MultipleCheckinItems> {
        override fun createFromParcel(source: Parcel): MultipleCheckinItems {
            // Kotlin evaluates these arguments left to right, so each flag read is followed by its
            // value read in write order.
            return MultipleCheckinItems(
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) source.readInt() else null,
                source.readString(),
                source.readString(),
                List(source.readInt()) {
                    if (source.readInt() != 0) FieldObject.CREATOR.createFromParcel(source) else null
                },
                if (source.readInt() != 0) CommentData.CREATOR.createFromParcel(source) else null,
                if (source.readInt() != 0) List(source.readInt()) {
                    if (source.readInt() != 0) AttachmentData.CREATOR.createFromParcel(source) else null
                } else null
            )
        }

        override fun newArray(size: Int): Array<out MultipleCheckinItems?> {
           return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
