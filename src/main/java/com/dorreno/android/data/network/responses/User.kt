/*
 * Holds a user's email, names and numeric id, and can be written to and rebuilt from a Parcel,
 * including as the nested author inside CommentData.
 */
package com.dorreno.android.data.network.responses

import android.os.Parcel
import android.os.Parcelable

data class User(
    var email: String? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var user_id: Int? = null
) : Parcelable {
    // user_id is preceded by a flag telling whether it is present
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        if (source.readInt() != 0) source.readInt() else null
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeString(email)
            writeString(first_name)
            writeString(last_name)
            // The local copy lets the var be smart-cast after the null check.
            val userId = user_id
            if (userId != null) {
                writeInt(1)
                writeInt(userId)
            } else {
                // For a null id only the 0 flag is written, so the reader reads no value; an id of
                // 7 writes 1 then 7.
                writeInt(0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(source: Parcel): User = User(source)
            override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
        }
    }
}
