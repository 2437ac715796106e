package com.dorreno.android.ui.bookings

/**
 * Block run by [BookingsViewModel.postUndoStatusRequest]: undoes the booking's approval and returns
 * the raw repository result.
 */
internal class UndoApproveStatusCall(
    private val viewModel: BookingsViewModel,
    private val bookingId: Int,
) {
    /**
     * A null urlComponent throws before any repository call.
     */
    suspend operator fun invoke(): Any? =
        viewModel.repository.undoApproveStatus(bookingId, viewModel.urlComponent!!)
}
