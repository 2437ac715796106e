/*
 * Kodein type token that carries the PreferenceProvider type for binding lookups.
 */
package com.dorreno.android.ui.bookings.details

import com.dorreno.android.data.db.preferences.PreferenceProvider

import org.kodein.di.TypeReference

class PreferenceProviderType : TypeReference<PreferenceProvider>()
