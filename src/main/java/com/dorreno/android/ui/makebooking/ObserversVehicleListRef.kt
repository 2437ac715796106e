/*
 * Bound mutable reference to a FlexibleFormFragment's vehicleList; get and set cast the stored
 * receiver back to that fragment and read or assign the property directly.
 */
package com.dorreno.android.ui.makebooking

import com.dorreno.android.data.db.entities.Vehicle

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * The setter's MutableList<Vehicle> cast is checked only as java.util.List, so a read-only Kotlin
 * list, or one holding other element types, passes it unnoticed.
 */
internal class ObserversVehicleListRef(fragment: FlexibleFormFragment) : MutablePropertyReference0Impl(fragment, FlexibleFormFragment::class.java, "vehicleList", "getVehicleList()Ljava/util/List;", 0) {
    override fun get(): Any? {
        return (this.receiver as FlexibleFormFragment).vehicleList

    }

    /**
     * A non-list value throws ClassCastException; so does null.
     */
    override fun set(value: Any?) {
        (this.receiver as FlexibleFormFragment).vehicleList = value as MutableList<Vehicle>

    }
}
