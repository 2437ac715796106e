/*
 * Takes its scope from the caller and starts both loads as async children of it, then awaits them
 * in turn. Results reach observers through the view model's LiveData, set with postValue, so
 * invoke need not run on the main thread. The listener sees onStarted first and onSuccess with an
 * empty string last, after checklistlistner is set; an exception in any step skips everything
 * after it.
 */
package com.dorreno.android.ui.bookings

import com.dorreno.android.data.db.entities.Booking
import com.dorreno.android.data.db.entities.ChecklistFormDataValue
import com.dorreno.android.data.network.responses.ChecklistBookingResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Body of [BookingsViewModel.getChecklistInfo]: loads booking details and checklist responses
 * in parallel, posts both, then fetches each checklist form in turn and posts the collected
 * question values.
 */
internal class ChecklistInfoLoader(
    private val viewModel: BookingsViewModel,
    private val bookingId: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.bookingListener?.onStarted()

        // Both loads start before either await, so they run at the same time rather than one after
        // the other.
        val bookingDetailsDeferred: Deferred<Booking> = scope.async {
            viewModel.fetchBookingDetails(bookingId)
        }

        val checklistResponseDeferred: Deferred<List<ChecklistBookingResponse>> = scope.async {
            viewModel.fetchChecklistResponses(bookingId)
        }
        // Booking details are posted before waiting on the checklist responses, so observers can
        // show them while the checklist is still loading.
        val bookingDetails = bookingDetailsDeferred.await()
        viewModel._bookingDetails.postValue(bookingDetails)

        val flexUserForm = checklistResponseDeferred.await()
        viewModel._flexibleFormData.postValue(flexUserForm)
        // Collects every question of every form into one flat list, in form order.
        val questionAndValue: MutableList<ChecklistFormDataValue> = mutableListOf()
        val checklistState: MutableList<List<Boolean>?> = mutableListOf()

        if (flexUserForm.isNotEmpty()) {
            flexUserForm.forEach { factor ->
                val form = factor.form
                // Forms are fetched one at a time in response order. A null form or urlComponent
                // throws here, so no question values and no success are posted.
                val formValues = viewModel.repository.checklistForm(
                    form!!,
                    viewModel.urlComponent!!
                )
                // Each question becomes one ChecklistFormDataValue carrying its form's id and
                // name, so entries from different forms stay apart in the flat list; a form with
                // null questions adds nothing.
                val state = formValues.questions?.map {
                    val questionValue = ChecklistFormDataValue(
                        formValues.id,
                        formValues.name,
                        it.id,
                        it.headerText,
                        it.text
                    )
                    questionAndValue.add(questionValue)
                }
                checklistState.add(state)

            }
        }
        // This is posted even when there are no checklist responses, so observers receive an empty
        // list.
        viewModel._questionValues.postValue(questionAndValue)

        // Reached only when every form has loaded, so a failure in any form leaves
        // checklistlistner and onSuccess untouched.
        viewModel.checklistlistner.postValue("true")
        viewModel.bookingListener?.onSuccess("")
    }
}
