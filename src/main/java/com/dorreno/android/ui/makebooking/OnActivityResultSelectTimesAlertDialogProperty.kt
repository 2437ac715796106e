/*
 * Mutable property reference bound to one BasicFormFragment, forwarding get and set to its
 * selectTimesAlertDialog field.
 */
package com.dorreno.android.ui.makebooking

import android.app.AlertDialog

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class OnActivityResultSelectTimesAlertDialogProperty(fragment: BasicFormFragment) :
    MutablePropertyReference0Impl(fragment, BasicFormFragment::class.java, "selectTimesAlertDialog", "getSelectTimesAlertDialog()Landroid/app/AlertDialog;", 0) {
    override fun get(): Any? = (this.receiver as BasicFormFragment).selectTimesAlertDialog
    /**
     * The non-null AlertDialog cast rejects null and other types with an exception, so this
     * reference can only assign a real dialog.
     */
    override fun set(value: Any?) {
        (this.receiver as BasicFormFragment).selectTimesAlertDialog = value as AlertDialog
    } }
