/*
 * Lets ViewModelProvider construct a FilterViewModel that needs a search repository and
 * preferences.
 */
package com.dorreno.android.ui.bookings.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.data.repositories.SearchRepository

class FilterViewModelFactory (
    private val repository: SearchRepository,
    private val prefs: PreferenceProvider
) :  ViewModelProvider.NewInstanceFactory()
{

    /**
     * Each call builds a new FilterViewModel from the same repository and prefs, whatever
     * modelClass is passed.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FilterViewModel(repository,prefs) as T
    }
}
