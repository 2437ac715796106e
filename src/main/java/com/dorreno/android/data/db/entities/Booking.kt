/*
 * Holds one booking's vehicle, company, contact, driver, schedule and event details, and lets
 * Android pass it between components as a Parcelable. The parcel constructor reads fields in the
 * same order that writeToParcel writes them, so the two must always change together. CREATOR
 * rebuilds instances from a parcel. Three helpers turn a status code and date strings into display
 * text through shared utility functions.
 */
package com.dorreno.android.data.db.entities

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.dorreno.android.R
import com.dorreno.android.util.Datetime

/**
 * Every field defaults to null except attachments and multipleCheckinsData, so any caller of this
 * constructor must pass those two explicitly.
 */
data class Booking (
        var vehicleType: String? = null,
        var vehicleVrn: String? = null,
        var companyName: String? = null,
        var resources: String? = null,
        var booking: Int? = null,
        var bookingRef: String? = null,
        var status: Int? = null,
        var accessPointName: String? = null,
        var standZone: String? = null,
        var scheduledTimeInDate: String? = null,
        var scheduledTimeIn: String? = null,
        var scheduledTimeInTime: String? = null,
        var scheduledTimeOut: String? = null,
        var eventUserType: String? = null,
        var contactPhone: String? = null,
        var contactName: String? = null,
        var contactEmail: String? = null,
        var driverName: String? = null,
        var driverLastName: String? = null,
        var driverEmail: String? = null,
        var driverPhone: String? = null,
        var driverLicenceNumber: String? = null,
        var eventName: String? = null,
        var vehicleCompany: String? = null,
        var procoreSubmittal: String? = null,
        var creation: Creation? = null,
        var attachments: List<Attachments>,
        var multipleCheckinsData: MultipleCheckinsData?
) : Parcelable {

    /**
     * Parcel reads are positional: each read must match the write at the same position in
     * writeToParcel, or every later field gets shifted data. attachments is rebuilt as a new
     * ArrayList that readList fills.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Creation::class.java.classLoader),
        ArrayList<Attachments>().apply { parcel.readList(this, Attachments::class.java.classLoader) },
        parcel.readParcelable(MultipleCheckinsData::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vehicleType)
        parcel.writeString(vehicleVrn)
        parcel.writeString(companyName)
        parcel.writeString(resources)
        // writeValue is used instead of writeInt so that a null booking or status stays distinct
        // from zero; readValue with as? Int in the constructor brings the null back.
        parcel.writeValue(booking)
        parcel.writeString(bookingRef)
        parcel.writeValue(status)
        parcel.writeString(accessPointName)
        parcel.writeString(standZone)
        parcel.writeString(scheduledTimeInDate)
        parcel.writeString(scheduledTimeIn)
        parcel.writeString(scheduledTimeInTime)
        parcel.writeString(scheduledTimeOut)
        parcel.writeString(eventUserType)
        parcel.writeString(contactPhone)
        parcel.writeString(contactName)
        parcel.writeString(contactEmail)
        parcel.writeString(driverName)
        parcel.writeString(driverLastName)
        parcel.writeString(driverEmail)
        parcel.writeString(driverPhone)
        parcel.writeString(driverLicenceNumber)
        parcel.writeString(eventName)
        parcel.writeString(vehicleCompany)
        parcel.writeString(procoreSubmittal)
        // creation and multipleCheckinsData may be null. writeParcelable records the null, and
        // readParcelable returns null for it.
        parcel.writeParcelable(creation, flags)
        parcel.writeList(attachments)
        parcel.writeParcelable(multipleCheckinsData, flags)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Android looks up when it
     * unparcels a Booking.
     */
    companion object CREATOR : Parcelable.Creator<Booking> {
        override fun createFromParcel(parcel: Parcel): Booking {
            return Booking(parcel)
        }

        override fun newArray(size: Int): Array<Booking?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Takes the status code as an argument instead of reading this instance's status field, then
     * delegates to the shared util function.
     */
    fun getStatus(context: Context, status: Int?): String = com.dorreno.android.util.getStatus(context, status)

    /**
     * Both times use the same pattern, which falls back to "hh:mm aa" when format is null. The
     * result is the formatted in-time, then " - ", then the formatted out-time.
     */
    fun getTimeInOut(dateIn: String, dateOut: String, format: String?): String {
        return (Datetime.getTimeFromDate(dateIn, format?: "hh:mm aa") + " - ") +
                (Datetime.getTimeFromDate(dateOut, format?: "hh:mm aa"))
    }

    /**
     * A null format falls back to "MM-dd-yyyy". Parsing and formatting are left to
     * Datetime.getFormatedDate.
     */
    fun getFormattedDate(dateIn: String, format: String?): String {
        return Datetime.getFormatedDate(dateIn, format?: "MM-dd-yyyy")
    }

}
