/*
 * Robolectric tests of the signed-in home screen and its barcode scanner tab. HomeTest launches
 * HomeActivity and drives the bottom navigation. It follows each row's click to the activity it
 * starts and checks what the stored preferences hold afterwards. ScanTest opens the scan tab and
 * feeds codes straight into the scanner's result callback, then checks which screen opens and how
 * many lookups reach the fake server. Every path signs in through AppTest before launching, and
 * because Robolectric only records started intents, each next screen is launched by hand from
 * nextStarted.
 */
package com.dorreno.android.ui

import android.content.Intent
import android.widget.TextView
import com.dorreno.android.AppTest
import com.dorreno.android.R
import com.dorreno.android.ui.auth.LoginActivity
import com.dorreno.android.ui.bookings.BookingsFragment
import com.dorreno.android.ui.settings.AboutActivity
import com.dorreno.android.ui.settings.LanguageActivity
import com.dorreno.android.ui.settings.ProfileActivity
import com.dorreno.android.ui.settings.SettingsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog
import android.app.AlertDialog
import android.content.DialogInterface

class HomeTest : AppTest() {
    /**
     * Signs in first, then launches HomeActivity with an explicit intent and returns the activity
     * rather than its controller.
     */
    private fun home(): HomeActivity {
        signIn()
        return launch<HomeActivity>(Intent(app, HomeActivity::class.java)).get()
    }

    /**
     * The nav host is found by id, and its child fragment manager's primary navigation fragment is
     * the destination now shown. The cast throws if nav_host_fragment is not a NavHostFragment.
     */
    private fun HomeActivity.currentFragment() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /**
     * Taps the positive button of the latest AlertDialog Robolectric recorded, so a dialog must
     * already be showing or the cast fails.
     */
    private fun confirm() {
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { true }
    }

    @Test
    fun opensOnTheBookingsTabWithTheVenueTitle() {
        val home = home()
        // No tab is selected here: the bookings tab is expected to be the start destination.
        waitFor { home.currentFragment() is BookingsFragment }
        assertEquals("Olympia Hall", home.view<TextView>(R.id.venue_title).text.toString())
    }

    @Test
    fun settingsOpenProfileLanguageAboutAndLogOut() {
        val home = home()
        // Setting selectedItemId switches destinations the same way tapping that item would.
        home.view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_setting
        waitFor { home.currentFragment() is SettingsFragment }
        assertEquals("Ann Fisher", home.view<TextView>(R.id.username).text.toString())

        home.view<android.view.View>(R.id.profile).performClick()
        // The row's intent is taken from what home started and launched by hand, so the next
        // assertions run against the real ProfileActivity.
        val profile = launch<ProfileActivity>(nextStarted(home)).get()
        waitFor { profile.view<TextView>(R.id.user_profile_name).text.toString() == "Ann Fisher" }

        home.view<android.view.View>(R.id.about).performClick()
        val about = launch<AboutActivity>(nextStarted(home)).get()
        assertEquals("Version 1.3.4", about.view<TextView>(R.id.version_caption).text.toString())

        home.view<android.view.View>(R.id.language).performClick()
        val language = launch<LanguageActivity>(nextStarted(home)).get()
        // Picking a language only takes effect after the confirmation dialog's positive button, so
        // the stored code is checked after confirm().
        language.view<android.view.View>(R.id.english_us).performClick()
        confirm()
        assertEquals("en-us", prefs.languageCode)
        // Once the choice is confirmed, the language screen itself (not home) starts HomeActivity
        // again.
        assertEquals(HomeActivity::class.java.name, nextStarted(language).component!!.className)
        // A second pick on the same screen overwrites the first: the code goes from en-us to
        // en-gb.
        language.view<android.view.View>(R.id.english_uk).performClick()
        confirm()
        assertEquals("en-gb", prefs.languageCode)

        // Logging out starts the sign-in screen from the application context, keeps the email for
        // next time and leaves no token.
        home.view<android.view.View>(R.id.logout_parent).performClick()
        assertEquals(LoginActivity::class.java.name, nextStartedOf(app).component!!.className)
        assertEquals("ann@dorreno.example", prefs.getEmail())
        assertTrue(prefs.getToken() == null)
    }
}

class ScanTest : AppTest() {
    /**
     * With cameraAllowed false the CAMERA grant is skipped, so the tab has to request it. Returns
     * the activity together with the scanner view.
     */
    private fun scanner(cameraAllowed: Boolean = true): Pair<HomeActivity, com.journeyapps.barcodescanner.DecoratedBarcodeView> {
        if (cameraAllowed) org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        // the scanner's beep, played by the device's media player
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(100, 0) }
        signIn()
        val home = launch<HomeActivity>(Intent(app, HomeActivity::class.java)).get()
        home.view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_scan
        // The scanner view exists only once the scan destination has built its view, so it is
        // polled for after the tab change.
        waitFor { home.findViewById<android.view.View>(R.id.barcode_scanner) != null }
        return home to home.view(R.id.barcode_scanner)
    }

    /** What the camera hands the scanner when it reads a code. */
    private fun com.journeyapps.barcodescanner.DecoratedBarcodeView.read(text: String) {
        // The callback is read from BarcodeView's declared callback field by reflection; the cast
        // throws if no callback is set, so the scanner must already be decoding.
        val field = com.journeyapps.barcodescanner.BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }
        val callback = field.get(barcodeView) as com.journeyapps.barcodescanner.BarcodeCallback
        // Builds a QR result with no raw bytes, no result points and no source data, and passes it
        // to the callback as a camera decode would.
        callback.barcodeResult(com.journeyapps.barcodescanner.BarcodeResult(com.google.zxing.Result(text, null, null, com.google.zxing.BarcodeFormat.QR_CODE), null))
    }

    @Test
    fun aScannedReferenceOpensItsBookingAndAnUnknownOneKeepsScanning() {
        val (home, scanner) = scanner()
        scanner.read("OLY-102")
        val details = nextStarted(home)
        assertEquals("com.dorreno.android.ui.bookings.details.BookingDetailsActivity", details.component!!.className)
        // The booking reaches the details screen as a parcelable extra under bookingDetailObject,
        // keyed by the scanned reference.
        assertEquals("OLY-102", details.getParcelableExtra<com.dorreno.android.data.db.entities.Booking>("bookingDetailObject")!!.bookingRef)

        scanner.read("NOPE-1")
        waitForMessage(home, home.getString(R.string.no_results))
        // no match leaves the scanner ready: the same code read again is looked up again
        val lookups = { server.requests.count { "scan-qr-code" in it && "NOPE-1" in it } }
        assertEquals(1, lookups())
        scanner.read("NOPE-1")
        // the scanner's status line clears once the answer is handled
        waitFor("the second lookup") { lookups() == 2 && scanner.statusView.text.isEmpty() }

        // a lookup that fails (the session has ended) leaves the scanner ready as well
        val token = prefs.getToken()!!
        // An unusable token makes the lookup fail, which shows no_result_found instead of the
        // no_results message for an unknown code.
        prefs.saveToken("ended")
        scanner.read("OLY-102")
        waitForMessage(home, home.getString(R.string.no_result_found))
        prefs.saveToken(token)
        scanner.read("OLY-102")
        // Three OLY-102 lookups in total: the first read, the one made with the ended token, and
        // this one.
        waitFor("the lookup again") { server.requests.count { "scan-qr-code" in it && "OLY-102" in it } == 3 }
    }

    @Test
    fun theScannerStartsWhenTheCameraIsAllowedAndStorageIsNot() {
        val (home, scanner) = scanner(cameraAllowed = false)
        // Holds the permission request the tab made because CAMERA was not granted in scanner().
        val asked = org.robolectric.Shadows.shadowOf(home).lastRequestedPermission
        // Removes the permission screen from the started-activity queue so it is not returned when
        // the details intent is read below.
        org.robolectric.Shadows.shadowOf(home).nextStartedActivity // the system's permission screen
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        // The result is delivered by hand, with CAMERA granted and every other requested
        // permission denied.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, asked.requestedPermissions.map {
            if (it == android.Manifest.permission.CAMERA) android.content.pm.PackageManager.PERMISSION_GRANTED else android.content.pm.PackageManager.PERMISSION_DENIED
        }.toIntArray())
        waitFor { true }
        scanner.read("OLY-102")
        assertEquals("com.dorreno.android.ui.bookings.details.BookingDetailsActivity", nextStarted(home).component!!.className)
    }
}
