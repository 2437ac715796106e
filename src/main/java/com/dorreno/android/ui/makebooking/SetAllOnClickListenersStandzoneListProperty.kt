/*
 * Mutable property reference bound to one BasicFormFragment, forwarding get and set to its
 * standzoneList.
 */
package com.dorreno.android.ui.makebooking

import com.dorreno.android.data.db.entities.StandZone

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SetAllOnClickListenersStandzoneListProperty(fragment: BasicFormFragment) :
    MutablePropertyReference0Impl(fragment, BasicFormFragment::class.java, "standzoneList", "getStandzoneList()Ljava/util/List;", 0) {
    override fun get(): Any? = (this.receiver as BasicFormFragment).standzoneList
    /**
     * Only the List part of the cast is checked at runtime; StandZone elements are not checked,
     * and null throws.
     */
    override fun set(value: Any?) {
        (this.receiver as BasicFormFragment).standzoneList = value as List<StandZone>
    } }
