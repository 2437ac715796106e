/*
 * Moves a checklist booking reply, made of an id, a form number and a list of answers, through an
 * Android Parcel. Each of the three nullable fields is written as a presence flag, and the value
 * follows only when the flag is 1. CREATOR reads the flags and values in the same order to rebuild
 * the object. Any added field needs matching code in both writeToParcel and createFromParcel.
 */
package com.dorreno.android.data.network.responses

import android.os.Parcel
import android.os.Parcelable
import com.dorreno.android.data.db.entities.ChecklistAnswer

data class ChecklistBookingResponse(

    var id: Int? = null,
    var form: Int? = null,
    var answers: List<ChecklistAnswer>? = null
) : Parcelable {


    /**
     * The order here is id, form, answers, and it must match the reads in createFromParcel
     * exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(id!!);
        }

        if (form == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(form!!);
        }

        if (answers == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // The answers carry no per-element flag, since the list type does not allow null
            // entries.
            parcel.writeInt(answers!!.size);
            for (i in 0 until answers!!.size) {
                answers!![i].writeToParcel(parcel, 0);
            }
        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR : Parcelable.Creator<ChecklistBookingResponse> {
        override fun createFromParcel(parcel: Parcel): ChecklistBookingResponse {
            // Each value is read only after a nonzero flag, so a null id costs one int instead of
            // two.
            val id = if (parcel.readInt() != 0) parcel.readInt() else null
            val form = if (parcel.readInt() != 0) parcel.readInt() else null
            val answers: ArrayList<ChecklistAnswer>? = if (parcel.readInt() != 0) {
                ArrayList<ChecklistAnswer>().apply {
                    // The count is read once to form the range, so the layout 1, 2, answer, answer
                    // yields a list of two answers.
                    for (i in 0 until parcel.readInt()) {
                        add(ChecklistAnswer.CREATOR.createFromParcel(parcel))
                    }
                }
            } else null
            return ChecklistBookingResponse(id,form,answers)
        }

        override fun newArray(size: Int): Array<ChecklistBookingResponse?> {
            return arrayOfNulls(size)
        }
    }

}
