/*
 * Kodein type reference that keeps MakeBookingViewModelFactory's full type for dependency lookups.
 */
package com.dorreno.android.ui.makebooking

import org.kodein.di.TypeReference

class MakeBookingViewModelFactoryTypeReference : TypeReference<MakeBookingViewModelFactory>()
