/*
 * Kodein type reference that keeps PreferenceProvider's full type for dependency lookups.
 */
package com.dorreno.android.ui.makebooking

import com.dorreno.android.data.db.preferences.PreferenceProvider

import org.kodein.di.TypeReference

class PreferenceProviderTypeReference : TypeReference<PreferenceProvider>()
