/*
 * Shows the About screen. It builds a localized dictionary from the stored language code and
 * translation data. It then styles the action bar with an up arrow, an accent background and a
 * white translated title, and fills a tappable, underlined policies link and a version caption.
 * Pressing the up arrow closes the screen.
 */
package com.dorreno.android.ui.settings

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Dictionary
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.util.getTranslations
import kotlinx.android.synthetic.main.activity_about.*
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class AboutActivity : AppCompatActivity() , KodeinAware {
    override val kodein by kodein()
    private val prefs: PreferenceProvider by instance()
    private var translations: Dictionary? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both non-null assertions throw if no language code or translation data has been stored,
        // so this screen expects both to be saved before it opens.
        this.translations = getTranslations(this.prefs.languageCode!!, prefs.translations?.translations!!)

        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor(getString(R.color.colorAccent))))
        supportActionBar?.title = HtmlCompat.fromHtml("<font color='#ffffff'>${translations?.MOBILE_USER_MENU_ITEM_about}</font>",
            HtmlCompat.FROM_HTML_MODE_LEGACY)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setContentView(R.layout.activity_about)
        // The OR keeps the view's existing paint flags and only adds underlining.
        legal_page.paintFlags = legal_page.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        legal_page.text = HtmlCompat.fromHtml("<a href='${getString(R.string.legal_policies_link)}'>${translations?.MOBILE_ABOUT_VIEW_POLICIES_text}</a>", HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without a link movement method, the anchor built above would show but would not open
        // when tapped.
        legal_page.movementMethod = LinkMovementMethod.getInstance()
        // The translated label and the app_version string are joined with a single space.
        version_caption.text = "${translations?.MOBILE_USER_HELP_VIEW_versionLabel} ${getString(R.string.app_version)}"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
