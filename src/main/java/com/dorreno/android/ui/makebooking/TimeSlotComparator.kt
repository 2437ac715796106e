/*
 * Orders elements by ascending Int value, casting each one to Int.
 */
package com.dorreno.android.ui.makebooking

import kotlin.comparisons.compareValues

class TimeSlotComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues(first as Int, second as Int)
    }
}
