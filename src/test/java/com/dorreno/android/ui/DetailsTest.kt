/*
 * Robolectric tests of the booking details screen for the olympia bookings OLY-101 and OLY-102,
 * with each status read back from the fake server. tap presses a button and then OK in the
 * confirmation it opens, and message waits for the result text. Together they check approving
 * (status 0), checking in (1), undoing (0), cancelling (5) and a refused action. The tracking test
 * grants location, starts a journey, builds and feeds LocationService by hand, reads the stored
 * fixes from Firebase, and follows the map screen through a recreation, a pause and completion.
 * The last test denies location and then grants it as if from the device settings.
 */
package com.dorreno.android.ui

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.Button
import android.widget.TextView
import com.dorreno.android.AppTest
import com.dorreno.android.R
import com.dorreno.android.services.LocationService
import com.dorreno.android.ui.bookings.details.BookingDetailsActivity
import com.dorreno.android.ui.bookings.details.MapServiceActivity
import com.dorreno.android.ui.bookings.details.TrackingFragment
import com.google.firebase.database.FirebaseDatabase
import com.here.android.mpa.mapping.AndroidXMapFragment
import com.here.android.mpa.mapping.MapPolyline
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class DetailsTest : AppTest() {
    private lateinit var details: BookingDetailsActivity

    /**
     * first throws if no booking has this ref.
     */
    private fun booking(ref: String) = server.venue("olympia").getAsJsonArray("bookings").map { it.asJsonObject }
        .first { it.get("ref").asString == ref }

    private fun status(ref: String) = booking(ref).get("status").asInt

    private fun open(ref: String) {
        details = openBooking(booking(ref).get("id").asInt)
        // A non-empty licence value is taken as the sign that the booking's details have loaded.
        waitFor("the details") { details.findViewById<TextView>(R.id.vehicle_license_value)?.text?.isNotEmpty() == true }
    }

    /**
     * The cast throws if the button did not open an AlertDialog.
     */
    private fun tap(button: Int) {
        details.view<Button>(button).performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun message(text: String) = waitForMessage(details, text)

    @Test
    fun showsTheBookingAndItsChecklistAnswers() {
        open("OLY-101")
        assertTrue("the tabs' pages have room", details.view<android.view.View>(R.id.view_pager).height > 0)
        assertEquals("AB12 CDE", details.view<TextView>(R.id.vehicle_license_value).text.toString())
        assertEquals("Carl Reid", details.view<TextView>(R.id.driver_name_value).text.toString())
        waitFor("the checklist") { details.view<android.widget.LinearLayout>(R.id.flexible_form_container).childCount > 0 }
    }

    @Test
    fun approves() {
        open("OLY-102")
        tap(R.id.btn_approve)
        message(details.getString(R.string.approve_message_success))
        assertEquals(0, status("OLY-102"))
    }

    @Test
    fun checksInThenUndoes() {
        open("OLY-101")
        tap(R.id.btn_check_in)
        message(details.getString(R.string.update_success_response))
        assertEquals(1, status("OLY-101"))
        // The check-out button must show before undo is tapped, so the screen has taken in the
        // check-in.
        waitFor("the check-out button") { details.view<Button>(R.id.btn_check_out).isShown }
        tap(R.id.btn_undo)
        message(details.getString(R.string.undo_success_response))
        assertEquals(0, status("OLY-101"))
    }

    @Test
    fun cancels() {
        open("OLY-102")
        tap(R.id.btn_cancel)
        message(details.getString(R.string.update_success_response))
        assertEquals(5, status("OLY-102"))
    }

    @Test
    fun anActionTheServerRefusesShowsItsMessageAndKeepsTheStatus() {
        // OLY-101 starts at status 0, so the server refuses the undo, its message is shown and the
        // status stays 0.
        open("OLY-101")
        tap(R.id.btn_undo)
        message("This booking was not approved")
        assertEquals(0, status("OLY-101"))
    }

    /**
     * Stamps the fix with the current wall-clock time and elapsed realtime; a new Location starts
     * with both at zero.
     */
    private fun Location.fixedNow() {
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
    }

    @Test
    fun tracksTheJourneyOnTheTabAndTheMapThenPausesAndCompletes() {
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The GPS provider is enabled on the shadow before the screen opens.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        open("OLY-101")
        // the user allows what the details page asks for
        val asked = shadowOf(details).lastRequestedPermission
        // The permissions are granted in the shadow app, and a granted result is delivered for
        // each one that was asked for.
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        details.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED })
        tap(R.id.btn_start_journey)
        // Starting the journey posts a watch-vehicle request to the geofence endpoint.
        waitFor("the watch") { server.requests.any { it.startsWith("POST /api/geofence/watch-vehicle/") } }
        // Robolectric only records the started service, which is why it is built and started by
        // hand on the next line.
        assertEquals(LocationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // Builds the service, calls onCreate, and then onStartCommand with flags 0 and start id 1.
        val service = Robolectric.buildService(LocationService::class.java).create().startCommand(0, 1).get()
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.4950; longitude = -0.2110; fixedNow() })
        // the next fix comes a few seconds later, past the request's fastest interval
        Thread.sleep(1100)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.4962; longitude = -0.2101; fixedNow() })
        waitFor { true }
        // Fixes are stored in Firebase under TrackingLocation, keyed by the booking id 101.
        val tracked = FirebaseDatabase.getInstance().reference.child("TrackingLocation").child("101")
        var fixes = 0L
        // fixes stays 0 if the single-value callback has not run before the assertion.
        tracked.child("locations").addListenerForSingleValueEvent(object : com.google.firebase.database.ValueEventListener {
            override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) { fixes = snapshot.childrenCount }
            override fun onCancelled(error: com.google.firebase.database.DatabaseError) {}
        })
        // Both simulated fixes were stored.
        assertEquals(2L, fixes)

        details.view<Button>(R.id.btn_view_map).performClick()
        val mapController = launch<MapServiceActivity>(nextStarted(details))
        // storage, which newer Android versions refuse by themselves, is not needed for the map
        fun centred(screen: MapServiceActivity) = waitFor("the map centred") {
            (screen.supportFragmentManager.findFragmentById(R.id.mapfragment) as AndroidXMapFragment).map?.center?.latitude == 51.4962
        }
        centred(mapController.get())
        assertTrue("the map has room", mapController.get().supportFragmentManager.findFragmentById(R.id.mapfragment)!!.requireView().height > 0)
        // turned to landscape, the map screen is made again and centres once its map is ready
        centred(mapController.recreate().get())

        tap(R.id.btn_pause_tracking)
        waitFor { true }
        // Pausing stores the paused message text in prefs as the tracked booking, and swaps the
        // pause button for resume.
        assertEquals(details.getString(R.string.you_have_paused_tracking), prefs.getTrackBooking())
        assertEquals(android.view.View.VISIBLE, details.view<Button>(R.id.btn_resume_tracking).visibility)
        assertEquals(android.view.View.GONE, details.view<Button>(R.id.btn_pause_tracking).visibility)
        tap(R.id.btn_complete_journey)
        // Completing the journey sends another watch-vehicle request, and the server's venue data
        // then records "geofence":"unwatch".
        waitFor("the unwatch") { server.requests.any { it.startsWith("POST /api/geofence/watch-vehicle/") && server.venue("olympia").toString().contains("\"geofence\":\"unwatch\"") } }
        // Completing the journey also clears the tracked booking id.
        assertTrue(prefs.getTrackBookingID() == null)
        // The service was built by the test, so the test also destroys it.
        service.onDestroy()
        details.showTab(details.getString(R.string.tracking_caption))
        // After completion, the Tracking tab's map must draw the route as a MapPolyline.
        waitFor("the route") {
            val tab = details.supportFragmentManager.fragments.filterIsInstance<TrackingFragment>().firstOrNull()
            val map = tab?.childFragmentManager?.findFragmentById(R.id.mapfragment) as AndroidXMapFragment?
            map?.map?.mapObjects?.any { it is MapPolyline } == true
        }

    }

    @Test
    fun theTrackingMapStartsOnceLocationIsAllowedInTheDeviceSettings() {
        // a journey already completed: the booking shows its Tracking tab
        FirebaseDatabase.getInstance().reference.child("TrackingLocation").child("101").updateChildren(mapOf("status" to "completed"))
        open("OLY-101")
        details.showTab(details.getString(R.string.tracking_caption))
        val asked = shadowOf(details).lastRequestedPermission
        // from Android 11 background location may not be asked for with the others
        assertFalse(Manifest.permission.ACCESS_BACKGROUND_LOCATION in asked.requestedPermissions)
        // Every requested permission is denied, and OK is pressed in the dialog that follows.
        details.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED })
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // Location is granted while the activity is away; pausing and resuming it makes the tab
        // notice this and create its map.
        detailsController.pause().resume()
        waitFor("the map") {
            val tab = details.supportFragmentManager.fragments.filterIsInstance<TrackingFragment>().first()
            (tab.childFragmentManager.findFragmentById(R.id.mapfragment) as AndroidXMapFragment).map != null
        }
    }
}
