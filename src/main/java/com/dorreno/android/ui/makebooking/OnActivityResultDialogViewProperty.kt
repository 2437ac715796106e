/*
 * Mutable property reference bound to one BasicFormFragment, reading and writing that fragment's
 * dialogView directly whenever get or set is called.
 */
package com.dorreno.android.ui.makebooking

import android.view.View

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class OnActivityResultDialogViewProperty(fragment: BasicFormFragment) :
    MutablePropertyReference0Impl(fragment, BasicFormFragment::class.java, "dialogView", "getDialogView()Landroid/view/View;", 0) {
    override fun get(): Any? = (this.receiver as BasicFormFragment).dialogView
    /**
     * The non-null View cast makes null or any other type throw.
     */
    override fun set(value: Any?) {
        (this.receiver as BasicFormFragment).dialogView = value as View
    } }
