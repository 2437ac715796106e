/*
 * Bound mutable reference to the rootView of the FlexibleFormFragment passed in; get and set cast
 * the stored receiver back to that fragment and act on its property directly.
 */
package com.dorreno.android.ui.makebooking

import android.view.View
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DefaultsRootViewRef(fragment: FlexibleFormFragment) : MutablePropertyReference0Impl(fragment, FlexibleFormFragment::class.java, "rootView", "getRootView()Landroid/view/View;", 0) {
    override fun get(): Any? {
        // Reads the property afresh on each call rather than keeping a copy.
        return (this.receiver as FlexibleFormFragment).rootView

    }

    /**
     * A non-View value throws ClassCastException; so does null.
     */
    override fun set(value: Any?) {
        (this.receiver as FlexibleFormFragment).rootView = value as View

    }
}
