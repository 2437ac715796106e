/*
 * Supplies the repository and preference provider to BookingListViewModel's constructor, which a
 * plain no-argument factory could not do.
 */
package com.dorreno.android.ui.bookings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.data.repositories.BookingsRepository

class BookingListViewModelFactory(
    private val repository: BookingsRepository,
    private val prefs: PreferenceProvider
) :
    ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class is ignored, so any request yields a BookingListViewModel.
        return BookingListViewModel(repository, prefs) as T
    }
}
