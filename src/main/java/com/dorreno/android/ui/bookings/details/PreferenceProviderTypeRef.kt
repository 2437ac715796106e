package com.dorreno.android.ui.bookings.details

import com.dorreno.android.data.db.preferences.PreferenceProvider

import org.kodein.di.TypeReference

// Kodein type token used to resolve the PreferenceProvider instance
class PreferenceProviderTypeRef : TypeReference<PreferenceProvider>()
