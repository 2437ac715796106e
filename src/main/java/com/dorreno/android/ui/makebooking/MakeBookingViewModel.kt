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

class MakeBookingViewModel(
    private val repository: MakeBookingRepository,
    private val prefs: PreferenceProvider

) : ViewModel() {
    /**
     * Every callback is skipped while no listener is attached.
     */
    var bookingListener: BookingListener? = null

    /**
     * Read once when the ViewModel is created. A venue changed in prefs later is not seen by this
     * instance, and it is null when no venue is stored.
     */
    private val urlComponent = prefs.getVenue()?.urlComponent

    private val _eventFilter = MutableLiveData<List<EventFilter>>()
    val eventFilter: LiveData<List<EventFilter>>
        get() = _eventFilter

    private val _vehicleList = MutableLiveData<List<Vehicles>>()
    val vehicleList: LiveData<List<Vehicles>>
        get() = _vehicleList

    private val _standzoneList = MutableLiveData<List<StandZone>>()
    val standzoneList: LiveData<List<StandZone>>
        get() = _standzoneList

    private val _accesspointList = MutableLiveData<List<AccessPoint>>()
    val accesspointList: LiveData<List<AccessPoint>>
        get() = _accesspointList

    private val _usertypeList = MutableLiveData<List<UserTypes>>()
    val usertypeList: LiveData<List<UserTypes>>
        get() = _usertypeList

    private val _tenants = MutableLiveData<List<Tenant>>()
    val tenants: LiveData<List<Tenant>>
        get() = _tenants

    private val _description = MutableLiveData<String>()
    val description: LiveData<String>
        get() = _description

    private val _phaseDateList = MutableLiveData<List<PhaseDate>>()
    val phaseDateList: LiveData<List<PhaseDate>>
        get() = _phaseDateList

    private val _resourceList = MutableLiveData<List<Resource>>()
    val resourceList: LiveData<List<Resource>>
        get() = _resourceList

    private val _bookingDuration = MutableLiveData<List<BookingDuration>>()
    val bookingDuration: LiveData<List<BookingDuration>>
        get() = _bookingDuration

    private val _bookingResourceSlot = MutableLiveData<SortedMap<Int,String>>()
    val bookingResourceSlot: LiveData<SortedMap<Int,String>>
        get() = _bookingResourceSlot

    private val _procoreSubmittals = MutableLiveData<List<ProcoreSubmittals>>()
    val procoreSubmittals: LiveData<List<ProcoreSubmittals>>
        get() = _procoreSubmittals

    private val _procoreProjectId = MutableLiveData<Int>()
    val procoreProjectId: LiveData<Int>
        get() = _procoreProjectId

    private val _driverList = MutableLiveData<List<Driver>>()
    val driverList: LiveData<List<Driver>>
        get() = _driverList

    private val _vehiclesList = MutableLiveData<List<Vehicle>>()
    val vehiclesList: LiveData<List<Vehicle>>
        get() = _vehiclesList

    private val _driverResponse = MutableLiveData<Driver>()
    val driverResponse: LiveData<Driver>
        get() = _driverResponse

    private val _vehicleResponse = MutableLiveData<Vehicle>()
    val vehicleResponse: LiveData<Vehicle>
        get() = _vehicleResponse

    private val _bookingResponse = MutableLiveData<NewBooking>()
    val bookingResponse: LiveData<NewBooking>
        get() = _bookingResponse

    private val _flexibleFormResponse = MutableLiveData<List<ChecklistFormResponse>>()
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
            val lists = repository.getEditBookingLists(
                date,
                urlComponent,
                eventId,
                prefs.getJwt()!!,
                context
            )
            lists.also {
                // The status helper's second element is itself a pair: first says whether to
                // report an error, second is an optional message. When that message is null, a
                // generic out-of-sync text naming "booking lists" is shown instead.
                val statuses =
                    if (!enableStandZone) {
                        // Without stand zones, no stand zone pair is passed, so the status check
                        // ignores the stand zone.
                        getAccessPointStandZoneStatus(null, null, it).second!!
                    } else {
                        getAccessPointStandZoneStatus(
                            Pair(standZone, standZoneName),
                            null,
                            it
                        ).second!!
                    }
                if (statuses.first) {
                    bookingListener?.onNoInternetError(
                        statuses.second ?: TextUtility.getCacheOuttaSyncMsg(
                            context = context,
                            "booking lists"
                        )
                    )
                } else {
                    // Plain value assignment works here because viewModelScope runs on the main
                    // thread.
                    _usertypeList.value = it.body()?.userType
                    _tenants.value = it.body()?.tenants
                    _phaseDateList.value = it.body()?.phases

                    it.body()?.let {
                        repository.saveAllUserType(it.userType)
                        // Both tables are cleared before anything is saved. If the response has no
                        // access points, both stay empty, and stand zones are stored only
                        // alongside access points when enableStandZone is set.
                        repository.deleteAllAccessPoint()
                        repository.deleteAllStandZone()

                        if (it.accessPointList.accessPoints.isNotEmpty()) {
                            repository.saveAllAccessPoint(it.accessPointList.accessPoints)
                            if (enableStandZone) repository.saveAllStandZone(it.standZones)
                        }

                        // Runs after the lists are saved. A profile without a user passes null.
                        repository.saveUserType(prefs.getUserProfile().user?.userTypeId)
                    }
                }
            }
        }
    }

    fun eventList(context: Context, date: String) {
        bookingListener?.onStarted()
        viewModelScope.launch {
            // getJwt() must return a token. A null throws NullPointerException, and no handler is
            // installed on this coroutine.
            val lists = repository.geteventList(date, urlComponent, prefs.getJwt()!!, context)
            lists.also {
                val statuses = getEventTokenStatus(it)
                if (statuses.first)
                    bookingListener?.onNoInternetError(
                        statuses.second ?: TextUtility.getCacheOuttaSyncMsg(
                            context = context,
                            "today's events"
                        )
                    )
                else {
                    _eventFilter.value = it.body()?.data
                }
            }
        }
    }

    fun getBookingByEventId(context: Context, eventId: Int, fetchDates: Boolean? = null) {
        bookingListener?.onStarted()
        viewModelScope.launch {
            val lists = repository.getBookingById(eventId, urlComponent, prefs.getJwt()!!, context)
            lists.also {
                val statuses = getEventTokenStatus(it)
                if (statuses.first)
                    bookingListener?.onNoInternetError(
                        statuses.second ?: TextUtility.getCacheOuttaSyncMsg(
                            context = context,
                            "booking for event"
                        )
                    )
                else {
                    // Only an explicit true takes this branch; null and false both fall through to
                    // BOOKINGS_LIST_TAG.
                    if (fetchDates != null && fetchDates) {
                        it.body()?.let {
                            // The same body goes out twice: raw under BOOK_EVENT_DATES_TAG, then
                            // wrapped in a one-element list under EVENT_LIST_TAG.
                            bookingListener?.onSuccess(BOOK_EVENT_DATES_TAG, it)
                            val intVal = mutableListOf(it)
                            bookingListener?.onSuccess(EVENT_LIST_TAG, intVal)
                        }
                    } else {
                        it.body()?.let {
                            val intVal = mutableListOf(it)
                            bookingListener?.onSuccess(BOOKINGS_LIST_TAG, intVal)
                        }
                    }
                }
            }
        }
    }

    fun getBookEventDates(context: Context, eventId: Int) {
        bookingListener?.onStarted()
        viewModelScope.launch {
            val lists = repository.getBookEventDates(eventId, urlComponent, prefs.getJwt()!!, context)
            lists.also {
                if (it.isSuccessful) {
                    // Event dates are processed only when eventList has already filled
                    // _eventFilter. Without it, a successful response is dropped and the listener
                    // hears only onStarted.
                    _eventFilter.value?.let { it1 ->
                        processEventDates(it.body()?.eventDates, it1, context)
                    }
                } else{
                    // The backend message is read before the status check. It is used only when
                    // the status check does not report a connectivity or cache problem.
                    val errorResponse = it.getBackendErrorMessage(context)
                    val statuses = getEventTokenStatus(it)
                    if (statuses.first)
                    bookingListener?.onNoInternetError(
                        statuses.second ?: TextUtility.getCacheOuttaSyncMsg(
                            context = context,
                            "event start & end dates"
                        )
                    )
                    else {
                        if (errorResponse != null) {
                            bookingListener?.onError(errorResponse)
                        } else TextUtility.generalErrorMsg(context)
                    }
                }
            }
        }
    }

    fun getResources(context: Context, standZone: Int?, enableStandZone: Boolean) {
        bookingListener?.onStarted()
        viewModelScope.launch {
            repository.getResources(urlComponent, prefs.getJwt()!!, context)
                .also {
                    val statuses =
                        if (!enableStandZone) {
                            getAccessPointStandZoneStatus(null, it, null).second!!
                        } else {
                            getAccessPointStandZoneStatus(
                                Pair(standZone, null),
                                it,
                                null
                            ).second!!
                        }
                    if (statuses.first)
                        bookingListener?.onNoInternetError(
                            statuses.second ?: TextUtility.getCacheOuttaSyncMsg(
                                context = context,
                                "resources"
                            )
                        )
                    else {
                        it.body()?.let {
                            // Resources are saved to the repository before they are published to
                            // observers.
                            repository.saveAllResources(it.resources)
                            _resourceList.value = it.resources
                        }
                    }
                }
        }
    }

    fun getCustomBookingDuration(context: Context) {
        bookingListener?.onStarted()
         Coroutines.io {
            val lists =
                repository.getCustomBookingDuration(urlComponent, prefs.getJwt()!!, context)
            lists.also {
                val statuses = getEventTokenStatus(it)

                if (statuses.first)
                    bookingListener?.onNoInternetError(
                        statuses.second ?: TextUtility.getCacheOuttaSyncMsg(
                            context = context,
                            "booking duration"
                        )
                    )
                else {
                    it.body()?.let {
                        val bookingDuration = mutableListOf(it)
                        // postValue, unlike value, may be called off the main thread. The single
                        // response body is wrapped in a one-element list.
                        _bookingDuration.postValue(bookingDuration)
                    }
                }
            }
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
        val handler = CoroutineExceptionHandler { _, _ ->
            TextUtility.generalErrorMsg(context)
        }
        // Any exception in this block reaches the handler and produces the general error message
        // instead of a result. This covers a missing body, a null resourceId, bookingDuration or
        // customBookingDuration, a duration that is not an integer, and a datestring shorter than
        // five characters.
        viewModelScope.launch(handler){
            // Failed or empty responses throw here and are reported by the handler
            val map =
                if (resourceOnly) {
                    val response = repository.getResourceBookingSlot(
                        date,
                        resourceId!!,
                        resourceOnly,
                        urlComponent,
                        prefs.getJwt()!!
                    )
                    getResourceTimeSlots(response.body()!!)
                }
                else {
                    val response = repository.getBookingSlot(
                        urlComponent,
                        date,
                        resourceOnly,
                        standZone,
                        vehicle,
                        userType,
                        event,
                        journeyType,
                        prefs.getJwt()!!
                    )
                    getDeliveryTimeSlots(response.body()!!)
                }

            // With bookingDuration true, an empty slot map is not posted, so observers keep
            // whatever slots they last received.
            if (bookingDuration!!) {
                if (map.isNotEmpty()) {
                    _bookingResourceSlot.postValue(map)
                }
            } else {
                _bookingResourceSlot.postValue(
                    getTimeSlotBasedOnDuration(
                        setSlot(
                            customBookingDuration!!.toInt(),
                            allDurations.toMutableList(),
                            map,
                            datestring!!.substring(0, 5),
                            resourceOnly
                        ), resourceOnly
                    )
                )
            }
        }
    }

    // Slot id -> "start - end" for every allocation with a positive status
    private fun getResourceTimeSlots(slot: ResourceSlotResponse): SortedMap<Int, String> {
        var map = sortedMapOf<Int, String>()
        if (!slot.allocs.isNullOrEmpty()) {
            // A null status throws here. Only allocations with a status above zero become slots,
            // so zero and negative statuses are left out.
            val available = slot.allocs.filter { it.status!! > 0 }
            if (available.isNotEmpty()) {
                map = sortedMapOf()
                available.map {
                    // When an id repeats, the first allocation with that id is kept. Later
                    // duplicates are skipped.
                    if (!map.containsKey(it.id)) {
                        map[it.id!!] = "${it.startTime} - ${it.endTime}"
                    }
                }
            }
        }
        // For Int keys, compareBy { it } is the same ascending order as the map's natural order.
        return if (!map.isNullOrEmpty()) map.toSortedMap(compareBy { it }) else map
    }

    // Same as getResourceTimeSlots, walking the allocations of each access point
    private fun getDeliveryTimeSlots(slot: BookingSlotResponse): SortedMap<Int, String> {
        var map = sortedMapOf<Int, String>()
        if (!slot.allAccessPoints.isNullOrEmpty()) {
            slot.allAccessPoints.map { points ->
                val available = points.allocs.filter { it.status!! > 0 }
                if (available.isNotEmpty()) {
                    map = sortedMapOf()
                    available.map {
                        if (!map.containsKey(it.id)) {
                            map[it.id!!] = "${it.startTime} - ${it.endTime}"
                        }
                    }
                }
            }
        }
        return if (!map.isNullOrEmpty()) map.toSortedMap(compareBy { it }) else map
    }

    fun getProcoreSubmittals(context: Context) {
        bookingListener?.onStarted()
        Coroutines.io {
            val lists = repository.getProcoreSubmittals(urlComponent)
            lists.also {
                if (!it.isSuccessful) {
                    val errorResponse = it.getBackendErrorMessage()
                    if (errorResponse != null) {
                        bookingListener?.onError(errorResponse)
                    }
                } else {
                    it.body()?.let {
                        val intVal = mutableListOf(it)
                        // Both values come from the same body. The submittals are wrapped in a
                        // one-element list, and the project id is posted on its own.
                        _procoreSubmittals.postValue(intVal)
                        _procoreProjectId.postValue(it.projectId)
                    }
                }
            }
        }
    }

    fun getDriversAndVehicles(context: Context) {
        bookingListener?.onStarted()
        Coroutines.io {
            val lists = repository.getDriverAndVehicles(urlComponent, prefs.getJwt()!!, context)
            lists.also {
                val statuses = getEventTokenStatus(it)
                if (statuses.first)
                    bookingListener?.onNoInternetError(
                        statuses.second ?: TextUtility.getCacheOuttaSyncMsg(
                            context = context,
                            "driver details"
                        )
                    )
                else {
                    it.body()?.let {
                        // Drivers and vehicles are posted separately, so an observer of one list
                        // may run before the other is set.
                        _driverList.postValue(it.drivers)
                        _vehiclesList.postValue(it.vehicles)
                    }
                }
            }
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
            val lists =
                repository.addDriver(
                    firstName, lastName, mobile, license,
                    urlComponent, prefs.getJwt()!!
                )
            lists.also {
                if (it.isSuccessful) {
                    it.body()?.let {
                        _driverResponse.postValue(it)
                    }
                } else {
                    val errorResponse = it.getBackendErrorMessage()
                    if (errorResponse != null) {
                        bookingListener?.onError(errorResponse)
                    }
                }
            }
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
            val lists = repository.addVehicle(
                make,
                model,
                color,
                plate,
                urlComponent,
                prefs.getJwt()!!
            )
            lists.also {
                if (it.isSuccessful) {
                    it.body()?.let {
                        _vehicleResponse.postValue(it)
                    }
                } else {
                    val errorResponse = it.getBackendErrorMessage()
                    if (errorResponse != null) {
                        bookingListener?.onError(errorResponse)
                    }
                }
            }
        }
    }

    fun checklistFlexibleForm(active: Int?, showOn: Int?, template: Int?) {
        bookingListener?.onStarted()
        viewModelScope.launch {
            val lists = repository.checklistFlexibleForm(
                active,
                showOn,
                template,
                urlComponent,
                prefs.getJwt()!!
            )
            lists.also {
                if (!it.isSuccessful) {
                    val errorResponse = it.getBackendErrorMessage()
                    if (errorResponse != null) {
                        bookingListener?.onError(errorResponse)
                    }
                } else {
                    it.body()?.let {
                        val intVal = mutableListOf(it)
                        // The single form response is exposed as a one-element list.
                        _flexibleFormResponse.value = intVal
                    }
                }
            }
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
        mResourceId: List<Int>?,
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
        // The handler can run on whichever thread threw, so onFailure is re-dispatched to the main
        // thread before it reaches the listener.
        val handler = CoroutineExceptionHandler { _, exception ->
            GlobalScope.launch(Dispatchers.Main) {
                bookingListener?.onFailure(exception.message)
            }
        }
        viewModelScope.launch(handler) {
            val lists = if (action == "resource-booking")
                // A resource booking sends only the first id of mResourceId. An empty list throws
                // IndexOutOfBoundsException, which the handler reports through onFailure. A null
                // list sends null.
                repository.bookingResource(
                    mEventId, mDateId, mDateValue, mResourceId?.get(0),
                    urlComponent, prefs.getJwt()!!
                )
            else repository.makeBooking(
                mEventId,
                mDateId,
                mDateValue,
                mJourneyType,
                mNumMultipleCheckins,
                mRecipientCompanyName,
                mRecipientContactEmail,
                mRecipientContactName,
                mRecipientMobileNumber,
                mDeliveryAreaId,
                mTimesId,
                mDriverUnknown,
                mUserTypeId,
                mVehicleTypeId,
                mVehicleCompany,
                mVehicleCompanyEmail,
                mVehicleInfoId,
                mDriverId,
                mforkLift,
                mGoodsLift,
                mHoist,
                mMainLift,
                mManLift,
                mPorter,
                mResourceId,
                mPlateName, mStand, mStandName,  mCustomBookingDuration, mprocoreProjectId,
                mProcoreSubmittalId,
                mProcoreSubmittalName,
                checkListForm,
                urlComponent, prefs.getJwt()!!
            )
            lists.also {
                // A failed response is reported only when the backend supplies a message.
                if (!it.isSuccessful) {
                    val errorResponse = it.getBackendErrorMessage()
                    if (errorResponse != null) {
                        bookingListener?.onError(errorResponse)
                    }
                } else {
                    it.body()?.let {
                        _bookingResponse.value = it
                    }
                }
            }
        }
    }
}
