/*
 * Login entry screen: before showing anything it asks Google Play services to install or update
 * the security provider, then reads an optional autoLogin flag from the launching intent. It
 * inflates the login layout and wires a two-tab pager, passing the flag to the adapter so that
 * only the email page can log in automatically.
 */
package com.dorreno.android.ui.auth

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.security.ProviderInstaller
import com.dorreno.android.R
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : AppCompatActivity() {

    // Errors are caught here, so onCreate carries on either way; a repairable error shows both a
    // notification and a dialog, and cancelling that dialog finishes the activity.
    private fun installTls12() {
        try {
            ProviderInstaller.installIfNeeded(this)
        } catch (e: GooglePlayServicesRepairableException) {
            GoogleApiAvailability.getInstance()
                .showErrorNotification(this, e.connectionStatusCode)
            GooglePlayServicesUtil.getErrorDialog(e.connectionStatusCode, this, 0).apply {
                setOnCancelListener { finish() }
            }.show()
        } catch (e: GooglePlayServicesNotAvailableException) {
            // When Play services are unavailable, only a toast is shown and login setup still
            // proceeds.
            Toast.makeText(
                applicationContext,
                "This device is not supported",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        installTls12()
        var autoLogin = false
        // Without the extra, autoLogin stays false.
        if (intent.hasExtra("autoLogin")) {
            autoLogin = intent.getBooleanExtra("autoLogin", false)
        }
        setContentView(R.layout.activity_login)
        // Must run after setContentView, because view_pager and login_tabs_layout come from that
        // layout.
        setStatePageAdapter(autoLogin)
    }

    private fun setStatePageAdapter(autoLogin: Boolean) {
        val adapter = LoginPagerAdapter(
            supportFragmentManager,
            this,
            autoLogin
        )
        view_pager.adapter = adapter
        login_tabs_layout.setupWithViewPager(view_pager)
    }
}
