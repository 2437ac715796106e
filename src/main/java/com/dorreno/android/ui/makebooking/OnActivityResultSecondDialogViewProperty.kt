/*
 * Mutable property reference bound to one BasicFormFragment; get and set forward to that
 * fragment's dialogView with no copy kept here.
 */
package com.dorreno.android.ui.makebooking

import android.view.View

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class OnActivityResultSecondDialogViewProperty(fragment: BasicFormFragment) :
    MutablePropertyReference0Impl(fragment, BasicFormFragment::class.java, "dialogView", "getDialogView()Landroid/view/View;", 0) {
    override fun get(): Any? = (this.receiver as BasicFormFragment).dialogView
    /**
     * A null or non-View value fails the cast and throws.
     */
    override fun set(value: Any?) {
        (this.receiver as BasicFormFragment).dialogView = value as View
    } }
