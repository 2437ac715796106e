package com.dorreno.android.ui.bookings

/**
 * Block run by [BookingsViewModel.postUndoStatusRequest]: undoes the booking status from the current
 * status and returns the raw repository result.
 */
internal class UndoBookingStatusCall(
    private val viewModel: BookingsViewModel,
    private val bookingId: Int,
    private val currentStatus: Int?,
) {
    /**
     * Both currentStatus and urlComponent must be non-null. Either being null throws before the
     * repository call.
     */
    suspend operator fun invoke(): Any? =
        viewModel.repository.undoBookingStatus(bookingId, currentStatus!!, viewModel.urlComponent!!)
}
