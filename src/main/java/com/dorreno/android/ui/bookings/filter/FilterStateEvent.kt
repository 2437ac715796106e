/*
 * Defines a closed set of stateless singleton events: fetching or updating a data list, showing
 * the from and to calendars, toggling four dropdowns, or doing nothing.
 */
package com.dorreno.android.ui.bookings.filter

/**
 * Sealed, so a when over these events can be exhaustive.
 */
sealed class FilterStateEvent {
    object GetDataListEvent : FilterStateEvent()
    object UpdateDataListEvent:FilterStateEvent()
    object ShowFromCalanderEvent:FilterStateEvent()
    object ShowToCalanderEvent:FilterStateEvent()
    object ToggleStatusDropDown:FilterStateEvent()
    object ToggleEventDropDown:FilterStateEvent()
    object ToggleStandZoneDropDown:FilterStateEvent()
    object ToggleResourceDropDown:FilterStateEvent()
    object None : FilterStateEvent()
}
