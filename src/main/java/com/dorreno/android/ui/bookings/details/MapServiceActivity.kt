/*
 * Shows a HERE map for one booking, passed in as a parcelable extra, and re-centres it whenever
 * the view model reports a new last-known location. onCreate first checks the fine-location
 * permission. When the permission is already held, or once the user grants it,
 * onRequestPermissionsResult calls initialize. initialize inflates the layout, sets the tracking
 * banner, points the map's disk cache at the app's external files folder and starts the map
 * engine. Only an engine start with no error assigns map, sets the zoom and starts the booking's
 * location query, and the location observer ignores updates until map is assigned.
 */
package com.dorreno.android.ui.bookings.details

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.here.android.mpa.common.MapSettings
import com.here.android.mpa.common.OnEngineInitListener
import com.here.android.mpa.mapping.AndroidXMapFragment
import com.here.android.mpa.mapping.Map
import com.here.android.mpa.mapping.MapMarker
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Booking
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.ui.bookings.BookingsViewModel
import com.dorreno.android.ui.bookings.BookingsViewModelFactory
import com.dorreno.android.util.LocationUtils
import com.dorreno.android.util.snackbar
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance
import java.io.File
import java.util.Arrays
import java.util.LinkedList

/**
 * KodeinAware lets factory and prefs be resolved lazily from the Kodein container found through
 * this context, on their first access.
 */
class MapServiceActivity : FragmentActivity(), KodeinAware {
    override val kodein by kodein()

    private val factory: BookingsViewModelFactory by instance()
    private val prefs: PreferenceProvider by instance()
    private lateinit var bookingsViewModel: BookingsViewModel

    /**
     * Set in onCreate from the "bookingDetailObject" extra; the !! checks throw if the extras or
     * that entry are missing.
     */
    lateinit var bookingDetails: Booking

    /**
     * Assigned only in the engine-init callback when the error is NONE, so every reader must run
     * after that or check isInitialized.
     */
    private lateinit var map: Map

    /**
     * Filled in by initialize; it stays null until the permission check has passed.
     */
    private var mapFragment: AndroidXMapFragment? = null

    private val REQUEST_CODE_ASK_PERMISSIONS = 1

    /**
     * Storage, which newer Android versions refuse by themselves, is not needed: the map's cache
     * lies in the app's own folder.
     */
    private val REQUIRED_SDK_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    private val mapMarkers = LinkedList<MapMarker>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs before bookingDetails and bookingsViewModel are set; the engine callback that
        // initialize registers reads both of them.
        checkPermissions()

        // First force App to open with location turned on
        if (!LocationUtils.isGPSEnabled(this))
            LocationUtils.turnOnGPS(this)

        val intent = intent
        val bundle = intent.extras!!
        bookingDetails = bundle.getParcelable("bookingDetailObject")!!
        bookingsViewModel = ViewModelProvider(this, factory).get(BookingsViewModel::class.java)

        // Each new last-known location re-centres the map and shows the position indicator.
        // A location kept from before a rotation arrives before the engine has set map; the query
        // started once it has re-sends the last one.
        bookingsViewModel.getGPSDataLastLocation.observe(this, { GPSData ->
            if (!::map.isInitialized) return@observe
            // Center the map on the latest known location
            val mCurrentMarker = MapMarker()
            mCurrentMarker.coordinate = GPSData
            // Animation.NONE moves the centre in one jump, so frequent updates do not queue
            // animations.
            map.setCenter(GPSData, Map.Animation.NONE)
            map.positionIndicator.isVisible = true


        })
    }

    private fun getMapFragment(): AndroidXMapFragment? {
        // The cast to a nullable type yields null when no fragment has that id, and initialize
        // then dereferences it with !!.
        return supportFragmentManager.findFragmentById(R.id.mapfragment) as AndroidXMapFragment?
    }

    private fun initialize() {
        // The layout is inflated only here, after the permission passes, so on the denial path
        // findViewById returns null and the snackbar there is skipped by ?.
        setContentView(R.layout.activity_map_service)
        setTrackingStatusBanner()
        val pageTitle = findViewById<TextView>(R.id.page_title)
        // The null check allows layouts without a page_title view.
        if(pageTitle != null) pageTitle.text = getString(R.string.title_activity_map)

        // Show the close button
        findViewById<ImageView>( R.id.close_button).visibility = View.VISIBLE
        findViewById<ImageView>( R.id.close_button).setImageResource(R.drawable.ic_close)

        findViewById<ImageView>(R.id.close_button).setOnClickListener{
            // Kill activity
            finish()
        }

        // Search for the map fragment to finish setup by calling init().
        mapFragment = getMapFragment()

        /*
         * Use an isolated disk cache under the app's external files directory;
         * this is set before the map engine is initialized.
         */
        val res = MapSettings.setIsolatedDiskCacheRootPath(
            applicationContext.getExternalFilesDir(null).toString() + File.separator + ".here-maps",
            "com.here.android.tutorial.MapService"
        )
        // On failure the engine is never started, so map stays unset and the location observer
        // drops every update.
        if (!res) {
            findViewById<LinearLayout>(R.id.here_maps_container)?.snackbar(getString(R.string.cannot_set_isolated_cache_path))
            return
        }
        mapFragment!!.init(OnEngineInitListener { error ->
            if (error == OnEngineInitListener.Error.NONE) {
                // retrieve a reference of the map from the map fragment
                map = mapFragment!!.map

                // Zoom 15 is set once here and is not changed again by later location updates.
                map.setZoomLevel(/* zoomLevel = */ 15.0)

                //Start Listening to Firebase updates for booking markers
                bookingsViewModel.getFirebaseBookingLastLocations(bookingDetails.booking!!.toString())

            } else {
                println("ERROR: Cannot initialize Map Fragment")

                // The dialog is built inside runOnUiThread, so it is shown on the main thread
                // whatever thread the engine callback runs on.
                runOnUiThread{
                    val builder = AlertDialog.Builder(this@MapServiceActivity)
                    builder.setMessage(
                        "Error : " + error.name + "\n\n" + error.details
                    )
                        .setTitle(R.string.engine_init_error)
                        .setNegativeButton(R.string.btn_cancel,
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, id: Int) {
                                    // finishAffinity closes this activity along with the
                                    // activities below it that share its affinity, not just this
                                    // screen.
                                    finishAffinity()
                                }
                            }
                        )
                    val alertDialog = builder.create()
                    alertDialog.show()
                }

            }
        })
    }

    /**
     * The banner shows when trackBookingID is neither null nor empty, with text such as
     * "<trackBooking>: <trackBookingID>"; otherwise it is GONE, taking no space.
     */
    fun setTrackingStatusBanner(){
        if (!prefs.trackBookingID.isNullOrEmpty()){
            findViewById<View>(R.id.tracking_status).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tracking_status_display).setText(prefs.trackBooking + ": " + prefs.trackBookingID)
        } else {
            findViewById<View>(R.id.tracking_status).visibility = View.GONE
        }
    }

    private fun checkPermissions() {
        // Collects only the permissions not yet granted, so the user is asked just for those.
        val missingPermissions: MutableList<String> = ArrayList()
        for (permission in REQUIRED_SDK_PERMISSIONS) {
            val result = ContextCompat.checkSelfPermission(this, permission)
            if (result != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission)
            }
        }
        if (missingPermissions.isNotEmpty()) {
            // request all missing permissions
            val permissions = missingPermissions
                .toTypedArray()

            ActivityCompat.requestPermissions(
                this,
                permissions,
                REQUEST_CODE_ASK_PERMISSIONS
            )
        } else {
            // When nothing is missing, an all-granted result array is built so the code takes the
            // same path as a real grant response.
            val grantResults = IntArray(
                REQUIRED_SDK_PERMISSIONS.size
            )
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED)
            onRequestPermissionsResult(
                REQUEST_CODE_ASK_PERMISSIONS, REQUIRED_SDK_PERMISSIONS,
                grantResults
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            // The loop walks the results from last to first and stops at the first denial it
            // meets; with the single permission here, that is the only check.
            for (index in permissions.indices.reversed()) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    // Permission Denied
                    findViewById<LinearLayout>(R.id.here_maps_container)?.snackbar(getString(R.string.required_permission)+ "' " + permissions[index] + " '" + getString(R.string.not_granted))
                    // Finishing on any denial means initialize never runs, so the map is never set
                    // up without location access.
                    finish()
                    return
                }
            }
            // all permissions were granted
            initialize()
        }
    }


}
