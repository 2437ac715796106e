/*
 * Lets the user switch between UK and US English. The stored language code decides which check
 * mark shows. Tapping either option asks for confirmation through showDialog, saves the chosen
 * code and restarts at the home screen in a fresh task. The action bar setup and up-arrow handling
 * follow the same steps as the About screen.
 */
package com.dorreno.android.ui.settings

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Dictionary
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.ui.HomeActivity
import com.dorreno.android.util.getTranslations
import com.dorreno.android.util.showDialog
import kotlinx.android.synthetic.main.activity_language.*
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class LanguageActivity : AppCompatActivity(), KodeinAware {
    override val kodein by kodein()
    private val prefs: PreferenceProvider by instance()
    private var translations: Dictionary? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This throws if the language code or translation data is missing; the title below reads
        // from the resulting dictionary.
        this.translations = getTranslations(this.prefs.languageCode!!, prefs.translations?.translations!!)

        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor(getString(R.color.colorAccent))))
        supportActionBar?.title = HtmlCompat.fromHtml("<font color='#ffffff'>${translations?.MOBILE_MAPP_MENU_ITEM_language}</font>",
            HtmlCompat.FROM_HTML_MODE_LEGACY)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setContentView(R.layout.activity_language)

        // Any stored code other than the UK one, including the US code, shows the US mark.
        if (prefs.languageCode == getString(R.string.uk_en)) {
            uk_select.visibility = View.VISIBLE
            us_select.visibility = View.GONE
        } else {
            uk_select.visibility = View.GONE
            us_select.visibility = View.VISIBLE
        }

        english_uk.setOnClickListener {
            // The block passed to showDialog saves the code first, so the new value is stored
            // before the home screen starts.
            showDialog(this, getString(R.string.message), getString(R.string.ask_english_uk)) {
                prefs.saveLanguageCode(getString(R.string.uk_en))
                redirectToHome()
            }
        }

        english_us.setOnClickListener {
            showDialog(this, getString(R.string.message), getString(R.string.ask_english_us)) {
                prefs.saveLanguageCode(getString(R.string.us_en))
                redirectToHome()
            }
        }

    }

    /**
     * NEW_TASK combined with CLEAR_TASK removes every activity in the current task, this one
     * included. The home screen becomes the new root, and back does not return here.
     */
    fun redirectToHome() {
        val intent = Intent(this, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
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
