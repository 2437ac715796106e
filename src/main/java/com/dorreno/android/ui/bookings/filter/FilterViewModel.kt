/*
 * Drives the booking filter screen by turning UI events into BookingFilterState values on a
 * LiveData that the screen observes. A load request asks the repository for events, stand zones
 * and resources at the same time and forwards every state they emit in a fixed order. The three
 * public lists are only read here: updateDataList replays them as success states, but only when
 * all three hold data. Failures in the launched coroutines end up as an Error state through one
 * shared handler.
 */
package com.dorreno.android.ui.bookings.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dorreno.android.data.db.entities.EventFilter
import com.dorreno.android.data.db.entities.Resource
import com.dorreno.android.data.db.entities.StandZone
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.data.repositories.SearchRepository
import com.dorreno.android.state.BookingFilterState
import com.dorreno.android.util.Datetime

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterViewModel(
    private val repository: SearchRepository,
    private val prefs: PreferenceProvider
) : ViewModel() {

    var eventList: List<EventFilter>? = null
    var resourceList: List<Resource>? = null
    var standzoneList: List<StandZone>? = null
    /**
     * Read once, from the saved venue, when the view model is built. If it is null, the !! uses
     * below throw inside the coroutine, and the handler reports that as Error.
     */
    private val urlComponent: String? = prefs.getVenue()?.urlComponent

    private val _dataState: MutableLiveData<BookingFilterState> = MutableLiveData()
    val dataState: LiveData<BookingFilterState>
        get() = _dataState


    /**
     * throwable.message can be null, and toString() then gives the text "null" as the error
     * message.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        _dataState.value = BookingFilterState.Error(throwable.message.toString())
    }

    /**
     * Each known event either starts a coroutine or sets one state directly. Any other event type
     * is ignored without changing the state.
     */
    fun setStateEvent(stateEvent: FilterStateEvent) {

        if (stateEvent is FilterStateEvent.GetDataListEvent) {
            getDataList()

        } else if (stateEvent is FilterStateEvent.UpdateDataListEvent) {
            updateDataList()

        } else if (stateEvent is FilterStateEvent.ShowFromCalanderEvent) {
            _dataState.value = BookingFilterState.LaunchFromDatePicker

        } else if (stateEvent is FilterStateEvent.ShowToCalanderEvent) {
            _dataState.value = BookingFilterState.LaunchToDatePicker
        } else if (stateEvent is FilterStateEvent.ToggleStatusDropDown) {
            _dataState.value = BookingFilterState.ToggleStatusDropDown
        } else if (stateEvent is FilterStateEvent.ToggleEventDropDown) {
            _dataState.value = BookingFilterState.ToggleEventDropDown
        } else if (stateEvent is FilterStateEvent.ToggleStandZoneDropDown) {
            _dataState.value = BookingFilterState.ToggleStandZoneDropDown
        } else if (stateEvent is FilterStateEvent.ToggleResourceDropDown) {
            _dataState.value = BookingFilterState.ToggleResourceDropDown
        }

    }

    /**
     * launchIn starts the collection as its own coroutine in viewModelScope, so this launch
     * returns before any state arrives.
     */
    private fun eventListOld(): Job {
        return viewModelScope.launch(exceptionHandler) {
            repository.eventList(Datetime.getDateTime()!!, urlComponent!!).onStart {
                _dataState.value = BookingFilterState.Loading
            }.onEach { dataState ->
                _dataState.value = dataState

            }.launchIn(viewModelScope)

        }

    }

    private fun getDataList(): Job {
        return viewModelScope.launch(exceptionHandler) {
            _dataState.value = BookingFilterState.Loading

            // The three async blocks start together. withContext(IO) only covers getting each
            // flow, and the flows are collected further down in this coroutine.
            val eventResponseDeffered = async {
                withContext(Dispatchers.IO) {
                    repository.eventList(Datetime.getDateTime()!!, urlComponent!!)
                }
            }

            val standZoneResponseDeffered = async {
                withContext(Dispatchers.IO) {
                    repository.standZone(urlComponent!!)
                }
            }

            val resourceDeferred = async {
                withContext(Dispatchers.IO) {
                    repository.resourceList(null, urlComponent!!)
                }
            }

            // The flows are collected one after another. Each must finish before the next emits,
            // so observers always see stand zone states first, then event states, then resource
            // states.
            standZoneResponseDeffered.await().collect { response ->
                _dataState.value = response

            }
            eventResponseDeffered.await().collect { response ->
                _dataState.value = response

            }
            resourceDeferred.await().collect { response ->
                _dataState.value = response

            }


        }
    }


    /**
     * The checks run in order. The first null or empty list ends the coroutine at once, and no
     * state, not even Loading, is emitted.
     */
    private fun updateDataList() {
        viewModelScope.launch(exceptionHandler) {
            if (standzoneList.isNullOrEmpty())
            {
                return@launch
            }
                if(eventList.isNullOrEmpty())
                {
                    return@launch
                }

                if (resourceList.isNullOrEmpty())
                {
                    return@launch
                }

            // Re-emit the cached lists one after another, spaced out
            _dataState.value=(BookingFilterState.StandZoneSuccess(standzoneList!!))
            delay(500)
            _dataState.value=(BookingFilterState.EventSuccess(eventList!!))
            delay(500)
            // After this last step dataState keeps ResourceSuccess as its value, so an observer
            // that attaches later receives only that state.
            _dataState.value=(BookingFilterState.ResourceSuccess(resourceList!!))


        }

    }
}
