/*
 * Exposes DetailsFragment's binding property as a bound, writable property reference; get and set
 * both go straight to the fragment given to the constructor.
 */
package com.dorreno.android.ui.bookings.details

import com.dorreno.android.databinding.FragmentDetailsBinding

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class BindingReference(fragment: DetailsFragment) :
    MutablePropertyReference0Impl(fragment, DetailsFragment::class.java, "binding", "getBinding()Lcom/dorreno/android/databinding/FragmentDetailsBinding;", 0) {
    override fun get(): Any? = (this.receiver as DetailsFragment).binding
    /**
     * A null or wrongly typed value fails the cast before the fragment's property is written.
     */
    override fun set(value: Any?) { (this.receiver as DetailsFragment).binding = value as FragmentDetailsBinding }
}
