/*
 * Turns each state emitted by the check-ins view model into a call on CheckInsFragment. Loading
 * and Error drive the screen's progress bar and window through onStarted and onFailure. Success
 * and dialog states hand their payload, often with a message read from string resources, to a
 * fragment method. observeState suspends for as long as the collection runs, so it must be called
 * from a coroutine, such as the block observeStateBlock builds.
 */
package com.dorreno.android.ui.bookings.details

import kotlinx.coroutines.CoroutineScope
import android.widget.ProgressBar

import com.dorreno.android.R
import com.dorreno.android.state.CheckInsState
import com.dorreno.android.util.onFailure
import com.dorreno.android.util.onStarted

import kotlinx.coroutines.flow.collect

internal class CheckInsStateObserver(private val fragment: CheckInsFragment) {
    /**
     * Suspends until the state flow completes or the calling coroutine is cancelled, and handles
     * each state in the order it is emitted.
     */
    suspend fun observeState() {
        fragment.viewModel.state.collect { state ->
            when (state) {
                is CheckInsState.Loading -> {
                    // view!! throws if the fragment's view is gone, so states must only reach this
                    // collector while the view exists.
                    val progressBar = fragment.view!!.findViewById<ProgressBar>(R.id.progress_bar)
                    // The window is nullable because the fragment may no longer be attached to an
                    // activity.
                    onStarted(progressBar, fragment.activity?.window)
                }
                is CheckInsState.BulkAttachmentSuccess -> {
                    fragment.bulkAttachmentSuccess(
                        state.data,
                        state.commentData,
                        state.booking
                    )
                }
                is CheckInsState.Error -> {
                    val progressBar = fragment.view!!.findViewById<ProgressBar>(R.id.progress_bar)

                    // Unlike Loading, this also passes the error message and the binding's root
                    // layout to onFailure.
                    onFailure(progressBar,
                        fragment.activity?.window,
                        state.errorMessage,
                        fragment.binding.rootLayout)
                }
                is CheckInsState.DeleteCheckinSuccess -> {
                    fragment.onDeleteSuccess(state.id)
                }
                is CheckInsState.AdditionalCheckinSuccess -> {
                    // Success messages are resolved with getString when the state arrives, so they
                    // follow the fragment's current resources.
                    fragment.additionalCheckinSuccess(
                        state.booking,
                        fragment.getString(R.string.additional_item_success)
                    )
                }
                is CheckInsState.OnUploadFile -> {
                    fragment.onFileUpload(state.id)
                }
                is CheckInsState.OnCloseUploadDialog -> {
                    fragment.onCloseUploadDialog(state.dialog)
                }
                is CheckInsState.UploadFileSuccess -> {
                    fragment.onFileUploadSuccess(state.data)
                }
                is CheckInsState.DownloadFileSuccess -> {
                    fragment.onFileDownloadSuccess()
                }
                is CheckInsState.PopCheckinForm -> {
                    // The two form states share popCheckinForm and differ only in the mode string,
                    // "new" here and "edit" below.
                    fragment.popCheckinForm(state.item, "new")
                }
                is CheckInsState.PopCheckinFormEdit -> {
                    fragment.popCheckinForm(state.item, "edit")
                }
                is CheckInsState.CloseCheckinForm -> {
                    fragment.closeCheckinForm()
                }
                is CheckInsState.CheckinItemSuccess -> {
                    fragment.checkinItemSuccess(
                        state.checkin,
                        state.comment,
                        fragment.getString(R.string.checkin_item_success)
                    )
                }
                is CheckInsState.CheckoutItemSuccess -> {
                    // Checkout and undo both refresh the check-in through updateCheckinStatus, and
                    // only their success messages differ.
                    fragment.updateCheckinStatus(
                        state.checkout,
                        fragment.getString(R.string.checkout_item_success)
                    )
                }
                is CheckInsState.UndoSuccess -> {
                    fragment.updateCheckinStatus(
                        state.undo,
                        fragment.getString(R.string.undo_success_response)
                    )
                }
                is CheckInsState.EditCheckinSuccess -> {
                    fragment.editItemSuccess(
                        state.edit,
                        state.comment,
                        fragment.getString(R.string.update_success_response)
                    )
                }
                is CheckInsState.Idle -> {
                    // Idle needs no UI update
                }
            }
        }
    }
}

/**
 * The block the check-ins screen runs while its view is started: the states of its view model go
 * to a CheckInsStateObserver.
 */
internal fun observeStateBlock(fragment: CheckInsFragment): suspend CoroutineScope.() -> Unit =
    { CheckInsStateObserver(fragment).observeState() }
