/*
 * Builds a ScanViewModel from the given repository and preference provider, returning it for
 * whatever class is requested through an unchecked cast.
 */
package com.dorreno.android.ui.scan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.data.repositories.SearchRepository

class ScanViewModelFactory(
    private val repository: SearchRepository, private val prefs: PreferenceProvider
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ScanViewModel(this.repository, this.prefs) as T
    }
}
