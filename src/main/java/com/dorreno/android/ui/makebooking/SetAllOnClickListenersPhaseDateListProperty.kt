/*
 * Mutable property reference bound to one BasicFormFragment, forwarding get and set to its
 * phaseDateList.
 */
package com.dorreno.android.ui.makebooking

import com.dorreno.android.data.db.entities.PhaseDate

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SetAllOnClickListenersPhaseDateListProperty(fragment: BasicFormFragment) :
    MutablePropertyReference0Impl(fragment, BasicFormFragment::class.java, "phaseDateList", "getPhaseDateList()Ljava/util/List;", 0) {
    override fun get(): Any? = (this.receiver as BasicFormFragment).phaseDateList
    /**
     * Only the List part of the cast is checked at runtime; PhaseDate elements are not checked,
     * and null throws.
     */
    override fun set(value: Any?) {
        (this.receiver as BasicFormFragment).phaseDateList = value as List<PhaseDate>
    } }
