/*
 * Runs the repository's custom booking duration request with this view model's urlComponent.
 */
package com.dorreno.android.ui.makebooking

suspend fun MakeBookingViewModel.customBookingDuration() =
    repository.customBookingDuration(
        urlComponent
    )
