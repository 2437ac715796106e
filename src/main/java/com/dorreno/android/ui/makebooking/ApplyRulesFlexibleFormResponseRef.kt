package com.dorreno.android.ui.makebooking

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound to one fragment; reads and writes its flexibleFormResponse on every call.
 */
internal class ApplyRulesFlexibleFormResponseRef(fragment: FlexibleFormFragment) : MutablePropertyReference0Impl(fragment, FlexibleFormFragment::class.java, "flexibleFormResponse", "getFlexibleFormResponse()Ljava/util/List;", 0) {
    override fun get(): Any? {
        return (this.receiver as FlexibleFormFragment).flexibleFormResponse

    }

    /**
     * A non-list value throws ClassCastException; null is stored.
     */
    override fun set(value: Any?) {
        (this.receiver as FlexibleFormFragment).flexibleFormResponse = value as List<*>?

    }
}
