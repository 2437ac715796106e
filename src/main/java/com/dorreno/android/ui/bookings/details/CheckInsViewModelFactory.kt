/*
 * Builds a CheckInsViewModel from a repository and a preference provider for ViewModelProvider.
 */
package com.dorreno.android.ui.bookings.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.data.repositories.CheckinsRepository

class CheckInsViewModelFactory(
    private val repository: CheckinsRepository,
    private val prefs: PreferenceProvider
    ) : ViewModelProvider.NewInstanceFactory() {
     override fun <T: ViewModel> create(modelClass: Class<T>): T {
         // Ignores modelClass, so if another type is requested the unchecked cast fails where the
         // caller uses the result.
         return CheckInsViewModel(repository, prefs) as T
     }
}
