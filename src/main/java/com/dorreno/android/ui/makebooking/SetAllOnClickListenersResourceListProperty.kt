/*
 * Mutable property reference bound to one BasicFormFragment, forwarding get and set to its
 * resourceList.
 */
package com.dorreno.android.ui.makebooking

import com.dorreno.android.data.db.entities.Resource

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SetAllOnClickListenersResourceListProperty(fragment: BasicFormFragment) :
    MutablePropertyReference0Impl(fragment, BasicFormFragment::class.java, "resourceList", "getResourceList()Ljava/util/List;", 0) {
    override fun get(): Any? = (this.receiver as BasicFormFragment).resourceList
    /**
     * Erasure means only the List part is checked; Resource elements go unchecked, and null
     * throws.
     */
    override fun set(value: Any?) {
        (this.receiver as BasicFormFragment).resourceList = value as List<Resource>
    } }
