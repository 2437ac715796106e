/*
 * Kodein type token that carries the full CheckInsViewModelFactory type for binding lookups.
 */
package com.dorreno.android.ui.bookings.details

import org.kodein.di.TypeReference

class CheckInsViewModelFactoryType : TypeReference<CheckInsViewModelFactory>()
