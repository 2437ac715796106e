package com.dorreno.android.ui.bookings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dorreno.android.data.db.entities.Booking
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.data.network.responses.BookingResponse
import com.dorreno.android.data.repositories.BookingsRepository
import com.dorreno.android.util.Datetime
import com.dorreno.android.util.NoInternetException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookingListViewModel(
    private val repository: BookingsRepository,
    private val prefs: PreferenceProvider
) :
    ViewModel() {
    /**
     * Read once at construction; a venue chosen later is not picked up, and with no venue null is
     * passed to every request.
     */
    private val urlComponent = prefs.getVenue()?.urlComponent
    private var order = 0

    private val _bookings = MutableLiveData<BookingResponse>()
    val bookings: LiveData<BookingResponse>
        get() = _bookings

    /**
     * Only one entry per map: the key is whether loading is in progress; the value is "" on
     * success, "1" with no token, "2" on an API or any other error, or the no-internet message.
     */
    private val _loading = MutableLiveData<Map<Boolean, String>>()
    val loading: LiveData<Map<Boolean, String>>
        get() = _loading


    /**
     * Both ends are fixed at construction, so the window runs from then to six months later.
     */
    private val start = Datetime.getDateTime()
    private val end = Datetime.addMonthToDate(6, Datetime.getDateTime().toString())

    private val orderArray = arrayOf(
        "scheduledTimeIn",
        "-scheduledTimeIn",
        "scheduledTimeOut",
        "-scheduledTimeOut",
        "companyName",
        "-companyName"
    )

    var bookingsList: List<Booking> = ArrayList()

    //handler for exceptions thrown by the booking request coroutine
    private val exceptionHandler =
        CoroutineExceptionHandler { coroutineContext: CoroutineContext, throwable: Throwable ->
            //on below line we are checking our exception type
            when (throwable) {
                //on a no internet exception we stop loading and report the exception message
                is NoInternetException -> {
                    _loading.value = mapOf(false to throwable.message!!)
                }

                //on an API exception, or any other, we stop loading and report error code "2"
                else -> {
                    _loading.value = mapOf(false to "2")
                }
            }
        }

    init {
        // Loads page 1, sorted by orderArray[0]; a null start or end throws here and the view
        // model is never built.
        getUserBooking("1", orderArray[order], start!!, end!!)
    }


    fun getUserBooking(
        page: String,
        order: String,
        startDate: String,
        endDate: String,
        statusFil: String? = "",
        eventFil: String? = "",
        standZoneFil:String? = "",
        resourceFil:String? = ""
    ) {
        _loading.value = mapOf(true to "")
        // Empty filters become null, so the repository gets null rather than "".
        var status =  statusFil
        if(status.isNullOrEmpty()) status = null
        var event =  eventFil
        if(event.isNullOrEmpty()) event = null
        var standZone =  standZoneFil
        if(standZone.isNullOrEmpty()) standZone = null
        var resource =  resourceFil
        if(resource.isNullOrEmpty()) resource = null
        viewModelScope.launch(exceptionHandler) {
            val token = prefs.getToken()
            // With no token no request is made; loading stops with code "1".
            if (token.isNullOrEmpty()) {
                _loading.value = mapOf(false to "1")
            } else {
                val response = withContext(Dispatchers.IO) {
                    repository.userBooking(endDate, order, page, "10",startDate, urlComponent!!, status, event,standZone,resource)
                }
                // Loading is cleared before the new bookings are delivered, because postValue
                // applies later.
                _loading.value = mapOf(false to "")
                _bookings.postValue(response)
            }
        }
    }
}
