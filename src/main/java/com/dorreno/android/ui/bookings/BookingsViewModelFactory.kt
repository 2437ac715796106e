/*
 * Lets ViewModelProvider build a BookingsViewModel, which needs constructor arguments, by passing
 * in the repository and preference provider given to this factory.
 */
package com.dorreno.android.ui.bookings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.data.repositories.BookingsRepository

@Suppress("UNCHECKED_CAST")
class BookingsViewModelFactory(private val repository: BookingsRepository, private val prefs: PreferenceProvider) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The unchecked cast to T is why the class suppresses UNCHECKED_CAST.
        return BookingsViewModel(repository, prefs) as T
    }

}
