/*
 * Mutable property reference bound to one BasicFormFragment, whose get and set go straight to that
 * fragment's dialogView.
 */
package com.dorreno.android.ui.makebooking

import android.view.View

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class GetTimesLoaderDialogViewProperty(fragment: BasicFormFragment) :
    MutablePropertyReference0Impl(fragment, BasicFormFragment::class.java, "dialogView", "getDialogView()Landroid/view/View;", 0) {
    override fun get(): Any? = (this.receiver as BasicFormFragment).dialogView
    /**
     * Casting to non-null View means setting null or a non-View value throws.
     */
    override fun set(value: Any?) {
        (this.receiver as BasicFormFragment).dialogView = value as View
    } }
