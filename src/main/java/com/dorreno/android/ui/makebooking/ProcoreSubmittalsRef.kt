/*
 * Bound mutable reference to a FlexibleFormFragment's procoreSubmittals list; get and set cast the
 * stored receiver back to that fragment and read or assign the property directly.
 */
package com.dorreno.android.ui.makebooking

import com.dorreno.android.data.db.entities.ProcoreSubmittals

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * The setter's cast to List<ProcoreSubmittals> checks only that the value is a List; element types
 * are erased, so wrong elements show up only when read.
 */
internal class ProcoreSubmittalsRef(fragment: FlexibleFormFragment) : MutablePropertyReference0Impl(fragment, FlexibleFormFragment::class.java, "procoreSubmittals", "getProcoreSubmittals()Ljava/util/List;", 0) {
    override fun get(): Any? {
        return (this.receiver as FlexibleFormFragment).procoreSubmittals

    }

    /**
     * A non-list value throws ClassCastException; so does null.
     */
    override fun set(value: Any?) {
        (this.receiver as FlexibleFormFragment).procoreSubmittals = value as List<ProcoreSubmittals>

    }
}
