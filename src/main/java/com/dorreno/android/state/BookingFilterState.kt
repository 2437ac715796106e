/*
 * Models the states of a booking filter screen as one sealed hierarchy: singleton objects signal
 * loading, date-picker launches and dropdown toggles, while data classes carry the loaded event,
 * resource and stand-zone lists or an error message.
 */
package com.dorreno.android.state

import com.dorreno.android.data.db.entities.EventFilter
import com.dorreno.android.data.db.entities.Resource
import com.dorreno.android.data.db.entities.StandZone

/**
 * Because the class is sealed, a when over these states can cover every subclass without an else
 * branch.
 */
sealed class BookingFilterState{
    object Loading : BookingFilterState()

    //Date Popup states
    object LaunchFromDatePicker : BookingFilterState()
    object LaunchToDatePicker : BookingFilterState()

    //Drop down states
    object ToggleEventDropDown : BookingFilterState()
    object ToggleResourceDropDown : BookingFilterState()
    object ToggleStandZoneDropDown : BookingFilterState()
    object ToggleStatusDropDown : BookingFilterState()

    //Success states
    data class EventSuccess(val data: List<EventFilter>) : BookingFilterState()
    data class ResourceSuccess(val data: List<Resource>) : BookingFilterState()
    data class StandZoneSuccess(val data: List<StandZone>) : BookingFilterState()

    //Error state
    data class Error(val errorMessage: String) : BookingFilterState()
}
