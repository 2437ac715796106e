package com.dorreno.android.ui.bookings.details

import com.dorreno.android.ui.bookings.BookingsViewModelFactory

import org.kodein.di.TypeReference

// Kodein type token used to resolve the BookingsViewModelFactory instance
class BookingsViewModelFactoryTypeRef : TypeReference<BookingsViewModelFactory>()
