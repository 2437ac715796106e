/*
 * Carries a list of CommentData entries, any of which may be null, through an Android Parcel. The
 * layout is a size, then per entry a 1 and the entry's fields, or a 0 for null. The Parcel
 * constructor and writeToParcel must stay in step on that layout, because Parcel data carries no
 * field names.
 */
package com.dorreno.android.data.network.responses

import android.os.Parcel
import android.os.Parcelable

data class BulkCommentResponse(
    var data: List<CommentData?>
) : Parcelable {
    /**
     * The size read first bounds the loop, and every 0 flag becomes a null element rather than
     * being skipped.
     */
    constructor(parcel: Parcel) : this(mutableListOf<CommentData?>().apply {
        val size = parcel.readInt();
        for (i in 0 until size) {
            var element: CommentData? = null;
            if (parcel.readInt() != 0) element = CommentData.CREATOR.createFromParcel(parcel);
            add(element)
        }

    })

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

    companion object CREATOR : Parcelable.Creator<BulkCommentResponse> {
        override fun createFromParcel(parcel: Parcel): BulkCommentResponse {
            return BulkCommentResponse(parcel)
        }

        override fun newArray(size: Int): Array<BulkCommentResponse?> {
            return arrayOfNulls(size)
        }
    }
}
