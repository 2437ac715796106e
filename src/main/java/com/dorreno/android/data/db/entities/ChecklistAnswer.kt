/*
 * Carries one checklist answer between Android components as a Parcelable. writeToParcel flattens
 * id, question and value, and Creator rebuilds an equal object by reading the same fields in the
 * same order.
 */
package com.dorreno.android.data.db.entities

import android.os.Parcel
import android.os.Parcelable

data class ChecklistAnswer constructor(
    var id: Int? = null,
    var question: Int? = null,
    var value: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable Int is written as a presence flag followed by the value
        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }

        val question = this.question
        if (question != null) {
            parcel.writeInt(1)
            parcel.writeInt(question)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChecklistAnswer> {
        /**
         * Reads must mirror writeToParcel's order exactly; a zero flag skips the following int
         * read, so reordering either side shifts and corrupts every later field.
         */
        override fun createFromParcel(parcel: Parcel): ChecklistAnswer {
            return ChecklistAnswer(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChecklistAnswer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChecklistAnswer> = Creator()
    }

}
