/*
 * Fills the settings screen from preferences each time its view is created: the host activity's
 * page title is shown and its venue title hidden, the user's name is built from the saved user,
 * and two captions come from the saved translations. Its PreferenceProvider is injected through
 * Kodein. Each row opens its own activity, except log out, which only calls logoutUser.
 */
package com.dorreno.android.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorreno.android.R
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.databinding.FragmentSettingsBinding
import com.dorreno.android.util.getTranslations
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

/**
 * The settings tab: the signed-in user's profile, the language, about, and log out.
 */
class SettingsFragment : Fragment(R.layout.fragment_settings), KodeinAware {
    override val kodein by kodein()
    private val prefs: PreferenceProvider by instance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentSettingsBinding.bind(view)
        // The title views belong to the activity, so a missing one is skipped by the safe calls
        // instead of throwing.
        activity?.findViewById<TextView>(R.id.page_title)?.apply {
            visibility = View.VISIBLE
            text = getString(R.string.title_settings)
        }
        activity?.findViewById<TextView>(R.id.venue_title)?.visibility = View.GONE
        val user = prefs.user
        // listOfNotNull skips a missing part: a first name alone gives just that name, and no
        // saved user gives an empty string.
        binding.username.text = listOfNotNull(user?.firstName, user?.lastName).joinToString(" ")
        // Without saved translations the captions keep their layout text; with them, languageCode
        // must be set or !! throws.
        prefs.translations?.translations?.let { translations ->
            val dictionary = getTranslations(prefs.languageCode!!, translations)
            binding.languageCaption.text = dictionary.MOBILE_MAPP_MENU_ITEM_language
            binding.aboutCaption.text = dictionary.MOBILE_USER_MENU_ITEM_about
        }
        binding.profile.setOnClickListener { startActivity(Intent(context, ProfileActivity::class.java)) }
        binding.language.setOnClickListener { startActivity(Intent(context, LanguageActivity::class.java)) }
        binding.about.setOnClickListener { startActivity(Intent(context, AboutActivity::class.java)) }
        binding.logoutParent.setOnClickListener { prefs.logoutUser() }
    }
}
