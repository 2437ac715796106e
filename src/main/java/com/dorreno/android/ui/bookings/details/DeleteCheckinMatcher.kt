/*
 * Predicate over check-in items: DeleteCheckinMatcher(5) returns true for an item whose id is 5
 * and false otherwise.
 */
package com.dorreno.android.ui.bookings.details

import com.dorreno.android.data.db.entities.MultipleCheckinItems

internal class DeleteCheckinMatcher(private val id: Int) : (MultipleCheckinItems) -> Boolean {
    override fun invoke(it: MultipleCheckinItems): Boolean {
        return it.id == id
    }
}
