/*
 * Backs the screen for making and editing bookings. Each public method first tells bookingListener
 * that work has started. It then launches the request in viewModelScope, which is cancelled when
 * the ViewModel is cleared, or through Coroutines.io, passing its arguments to another function or
 * loader. Results come back through the internal MutableLiveData fields, which module code can set
 * while screens observe the read-only LiveData beside each one. The listener is a nullable field,
 * so it must be assigned before any call if its start notices are to reach the screen.
 */
package com.dorreno.android.ui.makebooking

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dorreno.android.data.db.entities.AccessPoint
import com.dorreno.android.data.db.entities.BookingDuration
import com.dorreno.android.data.db.entities.ChecklistFormJson
import com.dorreno.android.data.db.entities.Driver
import com.dorreno.android.data.db.entities.EventFilter
import com.dorreno.android.data.db.entities.NewBooking
import com.dorreno.android.data.db.entities.PhaseDate
import com.dorreno.android.data.db.entities.ProcoreSubmittals
import com.dorreno.android.data.db.entities.Resource
import com.dorreno.android.data.db.entities.StandZone
import com.dorreno.android.data.db.entities.Tenant
import com.dorreno.android.data.db.entities.UserTypes
import com.dorreno.android.data.db.entities.Vehicle
import com.dorreno.android.data.db.entities.Vehicles
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.data.network.responses.BookingSlotResponse
import com.dorreno.android.data.network.responses.ChecklistFormResponse
import com.dorreno.android.data.network.responses.ResourceSlotResponse
import com.dorreno.android.data.repositories.MakeBookingRepository
import com.dorreno.android.ui.bookings.BookingListener
import com.dorreno.android.util.Coroutines

import java.util.SortedMap

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * repository is internal so code in the same module can reach it; prefs is private and is read
 * only to fill urlComponent.
 */
class MakeBookingViewModel(
    internal val repository: MakeBookingRepository,
    private val prefs: PreferenceProvider

) : ViewModel() {
    /**
     * Gets onStarted before every request here and onSuccess after a booking slot load; while it
     * is null these notices are silently dropped.
     */
    var bookingListener: BookingListener? = null

    /**
     * Computed once, at construction, from the venue stored in prefs; it is null when no venue is
     * stored, and a later venue change does not update it.
     */
    internal val urlComponent = prefs.getVenue()?.urlComponent

    /**
     * Each backing field is internal and mutable, and its public twin is typed LiveData, so
     * observers cannot set or post values without a cast.
     */
    internal val _eventFilter = MutableLiveData<List<EventFilter>>()
    val eventFilter: LiveData<List<EventFilter>>
        get() = _eventFilter

    internal val _vehicleList = MutableLiveData<List<Vehicles>>()
    val vehicleList: LiveData<List<Vehicles>>
        get() = _vehicleList

    internal val _standzoneList = MutableLiveData<List<StandZone>>()
    val standzoneList: LiveData<List<StandZone>>
        get() = _standzoneList

    internal val _accesspointList = MutableLiveData<List<AccessPoint>>()
    val accesspointList: LiveData<List<AccessPoint>>
        get() = _accesspointList

    internal val _usertypeList = MutableLiveData<List<UserTypes>>()
    val usertypeList: LiveData<List<UserTypes>>
        get() = _usertypeList

    internal val _tenants = MutableLiveData<List<Tenant>>()
    val tenants: LiveData<List<Tenant>>
        get() = _tenants

    internal val _description = MutableLiveData<String>()
    val description: LiveData<String>
        get() = _description

    internal val _phaseDateList = MutableLiveData<List<PhaseDate>>()
    val phaseDateList: LiveData<List<PhaseDate>>
        get() = _phaseDateList

    internal val _resourceList = MutableLiveData<List<Resource>>()
    val resourceList: LiveData<List<Resource>>
        get() = _resourceList

    internal val _bookingDuration = MutableLiveData<List<BookingDuration>>()
    val bookingDuration: LiveData<List<BookingDuration>>
        get() = _bookingDuration

    /**
     * Same shape as the maps returned by getResourceTimeSlots and getDeliveryTimeSlots: slot id to
     * "start - end" text, in ascending id order.
     */
    internal val _bookingResourceSlot = MutableLiveData<SortedMap<Int,String>>()
    val bookingResourceSlot: LiveData<SortedMap<Int,String>>
        get() = _bookingResourceSlot

    internal val _procoreSubmittals = MutableLiveData<List<ProcoreSubmittals>>()
    val procoreSubmittals: LiveData<List<ProcoreSubmittals>>
        get() = _procoreSubmittals

    internal val _procoreProjectId = MutableLiveData<Int>()
    val procoreProjectId: LiveData<Int>
        get() = _procoreProjectId

    internal val _driverList = MutableLiveData<List<Driver>>()
    val driverList: LiveData<List<Driver>>
        get() = _driverList

    internal val _vehiclesList = MutableLiveData<List<Vehicle>>()
    val vehiclesList: LiveData<List<Vehicle>>
        get() = _vehiclesList

    internal val _driverResponse = MutableLiveData<Driver>()
    val driverResponse: LiveData<Driver>
        get() = _driverResponse

    internal val _vehicleResponse = MutableLiveData<Vehicle>()
    val vehicleResponse: LiveData<Vehicle>
        get() = _vehicleResponse

    internal val _bookingResponse = MutableLiveData<NewBooking>()
    val bookingResponse: LiveData<NewBooking>
        get() = _bookingResponse

    internal val _flexibleFormResponse = MutableLiveData<List<ChecklistFormResponse>>()
    val flexibleFormResponse: LiveData<List<ChecklistFormResponse>>
        get() = _flexibleFormResponse

    fun getEditBookingLists(
        context: Context,
        date: String,
        eventId: Int,
        standZone: Int?,
        standZoneName: String?,
        enableStandZone: Boolean
    ) {
        bookingListener?.onStarted()
        viewModelScope.launch {
            // The inner call passes the launched coroutine's scope first and takes seven
            // arguments, so it resolves to a different function rather than back into this one;
            // enableStandZone and standZoneName swap places on the way.
            getEditBookingLists(this, date, eventId, standZone, enableStandZone, standZoneName, context)
        }
    }

    fun eventList(context: Context, date: String) {
        bookingListener?.onStarted()
        viewModelScope.launch {
            // The arguments are reversed to (date, context), which selects a different signature
            // from this (context, date) wrapper, so this is not recursion.
            eventList(date, context)
        }
    }

    fun getBookingByEventId(context: Context, eventId: Int, fetchDates: Boolean? = null) {
        bookingListener?.onStarted()
        viewModelScope.launch {
            // The context moves from first to last, which selects a different signature instead of
            // calling this wrapper again.
            getBookingByEventId(eventId, fetchDates, context)
        }
    }

    fun getBookEventDates(context: Context, eventId: Int) {
        bookingListener?.onStarted()
        viewModelScope.launch {
            getBookEventDates(eventId, context)
        }
    }

    fun getResources(context: Context, standZone: Int?, enableStandZone: Boolean) {
        bookingListener?.onStarted()
        viewModelScope.launch {
            loadResources(standZone, enableStandZone, context)
        }
    }

    fun getCustomBookingDuration(context: Context) {
        bookingListener?.onStarted()
        // Started through Coroutines.io rather than viewModelScope, so how long this work lives
        // follows that helper, not this ViewModel's scope.
        Coroutines.io {
            CustomBookingDurationLoader(this, context).run()
        }
    }

    fun getBookingSlot(
        context: Context,
        customBookingDuration: String?,
        date: Int?,
        datestring: String?,
        event: Int?,
        journeyType: Int?,
        standZone: Int?,
        userType: Int?,
        vehicle: Int?,
        bookingDuration: Boolean?,
        allDurations: List<String>,
        resourceId: Int?,
        resourceOnly: Boolean,
        enableStandZone: Boolean
    ) {
        bookingListener?.onStarted()
        // CoroutineExceptionHandler here names the interface's companion key object, not a handler
        // instance. The handler built from it and the context is installed on this root coroutine,
        // so an exception from loadBookingSlot goes to it.
        viewModelScope.launch(BookingSlotExceptionHandler(CoroutineExceptionHandler, context)) {
            // The arguments are in a different order from this method's parameters and match
            // loadBookingSlot by position, so reordering either list breaks the call.
            loadBookingSlot(
                bookingDuration, allDurations, customBookingDuration, resourceOnly, event, datestring,
                resourceId, standZone, vehicle, date, journeyType, userType, enableStandZone
            )
            // Reached only if loadBookingSlot returns without throwing, so a failed lookup never
            // reports success.
            bookingListener?.onSuccess("")
        }
    }

    // Slot id -> "start - end" for every allocation with a positive status
    internal fun getResourceTimeSlots(slot: ResourceSlotResponse): SortedMap<Int, String> {
        var map = sortedMapOf<Int, String>()
        if (!slot.allocs.isNullOrEmpty()) {
            // An allocation counts as available only when its status is above zero; a null status
            // makes status!! throw.
            val available = slot.allocs.filter { it.status!! > 0 }
            if (available.isNotEmpty()) {
                map = sortedMapOf()
                available.map {
                    // When two allocations share an id, the first in list order keeps its time
                    // range. Example: (id 7, status 1, 09:00–10:00), (id 3, status 0), (id 2,
                    // status 2, 08:00–09:00), (id 7, status 1, 11:00–12:00) give {2="08:00 -
                    // 09:00", 7="09:00 - 10:00"}.
                    if (!map.containsKey(it.id)) {
                        map[it.id!!] = "${it.startTime} - ${it.endTime}"
                    }
                }
            }
        }
        // Copying with compareBy { it } keeps ascending id order, the same order the sorted map
        // already has; null, empty or all-unavailable allocations return an empty map, never null.
        return if (!map.isNullOrEmpty()) map.toSortedMap(compareBy { it }) else map
    }

    // Same as getResourceTimeSlots, walking the allocations of each access point into one map
    internal fun getDeliveryTimeSlots(slot: BookingSlotResponse): SortedMap<Int, String> {
        var map = sortedMapOf<Int, String>()
        if (!slot.allAccessPoints.isNullOrEmpty()) {
            // Access points are visited in list order and all of them share one map, so an id
            // first seen at an earlier access point keeps that point's time range.
            slot.allAccessPoints.map { points ->
                val available = points.allocs.filter { it.status!! > 0 }
                if (available.isNotEmpty()) {
                    available.map {
                        if (!map.containsKey(it.id)) {
                            map[it.id!!] = "${it.startTime} - ${it.endTime}"
                        }
                    }
                }
            }
        }
        // As in getResourceTimeSlots, the result is ordered by ascending id and is empty, not
        // null, when no allocation is available.
        return if (!map.isNullOrEmpty()) map.toSortedMap(compareBy { it }) else map
    }

    fun getProcoreSubmittals(context: Context) {
        bookingListener?.onStarted()
        Coroutines.io {
            loadProcoreSubmittals()
        }
    }

    fun getDriversAndVehicles(context: Context) {
        bookingListener?.onStarted()
        Coroutines.io {
            DriversAndVehiclesLoader(this, context).load()
        }
    }

    fun addDriver(
        context: Context,
        firstName: String,
        lastName: String,
        mobile: String,
        license: String
    ) {
        bookingListener?.onStarted()
        Coroutines.io {
            addDriver(firstName, lastName, mobile, license)
        }
    }

    fun addVehicle(
        context: Context,
        plate: String,
        make: String,
        model: String,
        color: String
    ) {
        bookingListener?.onStarted()
        Coroutines.io {
            // plate moves from first to last here, so this call depends on addVehicleRequest
            // taking (make, model, color, plate) by position.
            addVehicleRequest(make, model, color, plate)
        }
    }

    fun checklistFlexibleForm(active: Int?, showOn: Int?, template: Int?) {
        bookingListener?.onStarted()
        viewModelScope.launch {
            checklistFlexibleFormRequest(active, showOn, template)
        }
    }

    fun createBooking(
        action: String?,
        mEventId: Int?,
        mDateId: Int?,
        mDateValue: String?,
        mJourneyType: Int?,
        mNumMultipleCheckins: String,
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
        mVehicleInfoId: Int?,
        mDriverId: Int?,
        mforkLift: Boolean,
        mGoodsLift: Boolean,
        mHoist: Boolean,
        mMainLift: Boolean,
        mManLift: Boolean,
        mPorter: Boolean,
        mResourceId: List<Int?>?,
        resourceOnlyBooking: Boolean,
        mPlateName: String?,
        mStand: String?,
        mStandName: String?,
        mCustomBookingDuration: String?,
        mprocoreProjectId: Int?,
        mProcoreSubmittalId: Int?,
        mProcoreSubmittalName: String?,
        checkListForm: List<ChecklistFormJson>?,
        enableStandZone: Boolean
    ) {
        bookingListener?.onStarted()
        // In the launch argument list this is still the ViewModel, not the coroutine scope, so
        // CreateBookingExceptionHandler receives the ViewModel along with the companion key, and
        // exceptions thrown by createBookingRequest go to that handler.
        viewModelScope.launch(CreateBookingExceptionHandler(CoroutineExceptionHandler, this)) {
            // Every booking field is passed through unchanged and in its declared order.
            // mNumMultipleCheckins is the only non-null String, and mResourceId may be null itself
            // or contain null ids.
            createBookingRequest(
                action, mEventId, mDateId, mDateValue, mJourneyType, mNumMultipleCheckins, mRecipientCompanyName,
                mRecipientContactEmail, mRecipientContactName, mRecipientMobileNumber, mDeliveryAreaId, mTimesId,
                mDriverUnknown, mUserTypeId, mVehicleTypeId, mVehicleCompany, mVehicleCompanyEmail, mVehicleInfoId,
                mDriverId, mforkLift, mGoodsLift, mHoist, mMainLift, mManLift, mPorter, mResourceId,
                resourceOnlyBooking, mPlateName, mStand, mStandName, mCustomBookingDuration, mprocoreProjectId,
                mProcoreSubmittalId, mProcoreSubmittalName, checkListForm, enableStandZone
            )
        }
    }
}
