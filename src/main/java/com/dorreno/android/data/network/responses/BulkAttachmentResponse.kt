/*
 * Carries a list of AttachmentData entries, any of which may be null, through an Android Parcel.
 * writeToParcel writes the list size, then for each entry either a 1 followed by that entry's own
 * fields or a lone 0 for null. The Parcel constructor reads that exact sequence back, so the two
 * must change together.
 */
package com.dorreno.android.data.network.responses

import android.os.Parcel
import android.os.Parcelable

data class BulkAttachmentResponse(
    var data: List<AttachmentData?>
) : Parcelable {
    /**
     * Nulls keep their positions: for data [a, null] the parcel holds 2, 1, a's fields, 0, and
     * this rebuilds [a, null].
     */
    constructor(parcel: Parcel) : this(mutableListOf<AttachmentData?>().apply {
        val size = parcel.readInt();
        for (i in 0 until size) {
            var element: AttachmentData? = null;
            if (parcel.readInt() != 0) element = AttachmentData.createFromParcel(parcel);
            add(element)
        }

    })

    /**
     * Each entry is preceded by a presence flag, because the reader has no other way to tell a
     * null slot from the start of an entry.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.data.size);
        for (element in data) {
            if (element != null) {
                parcel.writeInt(1);
                element.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }

        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR : Parcelable.Creator<BulkAttachmentResponse> {
        override fun createFromParcel(parcel: Parcel): BulkAttachmentResponse {
            return BulkAttachmentResponse(parcel)
        }

        override fun newArray(size: Int): Array<BulkAttachmentResponse?> {
            return arrayOfNulls(size)
        }
    }
}
