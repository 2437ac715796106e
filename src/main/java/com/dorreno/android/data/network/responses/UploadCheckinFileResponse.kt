/*
 * Wraps one AttachmentData and makes the wrapper parcelable by handing both writing and reading to
 * that object's own CREATOR and writeToParcel, with no bytes of its own.
 */
package com.dorreno.android.data.network.responses

import android.os.Parcel
import android.os.Parcelable

data class UploadCheckinFileResponse(
    var data: AttachmentData
) : Parcelable {
    constructor(source: Parcel) : this(
        AttachmentData.CREATOR.createFromParcel(source)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No presence flag is written because data is non-nullable, and the constructor reads it
        // straight back through AttachmentData.CREATOR.
        data.writeToParcel(dest, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadCheckinFileResponse> = object : Parcelable.Creator<UploadCheckinFileResponse> {
            override fun createFromParcel(source: Parcel): UploadCheckinFileResponse = UploadCheckinFileResponse(source)
            override fun newArray(size: Int): Array<UploadCheckinFileResponse?> = arrayOfNulls(size)
        }
    }
}
