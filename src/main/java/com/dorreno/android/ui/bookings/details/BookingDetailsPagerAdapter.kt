/*
 * Pages and titles live in two parallel lists that addFragment and removeFragment change together,
 * so an index means the same page in both. Item ids come from object identity and getItemPosition
 * finds each page by lookup, so the pager keeps a page's fragment when its index moves and drops
 * one that was removed.
 */
package com.dorreno.android.ui.bookings.details

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The tabs of a booking: pages with their titles, each inserted at a position. A page keeps its
 * fragment when other pages are inserted before it.
 */
@Suppress("DEPRECATION")
class BookingDetailsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = mutableListOf<Fragment>()
    private val titles = mutableListOf<String>()

    fun addFragment(fragment: Fragment, title: String, position: Int) {
        // An out-of-range position is clamped: -1 inserts first, and 10 in a list of 3 appends.
        // Unlike removal, adding calls no notifyDataSetChanged.
        val at = position.coerceIn(0, fragments.size)
        fragments.add(at, fragment)
        titles.add(at, title)
    }

    fun removeFragment(fragment: Fragment, position: Int) {
        // A position outside the list does nothing.
        if (position in fragments.indices) {
            fragments.removeAt(position)
            titles.removeAt(position)
            notifyDataSetChanged()
        }
    }

    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun getItemId(position: Int) = System.identityHashCode(fragments[position]).toLong()

    /**
     * A fragment no longer in the list gives POSITION_NONE, which makes the pager remove its page.
     */
    override fun getItemPosition(item: Any) = fragments.indexOf(item).takeIf { it >= 0 } ?: POSITION_NONE
}
