/*
 * Orders elements by casting each to Int; other element types throw ClassCastException.
 */
package com.dorreno.android.ui.makebooking

class DeliveryTimeSlotComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(o1 as Int, o2 as Int)
    }

}
