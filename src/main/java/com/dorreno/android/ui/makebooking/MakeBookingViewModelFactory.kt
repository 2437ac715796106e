/*
 * Creates MakeBookingViewModel instances for a ViewModelProvider, giving each one the repository
 * and preferences held by this factory.
 */
package com.dorreno.android.ui.makebooking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.data.repositories.MakeBookingRepository

@Suppress("UNCHECKED_CAST")
class MakeBookingViewModelFactory(
    private val repository: MakeBookingRepository,
    private val prefs: PreferenceProvider
)
    : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // modelClass is never checked; each call returns a new MakeBookingViewModel cast to T.
        return MakeBookingViewModel(repository,prefs) as T
    }
}
