/*
 * Supplies the two login tabs, email and phone, to the pager, with tab titles from string
 * resources.
 */
package com.dorreno.android.ui.auth

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dorreno.android.R

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment reaches the resumed
 * state.
 */
@Suppress("DEPRECATION")
class LoginPagerAdapter(
    fm: FragmentManager,
    private val context: Context,
    private val autoLogin: Boolean
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {

        return when (position) {
            // Position 0 is the email page and the only one given autoLogin; every other position
            // maps to the phone page.
            0 -> EmailPasswordLoginFragment(autoLogin)
            else -> PhoneLoginFragment()

        }
    }

    override fun getCount(): Int {
        // Must match the two branches in getItem and getPageTitle.
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> context.getString(R.string.email_tab)
            else -> context.getString(R.string.phone_tab)
        }
    }
}
