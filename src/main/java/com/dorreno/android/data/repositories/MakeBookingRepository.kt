/*
 * Sends booking requests to MyApi for a venue. It looks up events, dates, resources, slots,
 * drivers, vehicles, checklist forms and Procore data, then creates or updates a booking. Each
 * method is a suspend function, so it must run inside a coroutine, and it hands its single api
 * call to apiRequest or apiResponse from SafeApiRequest. The class keeps no state besides the api.
 * Ids chosen from the lookup results come back as arguments to bookingSlot, bookingResourceSlot
 * and finally createBooking, which builds one JSON body from them.
 */
package com.dorreno.android.data.repositories

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.dorreno.android.data.db.entities.BookingDuration
import com.dorreno.android.data.db.entities.ChecklistFormJson
import com.dorreno.android.data.db.entities.Driver
import com.dorreno.android.data.db.entities.EventFilter
import com.dorreno.android.data.db.entities.NewBooking
import com.dorreno.android.data.db.entities.PhaseDate
import com.dorreno.android.data.db.entities.ProcoreProjectId
import com.dorreno.android.data.db.entities.ProcoreSubmittals
import com.dorreno.android.data.db.entities.Resource
import com.dorreno.android.data.db.entities.Vehicle
import com.dorreno.android.data.network.MyApi
import com.dorreno.android.data.network.SafeApiRequest
import com.dorreno.android.data.network.responses.BookingEventResponse
import com.dorreno.android.data.network.responses.BookingSlotResponse
import com.dorreno.android.data.network.responses.ChecklistFormResponse
import com.dorreno.android.data.network.responses.ResourceSlotResponse

/**
 * Every method builds the arguments for one MyApi call and returns that call's result through
 * SafeApiRequest, so failures surface however that base class reports them.
 */
@Suppress("MemberVisibilityCanBePrivate")
class MakeBookingRepository(private val api: MyApi): SafeApiRequest() {

    suspend fun eventFilter(fromDate: String?, venue: String?): List<EventFilter> {
        return apiRequest { api.eventFilter(fromDate,venue)}
    }

    suspend fun bookingByEventId(eventId: Int?, venue: String?): BookingEventResponse {
        return apiRequest { api.bookingByEventId(eventId,venue)}
    }

    suspend fun bookEventDates(eventId: Int?, venue: String?): List<PhaseDate> {
        return apiRequest { api.bookEventDates(eventId,venue)}
    }

    suspend fun resourceList(standZone: Int?, venue: String?, enableStandZone: Boolean): List<Resource>{
        val map = HashMap<String, String>()
        // The zone id is sent as standZone when enableStandZone is true, and as accessPoint
        // otherwise. A null standZone sends neither key. For example, standZone = 12 with the flag
        // false gives accessPoint=12.
        standZone?.let { if(enableStandZone) map["standZone"] = "$it" else map["accessPoint"] = "$it" }
        // venue is always put in the map. Calling toString on a null String? gives the text
        // "null", so a missing venue is sent as that word rather than left out.
        map["venue"] = venue.toString()
        return apiRequest { api.resourceListMap(map) }
    }

    suspend fun customBookingDuration(venue: String?): List<BookingDuration>{
        return apiRequest{api.customBookingDuration(venue)}
    }

    /**
     * Builds a query map that holds only the non-null arguments, so the server sees just the
     * filters that were set. Unlike most of the lookups, it goes through apiResponse, and its
     * return type is nullable.
     */
    suspend fun bookingSlot(customBookingDuration: String?, date: Int?, datestring: String?,
        event: Int?, journeyType: Int?, standZone: Int?, userType: Int?, vehicle: Int?,
        venue: String?, enableStandZone: Boolean
    ) : BookingSlotResponse?{
        val map = HashMap<String, String>()
        standZone?.let { if(enableStandZone) map["standZone"] = "$it" else map["accessPoint"] = "$it" }

        // An empty duration string is treated like null and omitted, so "" never reaches the
        // server.
        if(customBookingDuration.isNullOrEmpty().not()) map["customBookingDuration"] = customBookingDuration.toString()
        date?.let { map["date"] = "$it" }
        datestring?.let { map["datestring"] = "$it" }
        event?.let { map["event"] = "$it" }
        journeyType?.let { map["journeyType"] = "$it" }
        userType?.let { map["userType"] = "$it" }
        vehicle?.let { map["vehicle"] = "$it" }
        map["venue"] = venue.toString()
        return apiResponse { api.bookingSlot(map) }
    }

    suspend fun bookingResourceSlot(
        customBookingDuration: String?,
        event: Int?,
        dateString: String?,
        resources: Int?,
        venue: String?,
    ): ResourceSlotResponse{
        return apiRequest {
            api.bookingResourceSlot(customBookingDuration,event,dateString,resources,venue)
        }
    }

    //Procore
    suspend fun procoreProjectId(venue: String?): ProcoreProjectId {
        // Both Procore calls pass the fixed text "procore" in front of the caller's values.
        return apiRequest { api.procoreProjectId("procore", venue)}
    }

    suspend fun procoreSubmittals(projectId: String?, venue: String?): List<ProcoreSubmittals> {
        return apiRequest { api.procoreSubmittals("procore", projectId, venue)}
    }

    //Driver
    suspend fun driverList(venue: String?): List<Driver>{
        return apiRequest{api.driverList(venue)}
    }

    suspend fun vehicleList(venue: String?): List<Vehicle>{
        return apiRequest{api.vehicleList(venue)}
    }

    suspend fun addDriver(
        firstName: String?,
        lastName: String?,
        mobile: String?,
        license: String?,
        venue: String?
    ): Driver {
        return apiRequest { api.addDriver(firstName,lastName,mobile,license,venue) }
    }

    suspend fun addVehicle(
        make: String?,
        model: String?,
        color: String?,
        vrn: String?,
        venue: String?
    ): Vehicle {
        return apiRequest { api.addVehicle(make,model,color,vrn,venue) }
    }

    //Checklist
    suspend fun checklistFlexibleForm(active: Int?, showOn: Int?, template: Int?, venue: String?): List<ChecklistFormResponse> {
        return apiRequest { api.checklistFlexibleForm(active,showOn,template,venue)}
    }

    /**
     * Writes the body as a Gson JsonObject in three groups. Core ids are always written, optional
     * text and ids only when present, and the facility flags as true or false every time.
     */
    suspend fun createBooking(
        action: String?,
        mEventId: Int?,
        mDateId: Int?,
        mDateValue: String?,
        mJourneyType: Int?,
        mNumMultipleCheckins: String?,
        mRecipientCompanyName: String?,
        mRecipientContactEmail: String?,
        mRecipientContactName: String?,
        mRecipientMobileNumber: String?,
        mDeliveryAreaId: Int?,
        mTimesId: Int?,
        mDriverUnknown: Boolean,
        mUserTypeId: Int?,
        mVehicleTypeId: Int?,
        mVehicleCompany: String?,
        mVehicleCompanyEmail: String?,
        mVehicleInfoId: Int?, //nullable
        mDriverId: Int?, //nullable
        mforkLift: Boolean,
        mGoodsLift: Boolean,
        mHoist: Boolean,
        mMainLift: Boolean,
        mManLift: Boolean,
        mPorter: Boolean,
        mResourceId: List<Int?>?, //nullable
        mResourceOnlyBooking: Boolean,
        mPlateName: String?,
        mStand: String?,
        mStandName: String?,
        mCustomBookingDuration: String?,
        mProcoreProjectId: Int?,
        mSubmittalId: Int?,
        mSubmittalName: String?,
        mCheckListForm: List<ChecklistFormJson>?, //nullable
        enableStandZone: Boolean,
        urlComponent: String?
    ): NewBooking?{
        val jsonObject = JsonObject()
        // Gson's addProperty stores a null Number or String as JSON null. These keys therefore
        // always reach the server, as null when the caller has no value, unlike the guarded keys
        // below, which are dropped.
        jsonObject.addProperty("event", mEventId)
        jsonObject.addProperty("eventDate",mDateId)
        jsonObject.addProperty("datestring",mDateValue)
        jsonObject.addProperty("journeyType",mJourneyType)
        jsonObject.addProperty("numMultipleCheckins",mNumMultipleCheckins)

        jsonObject.addProperty("timeslot",mTimesId)
        jsonObject.addProperty("userType",mUserTypeId)
        jsonObject.addProperty("unknownVehicle",mDriverUnknown)
        jsonObject.addProperty("isResourceOnlyBooking",mResourceOnlyBooking)

        // Recipient details are omitted when null or empty, so a blank field never sends "".
        if (mRecipientCompanyName.isNullOrEmpty().not()) jsonObject.addProperty("recipientCompanyName",mRecipientCompanyName)
        if (mRecipientContactEmail.isNullOrEmpty().not()) jsonObject.addProperty("recipientContactEmail",mRecipientContactEmail)
        if (mRecipientContactName.isNullOrEmpty().not()) jsonObject.addProperty("recipientContactName",mRecipientContactName)
        if (mRecipientMobileNumber.isNullOrEmpty().not()) jsonObject.addProperty("recipientMobileNumber",mRecipientMobileNumber)

        if(mCustomBookingDuration.isNullOrEmpty().not()) jsonObject.addProperty("customBookingDuration",mCustomBookingDuration)
        if(mProcoreProjectId != null) jsonObject.addProperty("procoreProjectId",mProcoreProjectId)
        if(mSubmittalId != null) jsonObject.addProperty("submittalId",mSubmittalId)
        if(mSubmittalName.isNullOrEmpty().not()) jsonObject.addProperty("submittalName",mSubmittalName)

        // The delivery area id follows the same standZone/accessPoint switch on enableStandZone as
        // resourceList and bookingSlot.
        if(mDeliveryAreaId != null) if(enableStandZone) jsonObject.addProperty("standZone",mDeliveryAreaId) else jsonObject.addProperty("accessPoint",mDeliveryAreaId)
        if(mVehicleTypeId != null) jsonObject.addProperty("vehicle",mVehicleTypeId)
        if(mVehicleCompany.isNullOrEmpty().not()) jsonObject.addProperty("vehicleCompany", mVehicleCompany)
        if(mVehicleCompanyEmail.isNullOrEmpty().not()) jsonObject.addProperty("vehicleCompanyEmail", mVehicleCompanyEmail)
        // The plate text goes under vrn, and the stand fields under the capitalised keys
        // StandNumber and StandName.
        if(mPlateName.isNullOrEmpty().not()) jsonObject.addProperty("vrn", mPlateName)
        if(mStand.isNullOrEmpty().not()) jsonObject.addProperty("StandNumber", mStand)
        if(mStandName.isNullOrEmpty().not()) jsonObject.addProperty("StandName", mStandName)

        if(mVehicleInfoId != null) jsonObject.addProperty("vehicleDetails",mVehicleInfoId)
        if(mDriverId != null) jsonObject.addProperty("driver",mDriverId)
        jsonObject.addProperty("forkLift", mforkLift)
        jsonObject.addProperty("goodsLift", mGoodsLift)
        jsonObject.addProperty("hoist", mHoist)
        jsonObject.addProperty("mainLift", mMainLift)
        jsonObject.addProperty("manLift", mManLift)
        jsonObject.addProperty("porter", mPorter)
        // The checklist list is serialized to a JSON string and parsed back as a JsonArray. Each
        // ChecklistFormJson thus becomes a JSON object, using Gson's default field mapping, before
        // it is nested in the body.
        if(mCheckListForm.isNullOrEmpty().not()) jsonObject.add("checklistForms", Gson().fromJson(Gson().toJson(mCheckListForm), JsonArray::class.java))
        // Null entries are skipped, so [3, null, 7] becomes "resources":[3,7]. A list holding only
        // nulls still adds an empty resources array, while a null or empty list adds no key.
        if(mResourceId.isNullOrEmpty().not()){
            val resourcesArray: JsonArray = JsonArray()
            for(i in mResourceId!!.indices){
                mResourceId[i]?.let { resourcesArray.add(JsonPrimitive(it)) }
            }
            jsonObject.add("resources", resourcesArray)
        }
        // inventoryAdd is always sent, and always as an empty array.
        jsonObject.add("inventoryAdd", JsonArray())

        Log.i("request",jsonObject.toString())

        // No action means a new booking; otherwise the existing one is updated
        return apiResponse {
            // action is passed as the first argument of updateBooking. urlComponent goes unchanged
            // to either call. The result goes through apiResponse, matching the nullable
            // NewBooking return type.
            if(action.isNullOrEmpty()) api.createBooking(jsonObject,urlComponent) else api.updateBooking(action, jsonObject, urlComponent) }
    }
}
