/*
 * Mutable property reference bound to one BasicFormFragment, forwarding get and set to its
 * usertypeList.
 */
package com.dorreno.android.ui.makebooking

import com.dorreno.android.data.db.entities.UserTypes

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SetAllOnClickListenersUsertypeListProperty(fragment: BasicFormFragment) :
    MutablePropertyReference0Impl(fragment, BasicFormFragment::class.java, "usertypeList", "getUsertypeList()Ljava/util/List;", 0) {
    override fun get(): Any? = (this.receiver as BasicFormFragment).usertypeList
    /**
     * Only the List part of the cast is checked at runtime; UserTypes elements are not checked,
     * and null throws.
     */
    override fun set(value: Any?) {
        (this.receiver as BasicFormFragment).usertypeList = value as List<UserTypes>
    } }
