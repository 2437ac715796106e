/*
 * Sends the app from launch to the login screen with an autoLogin extra that is true only when
 * saved preferences hold a non-empty token and a venue.
 */
package com.dorreno.android

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.ui.auth.LoginActivity
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class SplashActivity : AppCompatActivity(), KodeinAware {

    override val kodein by closestKodein()

    private val prefs: PreferenceProvider by instance()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null or empty token, or a missing venue, sets autoLogin to false; both branches open
        // the same LoginActivity and differ only in that flag.
        if (prefs.getToken().isNullOrEmpty() || prefs.getVenue() == null) {
            Intent(this, LoginActivity::class.java).also {
                it.putExtra("autoLogin", false)
                startActivity(it)
            }
        } else {
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("autoLogin", true)
            startActivity(intent)
        }
        // Finishing here means pressing Back on the login screen does not return to this screen.
        finish()
    }

}
