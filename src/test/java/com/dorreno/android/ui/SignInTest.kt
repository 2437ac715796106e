/*
 * Robolectric tests of sign-in, starting from the splash screen. The user enters email and
 * password, picks a region, then a venue, and lands on the home screen with the token, venue, user
 * and translations stored in prefs. The splash chooses between manual and automatic sign-in
 * through the autoLogin extra, and the first test checks both states. Lists are measured and laid
 * out by hand so their rows exist to be tapped.
 */
package com.dorreno.android.ui

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dorreno.android.AppTest
import com.dorreno.android.R
import com.dorreno.android.SplashActivity
import com.dorreno.android.ui.auth.LoginActivity
import com.dorreno.android.ui.auth.RegionsActivity
import com.dorreno.android.ui.auth.VenuesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class SignInTest : AppTest() {
    /**
     * The splash must ask for a manual sign-in, so nothing may be stored beforehand. It fills both
     * fields and taps sign-in, and the caller follows whatever the tap starts.
     */
    private fun login(email: String, password: String): LoginActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val intent = nextStarted(splash)
        assertFalse(intent.getBooleanExtra("autoLogin", true))
        val login = launch<LoginActivity>(intent).get()
        login.view<EditText>(R.id.email).setText(email)
        login.view<EditText>(R.id.password).setText(password)
        login.view<Button>(R.id.email_sign_in_button).performClick()
        return login
    }

    private fun RecyclerView.tapRow(position: Int) {
        // Measuring and laying out at a fixed 1000 by 2000 size gives the list its row views;
        // without this, the holder lookup can be null and the !! throws.
        measure(0, 0)
        layout(0, 0, 1000, 2000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun signsInThroughRegionAndVenueToHomeAndAutoLogsInNextTime() {
        val login = login("ann@dorreno.example", "secret")

        val regions = launch<RegionsActivity>(nextStarted(login)).get()
        // the sign-in screen takes touches again when the user comes back to it
        assertEquals(0, login.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        val regionList = regions.view<RecyclerView>(R.id.recyclerview)
        assertEquals(1, regionList.adapter!!.itemCount)
        regionList.tapRow(0)

        val venues = launch<VenuesActivity>(nextStarted(regions)).get()
        val venueList = venues.view<RecyclerView>(R.id.recyclerview)
        assertEquals(2, venueList.adapter!!.itemCount)
        venueList.tapRow(0)

        assertEquals(HomeActivity::class.java.name, nextStarted(venues).component!!.className)
        assertEquals("olympia", prefs.getVenue()!!.urlComponent)
        assertEquals("Ann", prefs.getUser()!!.firstName)
        assertTrue(prefs.getToken()!!.isNotEmpty())
        // The backticks let Kotlin use en-gb, which contains a hyphen, as a property name.
        assertEquals("Delivery area", prefs.getTranslations()!!.translations!!.`en-gb`!!.BO_zone)

        // A second splash now finds the stored session and asks LoginActivity to sign in on its
        // own, which goes straight to home.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val auto = nextStarted(splash)
        assertTrue(auto.getBooleanExtra("autoLogin", false))
        val autoLogin = launch<LoginActivity>(auto).get()
        assertEquals(HomeActivity::class.java.name, nextStarted(autoLogin).component!!.className)
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        val login = login("ann@dorreno.example", "secret")
        val regions = launch<RegionsActivity>(nextStarted(login)).get()
        // The password reaches the regions screen as an extra, so relaunching with it replaced
        // makes the region tap sign in with the wrong one.
        regions.intent.putExtra("password", "wrong")
        val wrong = launch<RegionsActivity>(regions.intent).get()
        wrong.view<RecyclerView>(R.id.recyclerview).tapRow(0)
        waitForMessage(wrong, "Wrong email or password")
        assertNull(prefs.getToken())
    }

    @Test
    fun theSignInScreenIsMadeAgainAfterARotation() {
        // Recreating right after launch rebuilds the activity as a rotation would.
        val login = launch<LoginActivity>(Intent(app, LoginActivity::class.java)).recreate().get()
        assertTrue(login.view<EditText>(R.id.email).isShown)
    }

    @Test
    fun emptyFieldsGiveAMessageAndNoRequest() {
        val login = login("", "")
        waitForMessage(login, login.getString(R.string.invalid_email_password))
        // Empty fields are rejected on the device, so not a single request reaches the server.
        assertTrue(server.requests.isEmpty())
    }
}
