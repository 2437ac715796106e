/*
 * Builds AuthViewModel instances for ViewModelProvider, handing each one the injected
 * UserRepository and PreferenceProvider.
 */
package com.dorreno.android.ui.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.data.repositories.UserRepository

class AuthViewModelFactory(
        private val repository: UserRepository,
        private val prefs: PreferenceProvider

) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always returns an AuthViewModel, so this factory must only be
        // asked for that class; any other class fails on the unchecked cast at the call site.
        return AuthViewModel(repository, prefs) as T
    }
}
