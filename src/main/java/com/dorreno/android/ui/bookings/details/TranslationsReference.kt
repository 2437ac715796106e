package com.dorreno.android.ui.bookings.details

import com.dorreno.android.data.db.entities.Dictionary

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Reference to the fragment's translations property, read and written through the receiver
 * fragment.
 */
internal class TranslationsReference(fragment: DetailsFragment) :
    MutablePropertyReference0Impl(fragment, DetailsFragment::class.java, "translations", "getTranslations()Lcom/dorreno/android/data/db/entities/Dictionary;", 0) {
    override fun get(): Any? = (this.receiver as DetailsFragment).translations
    /**
     * Throws on null or a non-Dictionary value.
     */
    override fun set(value: Any?) { (this.receiver as DetailsFragment).translations = value as Dictionary }
}
