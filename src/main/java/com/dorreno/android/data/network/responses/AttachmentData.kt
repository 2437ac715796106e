/*
 * Holds the metadata of one attachment, with every field nullable, and lets it travel through a
 * Parcel. The Parcel constructor reads the fields in exactly the order that writeToParcel writes
 * them. CREATOR builds new instances through that constructor.
 */
package com.dorreno.android.data.network.responses

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is a mutable var that defaults to null, so an empty instance can be built and
 * filled in later.
 */
data class AttachmentData(
    var archived: Boolean? = null,
    var attachment: String? = null,
    var editable_file_name: String? = null,
    var entity_id: Int? = null,
    var file_name: String? = null,
    var id: String? = null,
    var name: String? = null,
    var uploaded_at: String? = null,
    var uploaded_by: Int? = null,
    var uploaded_by_email: String? = null,
    var uploaded_by_username: String? = null
) : Parcelable {
    // Written by hand: the screens read CREATOR from Kotlin, which cannot see a generated one.
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Keep this order in step with the Parcel constructor. The nullable Boolean and Int fields use
     * writeValue so that null survives the trip. They are read back with readValue and a safe
     * cast.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(archived)
        parcel.writeString(attachment)
        parcel.writeString(editable_file_name)
        parcel.writeValue(entity_id)
        parcel.writeString(file_name)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(uploaded_at)
        parcel.writeValue(uploaded_by)
        parcel.writeString(uploaded_by_email)
        parcel.writeString(uploaded_by_username)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR gives the static CREATOR field that Parcelable requires.
     * newArray returns slots filled with null.
     */
    companion object CREATOR : Parcelable.Creator<AttachmentData> {
        override fun createFromParcel(parcel: Parcel) = AttachmentData(parcel)
        override fun newArray(size: Int): Array<AttachmentData?> = arrayOfNulls(size)
    }
}
