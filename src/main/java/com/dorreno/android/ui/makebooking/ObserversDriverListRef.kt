package com.dorreno.android.ui.makebooking

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound to one fragment; reads and writes its driverList on every call.
 */
internal class ObserversDriverListRef(fragment: FlexibleFormFragment) : MutablePropertyReference0Impl(fragment, FlexibleFormFragment::class.java, "driverList", "getDriverList()Ljava/util/List;", 0) {
    override fun get(): Any? {
        return (this.receiver as FlexibleFormFragment).driverList

    }

    /**
     * A non-list value throws ClassCastException; null is stored.
     */
    override fun set(value: Any?) {
        (this.receiver as FlexibleFormFragment).driverList = value as List<*>?

    }
}
