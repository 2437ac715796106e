/*
 * Holds one comment's text, timestamps, the entity it belongs to and its author, and can be
 * written to and rebuilt from a Parcel. writeToParcel and the Parcel constructor must handle the
 * eight fields in the same order.
 */
package com.dorreno.android.data.network.responses

import android.os.Parcel
import android.os.Parcelable

data class CommentData(
    var content: String? = null,
    var creation_date: String? = null,
    var entity_class: String? = null,
    var entity_id: Int? = null,
    var id: String? = null,
    var last_modified: String? = null,
    var localDatetime: String? = null,
    var user: User? = null
) : Parcelable {
    // Nullable values are preceded by a flag telling whether they are present
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        if (source.readInt() != 0) source.readInt() else null,
        source.readString(),
        source.readString(),
        source.readString(),
        if (source.readInt() != 0) User.CREATOR.createFromParcel(source) else null
    )

    /**
     * Returns 0 because only strings, ints and a User are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeString(content)
            writeString(creation_date)
            writeString(entity_class)
            // Kotlin cannot smart-cast a var property, so the value is copied to a local before
            // the null check.
            val entityId = entity_id
            if (entityId != null) {
                // The flag comes before the value, so entity_id 42 writes 1 then 42, while null
                // writes only 0; the reader takes a second int only after a nonzero flag.
                writeInt(1)
                writeInt(entityId)
            } else {
                writeInt(0)
            }
            writeString(id)
            writeString(last_modified)
            writeString(localDatetime)
            val commentUser = user
            if (commentUser != null) {
                writeInt(1)
                // User's fields are written inline with no length prefix, so User's own write
                // order must match what User.CREATOR reads back in the constructor.
                commentUser.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentData> = object : Parcelable.Creator<com.dorreno.android.data.network.responses.CommentData> {
            override fun createFromParcel(source: Parcel): CommentData = CommentData(source)
            override fun newArray(size: Int): Array<CommentData?> = arrayOfNulls(size)
        }
    }
}
