/*
 * Kodein TypeReference that keeps the PreferenceProvider type available at runtime for looking up
 * its binding.
 */
package com.dorreno.android.ui.makebooking

import com.dorreno.android.data.db.preferences.PreferenceProvider
import org.kodein.di.TypeReference

class PreferenceProviderTypeRef : TypeReference<PreferenceProvider>()
