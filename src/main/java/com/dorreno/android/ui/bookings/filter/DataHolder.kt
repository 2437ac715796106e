/*
 * Holds a mutable id and name, both nullable and defaulting to null.
 */
package com.dorreno.android.ui.bookings.filter

data class DataHolder(var id: Int? = null,
                      var name: String?=null)
