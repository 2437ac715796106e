/*
 * Mutable property reference bound to one BasicFormFragment, forwarding get and set to its
 * vehicleList.
 */
package com.dorreno.android.ui.makebooking

import com.dorreno.android.data.db.entities.Vehicles

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SetAllOnClickListenersVehicleListProperty(fragment: BasicFormFragment) :
    MutablePropertyReference0Impl(fragment, BasicFormFragment::class.java, "vehicleList", "getVehicleList()Ljava/util/List;", 0) {
    override fun get(): Any? = (this.receiver as BasicFormFragment).vehicleList
    /**
     * Erasure means only the List part is checked; Vehicles elements go unchecked, and null
     * throws.
     */
    override fun set(value: Any?) {
        (this.receiver as BasicFormFragment).vehicleList = value as List<Vehicles>
    } }
