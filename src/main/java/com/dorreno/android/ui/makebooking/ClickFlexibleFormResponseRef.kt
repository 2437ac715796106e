/*
 * Bound mutable reference to a FlexibleFormFragment's flexibleFormResponse list; get and set cast
 * the stored receiver back to that fragment and read or assign the property on it directly.
 */
package com.dorreno.android.ui.makebooking

import com.dorreno.android.data.network.responses.ChecklistFormResponse

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * The setter's cast to List<ChecklistFormResponse> checks only that the value is a List, because
 * element types are erased; wrong elements surface only when they are read.
 */
internal class ClickFlexibleFormResponseRef(fragment: FlexibleFormFragment) : MutablePropertyReference0Impl(fragment, FlexibleFormFragment::class.java, "flexibleFormResponse", "getFlexibleFormResponse()Ljava/util/List;", 0) {
    override fun get(): Any? {
        return (this.receiver as FlexibleFormFragment).flexibleFormResponse

    }

    /**
     * A non-list value throws ClassCastException; so does null.
     */
    override fun set(value: Any?) {
        (this.receiver as FlexibleFormFragment).flexibleFormResponse = value as List<ChecklistFormResponse>

    }
}
