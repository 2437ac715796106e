/*
 * Kodein TypeReference that keeps the MakeBookingViewModelFactory type available at runtime for
 * looking up its binding.
 */
package com.dorreno.android.ui.makebooking

import org.kodein.di.TypeReference

class MakeBookingViewModelFactoryTypeRef : TypeReference<MakeBookingViewModelFactory>()
