/*
 * Mutable property reference bound to one BasicFormFragment, forwarding get and set to its
 * nullable firstSelect string.
 */
package com.dorreno.android.ui.makebooking

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class OnDateSelectedFirstSelectProperty(fragment: BasicFormFragment) :
    MutablePropertyReference0Impl(fragment, BasicFormFragment::class.java, "firstSelect", "getFirstSelect()Ljava/lang/String;", 0) {
    override fun get(): Any? = (this.receiver as BasicFormFragment).firstSelect
    /**
     * The nullable String? cast accepts null, clearing firstSelect, but throws on non-String
     * values.
     */
    override fun set(value: Any?) {
        (this.receiver as BasicFormFragment).firstSelect = value as String?
    } }
