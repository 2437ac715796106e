/*
 * Casts both items to Int? and orders them with nulls first, so any non-Int element throws.
 */
package com.dorreno.android.ui.makebooking

import kotlin.comparisons.compareValues

class IntegerOrderComparator<T> : Comparator<T> {
    override fun compare(object1: T, object2: T): Int {
        return compareValues(object1 as Int?, object2 as Int?)
    }
}
