/*
 * Hosts the main screen: a bottom navigation bar tied to the navigation controller, a venue title
 * that opens the venue picker, and a banner showing the tracked booking. onCreate sets two Cortex
 * flags from the user's permissions and the venue settings, and getGPSUpdates later reads them to
 * decide whether to start the location service. When launched with action "EDIT_BOOKING", onCreate
 * copies the booking's fields into a bundle, restarts the graph at the booking destination and
 * hides the bottom bar. onResume asks for location access and starts GPS updates while a booking
 * is tracked, and onActivityResult handles the answer to the turn-on-GPS request.
 */
package com.dorreno.android.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.dorreno.android.R
import com.dorreno.android.data.constants.AppConstants
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.data.network.responses.EditBookingResponse
import com.dorreno.android.ui.auth.VenuesActivity
import com.dorreno.android.util.LocationUtils
import com.dorreno.android.util.VenueSettings
import com.dorreno.android.util.showDialog
import com.dorreno.android.util.toast
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class HomeActivity : AppCompatActivity(),KodeinAware {

    override val kodein by kodein()
    private val prefs : PreferenceProvider by instance()
    /**
     * Set once in onCreate from the venue settings; together with cortexPermission it can stop
     * getGPSUpdates from starting the location service.
     */
    private var cortexIntegraton = false
    /**
     * True only when the user's permissions include "org_coretex_integrations"; the service is
     * skipped only when both Cortex flags are true.
     */
    private var cortexPermission = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val navView: BottomNavigationView = findViewById(R.id.nav_view)

        findViewById<TextView>(R.id.venue_title).setOnClickListener { v: View? ->
            if (prefs.getVenueList() != null) {
                val intent = Intent(this,VenuesActivity::class.java)
                // The stored venue list is cast to an ArrayList, so it must be one at runtime or
                // this cast throws.
                intent.putParcelableArrayListExtra("venueListItems", prefs.getVenueList() as java.util.ArrayList<out Parcelable>)
                startActivity(intent)
            }
        }

       // A null user, a null permission list or no match all give null here, leaving
       // cortexPermission false.
       val userPermissions = prefs.user?.permissions?.firstOrNull { it == "org_coretex_integrations" }
        if (!userPermissions.isNullOrEmpty()){
            cortexPermission = true
        }

        val venueSettings = prefs.venueSettings
        cortexIntegraton = VenueSettings.enableCortexIntegration(venueSettings)

        val navController = findNavController(R.id.nav_host_fragment)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val appBarConfiguration = AppBarConfiguration.Builder(setOf(
            R.id.navigation_home, R.id.navigation_setting))
            .setDrawerLayout(null)
            .setFallbackOnNavigateUpListener {
                return@setFallbackOnNavigateUpListener false
            }
            .build()

        // The edit flow makes the booking screen the start destination and passes it the existing
        // booking's values as start arguments, so it opens pre-filled.
        if (intent.hasExtra("action") && intent.getStringExtra("action") == "EDIT_BOOKING") {
            val graph = navController.graph
            // The start destination is changed on the graph object before setGraph below, which
            // then applies it.
            graph.startDestination = R.id.navigation_booking
            val bundle = Bundle()
            // If the extra is missing, the non-null cast throws.
            val bookingDetails = intent.getParcelableExtra<Parcelable>("bookingDetails") as EditBookingResponse
            bundle.putString("callback", "edit")
            bundle.putString("pageAction", bookingDetails.ref)
            // Throws if the booking has no event id.
            bundle.putInt("mEventId",bookingDetails.event!!)
            bundle.putString("mEventName",intent.getStringExtra("mEventName"))
            bundle.putString("mAccessPointName",intent.getStringExtra("mAccessPointName"))

            // Bundle ints cannot be null, so -1 marks an id the booking does not have.
            bundle.putInt("mUserTypeId",bookingDetails.userType ?: -1)
            bundle.putString("mUserTypeName",intent.getStringExtra("mUserTypeName"))

            bundle.putInt("mPhaseId",bookingDetails.phaseType ?: -1)
            bundle.putString("mDateValue",bookingDetails.date)
            bundle.putString("mCustomBookingDuration",bookingDetails.customBookingDuration)

            //book slot
            bundle.putInt("mDeliveryAreaId",bookingDetails.standZone ?: -1)
            bundle.putInt("mVehicleTypeId",bookingDetails.vehicle ?: -1)
            // Only the first resource id is carried over; for example resources [12, 15] gives 12,
            // and a null or empty list gives -1.
            val resources = bookingDetails.resources?.firstOrNull() ?: -1
            bundle.putInt("mResourceId",resources)
            bundle.putInt("mTimesId",bookingDetails.timeslot ?: -1)
            // Null start or end times are interpolated as the text "null", e.g. "null - null".
            bundle.putString("mTimesName","${bookingDetails.startTime} - ${bookingDetails.endTime}")
            bundle.putString("mMultipleCheckinsVal","${bookingDetails.numMultipleCheckins}")
            // Resource-only means no stand zone but at least one resource: standZone null with
            // resources [7] gives true, while any standZone gives false.
            bundle.putBoolean("isResourceOnlyBooking",if(bookingDetails.standZone == null){ bookingDetails.resources?.firstOrNull() != null} else false)

            //booking contact details
            bundle.putString("mCompanyName",bookingDetails.recipientCompanyName.toString())
            bundle.putString("mCompanyEmail",bookingDetails.recipientContactEmail.toString())
            bundle.putString("mContactName",bookingDetails.recipientContactName.toString())
            bundle.putString("mCompanyPhone",bookingDetails.recipientMobileNumber.toString())

            //company details
            bundle.putString("mCompanyDelName",bookingDetails.vehicleCompany.toString())
            bundle.putString("mCompanyDelEmail",bookingDetails.vehicleCompanyEmail.toString())

            //stand details
            bundle.putString("mStandName",bookingDetails.standName.toString())
            bundle.putString("mStandNumber",bookingDetails.stand.toString())

            //vehicle details
            bundle.putString("mPlateName",bookingDetails.vrn.toString())
            bundle.putString("mPostCode",bookingDetails.postcode.toString())

            //driver details
            bundle.putString("mDriverName",intent.getStringExtra("mDriverName"))
            bundle.putInt("mDriverId",bookingDetails.driver ?: -1)
            bundle.putInt("mVehicleInfoId",bookingDetails.vehicleDetails ?: -1)
            bundle.putString("mVehicleVrn",bookingDetails.vrn.toString())
            bundle.putBoolean("mUseMyDetails",false)
            bundle.putBoolean("mUseMyDetailsDeliver",false)
            bundle.putBoolean("mDriverUnknown",false)
            // The checklist forms travel as a JSON string built by Gson.
            bundle.putString("checklistFormResponse",Gson().toJson(bookingDetails.checklistForms))

            // Setting the graph with the bundle hands these arguments to the new start
            // destination.
            navController.setGraph(graph,bundle)
            // With the bar gone, the host's bottom margin is zeroed so the booking screen fills
            // the freed space.
            navView.visibility = View.GONE
            val navHostFragmentParent = findViewById<FrameLayout>(R.id.nav_host_fragment_parent)
            val params = navHostFragmentParent.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = 0
            navHostFragmentParent.layoutParams = params
        }
        // Wired after any graph change, so the bar follows the graph actually in use.
        navView.setupWithNavController(navController)
    }


    override fun onResume() {
        super.onResume()
        // The banner shows only while a tracked booking id is stored; GPS work starts only when
        // the stored tracking state equals the you_are_tracking string.
        if (!prefs.getTrackBookingID().isNullOrEmpty()){
            //start gps service
            if (prefs.getTrackBooking() == this.getString(R.string.you_are_tracking)) {
                if (!LocationUtils.checkPermissions(this)) {
                    // The request is asynchronous; getGPSUpdates checks permissions again and does
                    // nothing on this pass if they are not yet granted.
                    requestPermissions()
                }
                getGPSUpdates()
            }
            findViewById<View>(R.id.tracking_status).visibility = View.VISIBLE
            // Shows the tracking state and booking id, e.g. "<state>: 42".
            findViewById<TextView>(R.id.tracking_status_display).text = "${prefs.getTrackBooking()}: ${prefs.getTrackBookingID()}"
        } else {
            findViewById<View>(R.id.tracking_status).visibility = View.GONE
        }
    }

    /**
     * With permission and GPS on, starts the location service unless both Cortex flags are set;
     * with GPS off it asks to turn it on, and that result comes back to onActivityResult as
     * GPS_REQUEST.
     */
    private fun getGPSUpdates() {
        if (LocationUtils.checkPermissions(this)) {
            if (LocationUtils.isGPSEnabled(this)) {
                //start gps service
                if (!cortexIntegraton || !cortexPermission){
                    LocationUtils.startLocationService(this)
                }
            } else {
                LocationUtils.turnOnGPS(this)
            }
        }
    }
    private fun requestPermissions(){
        // Background location is only a separate permission from Android Q, so it is added to the
        // request only there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(this,
                    arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION),
                    AppConstants.PERMISSION_ID)
        } else {
            ActivityCompat.requestPermissions(this,
                    arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION),
                    AppConstants.PERMISSION_ID)
        }
    }

    override fun onActivityResult(requestCode:Int, resultCode:Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // GPS_REQUEST: result of the request to turn on GPS
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                AppConstants.GPS_REQUEST -> {
                    getGPSUpdates()
                }
            }
        } else {
            when (requestCode) {
                AppConstants.GPS_REQUEST -> {
                     showDialog(this, getString(R.string.enable_gps), getString(R.string.enable_gps_message), {
                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    })
                    toast(this,getString(R.string.turn_on_location_message))
                }
            }
        }
    }



}
