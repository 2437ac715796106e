/*
 * Holds a booking record made of nullable fields and lets Android move it between components
 * through a Parcel. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor reads them back in that same order, so the two must always be changed together.
 * Nullable Int and Boolean fields use a presence int (1 or 0), then the value only when it is
 * present. Lists write a presence flag, then a count, then their elements. CREATOR hands incoming
 * parcels to the Parcel constructor.
 */
package com.dorreno.android.data.network.responses

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is a nullable var that defaults to null, so an instance can be built empty and
 * filled in field by field; equals, hashCode and copy come from the data class and cover all
 * constructor properties.
 */
data class EditBookingResponse(
        var actions: List<String>? = null,
        var checkboxBookingEndProcess: Boolean? = null,
        var checklistForms: List<ChecklistBookingResponse>? = null,
        var companyBooking: Int? = null,
        var customBookingDuration: String? = null,
        var date: String? = null,
        var driver: Int? = null,
        var driverFullName: String? = null,
        var endTime: String? = null,
        var event: Int? = null,
        var forklift: Boolean? = null,
        var goodsLift: Boolean? = null,
        var hoist: Boolean? = null,
        var id: Int? = null,
        var journeyType: Int? = null,
        var mainLift: Boolean? = null,
        var manLift: Boolean? = null,
        var numMultipleCheckins: Int? = null,
        var phaseType: Int? = null,
        var porter: Boolean? = null,
        var postcode: String? = null,
        var procoreProjectId: Int? = null,
        var recipientCompanyName: String? = null,
        var recipientContactEmail: String? = null,
        var recipientContactName: String? = null,
        var recipientMobileNumber: String? = null,
        var ref: String? = null,
        var reportCount: Int? = null,
        var resources: List<Int>? = null,
        var stand: String? = null,
        var standName: String? = null,
        var standZone: Int? = null,
        var startTime: String? = null,
        var status: Int? = null,
        var submittalId: Int? = null,
        var submittalName: String? = null,
        var timeslot: Int? = null,
        var userType: Int? = null,
        var vehicle: Int? = null,
        var vehicleCompany: String? = null,
        var vehicleCompanyEmail: String? = null,
        var vehicleDetails: Int? = null,
        var venue: Int? = null,
        var venueName: String? = null,
        var vrn: String? = null
) : Parcelable {
    // Kotlin evaluates arguments left to right, so each argument consumes the next values from the
    // parcel and its position must match writeToParcel exactly. For example, id = 42 is written as
    // 1, 42; here readInt gives 1, and a second readInt gives 42. A null id is written as a single
    // 0, which yields null and consumes nothing more.
    constructor(source: Parcel) : this(
            source.createStringArrayList(),
            source.readInt().let { if (it == 0) null else source.readInt() != 0 },
            // list elements are written without per-item markers, so they are read back one by one
            if (source.readInt() == 0) null else source.readInt().let { count -> ArrayList<ChecklistBookingResponse>(count).apply { repeat(count) { add(ChecklistBookingResponse.CREATOR.createFromParcel(source)) } } },
            source.readInt().let { if (it == 0) null else source.readInt() },
            source.readString(),
            source.readString(),
            source.readInt().let { if (it == 0) null else source.readInt() },
            source.readString(),
            source.readString(),
            source.readInt().let { if (it == 0) null else source.readInt() },
            source.readInt().let { if (it == 0) null else source.readInt() != 0 },
            source.readInt().let { if (it == 0) null else source.readInt() != 0 },
            source.readInt().let { if (it == 0) null else source.readInt() != 0 },
            source.readInt().let { if (it == 0) null else source.readInt() },
            source.readInt().let { if (it == 0) null else source.readInt() },
            source.readInt().let { if (it == 0) null else source.readInt() != 0 },
            source.readInt().let { if (it == 0) null else source.readInt() != 0 },
            source.readInt().let { if (it == 0) null else source.readInt() },
            source.readInt().let { if (it == 0) null else source.readInt() },
            source.readInt().let { if (it == 0) null else source.readInt() != 0 },
            source.readString(),
            source.readInt().let { if (it == 0) null else source.readInt() },
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt().let { if (it == 0) null else source.readInt() },
            source.readInt().let { if (it == 0) null else source.readInt().let { count -> ArrayList<Int>(count).apply { repeat(count) { add(source.readInt()) } } } },
            source.readString(),
            source.readString(),
            source.readInt().let { if (it == 0) null else source.readInt() },
            source.readString(),
            source.readInt().let { if (it == 0) null else source.readInt() },
            source.readInt().let { if (it == 0) null else source.readInt() },
            source.readString(),
            source.readInt().let { if (it == 0) null else source.readInt() },
            source.readInt().let { if (it == 0) null else source.readInt() },
            source.readInt().let { if (it == 0) null else source.readInt() },
            source.readString(),
            source.readString(),
            source.readInt().let { if (it == 0) null else source.readInt() },
            source.readInt().let { if (it == 0) null else source.readInt() },
            source.readString(),
            source.readString()
    )

    // Returns 0 because none of the written fields is a file descriptor.
    override fun describeContents() = 0

    // with(dest) routes every write call to dest. The order of writes here is the wire format that
    // the Parcel constructor reads.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // writeStringList handles a null list itself, and createStringArrayList returns null for
        // it, so actions needs no presence flag.
        writeStringList(actions)
        // writeInt returns Unit, which is not null, so the elvis branch runs only when the field
        // itself is null and never runs after a value has been written.
        checkboxBookingEndProcess?.let {
            writeInt(1)
            writeInt((if (it) 1 else 0))
        } ?: writeInt(0)
        // The layout is flag 1, then the size, then each element's own parcel data written with
        // flags 0. A null list writes only the 0 flag.
        if (checklistForms != null) {
            writeInt(1)
            writeInt(checklistForms!!.size)
            checklistForms?.let {
                // When the size is 0, the range 0..-1 is empty, so no elements are written and the
                // count alone records the empty list.
                for (i in 0..it.size - 1) {
                    checklistForms!![i].writeToParcel(this, 0)
                }
            }
        } else {
            writeInt(0)
        }
        companyBooking?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        // writeString writes null strings itself, and readString returns null for them, so string
        // fields carry no presence int.
        writeString(customBookingDuration)
        writeString(date)
        driver?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        writeString(driverFullName)
        writeString(endTime)
        event?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        forklift?.let {
            writeInt(1)
            writeInt((if (it) 1 else 0))
        } ?: writeInt(0)
        goodsLift?.let {
            writeInt(1)
            writeInt((if (it) 1 else 0))
        } ?: writeInt(0)
        hoist?.let {
            writeInt(1)
            writeInt((if (it) 1 else 0))
        } ?: writeInt(0)
        // This follows the nullable Int pattern: presence 1 and the value, or a single 0.
        id?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        journeyType?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        mainLift?.let {
            writeInt(1)
            writeInt((if (it) 1 else 0))
        } ?: writeInt(0)
        manLift?.let {
            writeInt(1)
            writeInt((if (it) 1 else 0))
        } ?: writeInt(0)
        numMultipleCheckins?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        phaseType?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        porter?.let {
            writeInt(1)
            writeInt((if (it) 1 else 0))
        } ?: writeInt(0)
        writeString(postcode)
        procoreProjectId?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        writeString(recipientCompanyName)
        writeString(recipientContactEmail)
        writeString(recipientContactName)
        writeString(recipientMobileNumber)
        writeString(ref)
        reportCount?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        // The layout is presence flag, count, and then the raw ints. For example, listOf(3, 7) is
        // written as 1, 2, 3, 7.
        if (resources != null) {
            writeInt(1)
            writeInt(resources!!.size)
            resources?.let {
                for (i in 0..it.size - 1) {
                    writeInt(resources!![i])
                }
            }
        } else {
            writeInt(0)
        }
        writeString(stand)
        writeString(standName)
        standZone?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        writeString(startTime)
        status?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        submittalId?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        writeString(submittalName)
        timeslot?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        userType?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        vehicle?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        // The two company strings are written consecutively. The reader relies on this same order,
        // so swapping them would silently exchange their values.
        writeString(vehicleCompany)
        writeString(vehicleCompanyEmail)
        vehicleDetails?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        venue?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        // These are the last two writes. Any field added to the class must be appended in the same
        // position here and in the Parcel constructor.
        writeString(venueName)
        writeString(vrn)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditBookingResponse> = object : Parcelable.Creator<EditBookingResponse> {
            override fun createFromParcel(source: Parcel): EditBookingResponse = EditBookingResponse(source)
            // Returns an array of the requested size that is filled with nulls, which the platform
            // then populates.
            override fun newArray(size: Int): Array<EditBookingResponse?> = arrayOfNulls(size)
        }
    }
}
