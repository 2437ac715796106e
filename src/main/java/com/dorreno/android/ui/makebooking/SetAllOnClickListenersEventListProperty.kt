/*
 * Mutable property reference bound to one BasicFormFragment, forwarding get and set to its
 * eventList.
 */
package com.dorreno.android.ui.makebooking

import com.dorreno.android.data.db.entities.EventFilter

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SetAllOnClickListenersEventListProperty(fragment: BasicFormFragment) :
    MutablePropertyReference0Impl(fragment, BasicFormFragment::class.java, "eventList", "getEventList()Ljava/util/List;", 0) {
    override fun get(): Any? = (this.receiver as BasicFormFragment).eventList
    /**
     * Erasure means only the List part is checked; EventFilter elements go unchecked, and null
     * throws.
     */
    override fun set(value: Any?) {
        (this.receiver as BasicFormFragment).eventList = value as List<EventFilter>
    } }
