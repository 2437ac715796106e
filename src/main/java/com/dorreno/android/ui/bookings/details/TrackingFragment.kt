/*
 * Shows a booking's recorded GPS trail and latest position on a HERE map hosted in a child
 * fragment. onCreate reads the booking from the arguments, and onCreateView creates a
 * BookingsViewModel scoped to this fragment and registers three LiveData observers. onResume
 * checks location permissions, asking for them on the first resume only. Once they are granted,
 * initializeMap sets the HERE disk cache path and initializes the map engine. After the engine
 * reports no error, the map field is assigned and the two Firebase queries start. Their results
 * come back through the observers, which add trail points, draw the route line and move a single
 * marker.
 */
package com.dorreno.android.ui.bookings.details

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.here.android.mpa.common.GeoCoordinate
import com.here.android.mpa.common.GeoPolyline
import com.here.android.mpa.common.Image
import com.here.android.mpa.common.MapSettings
import com.here.android.mpa.common.OnEngineInitListener
import com.here.android.mpa.mapping.AndroidXMapFragment
import com.here.android.mpa.mapping.Map
import com.here.android.mpa.mapping.MapMarker
import com.here.android.mpa.mapping.MapPolyline
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Booking
import com.dorreno.android.ui.bookings.BookingsViewModel
import com.dorreno.android.ui.bookings.BookingsViewModelFactory
import com.dorreno.android.util.LocationUtils
import com.dorreno.android.util.hide
import com.dorreno.android.util.show
import com.dorreno.android.util.showDialog
import com.dorreno.android.util.snackbar

import java.io.File
import java.io.IOException
import java.util.LinkedList

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class TrackingFragment : Fragment(), KodeinAware {

    override val kodein by kodein()

    /**
     * Filled in onCreate from the "bookingDetailObject" argument; its booking id keys both
     * Firebase queries.
     */
    lateinit var bookingDetails: Booking

    private val factory: BookingsViewModelFactory by instance()
    private lateinit var bookingsViewModel: BookingsViewModel
    private lateinit var map: Map
    /**
     * Stays null until initializeMap runs, and onResume uses that null to decide whether map setup
     * still has to happen.
     */
    private var mapFragment: AndroidXMapFragment? = null
    private lateinit var marker_img: Image
    private var onResumeCalled: Boolean = false
    /**
     * After each last-location update this holds exactly one marker, the one currently on the map.
     */
    private val mapMarkers: LinkedList<MapMarker> = LinkedList()
    /**
     * Points are appended in emission order, which becomes the vertex order of the drawn polyline.
     */
    private val testPoints: MutableList<GeoCoordinate> = ArrayList()

    /**
     * lifecycle method
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be created with a bundle holding a non-null parcelable under this key,
        // or the !! throws here.
        bookingDetails = arguments!!.getParcelable("bookingDetailObject")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The observers below are bound to viewLifecycleOwner, so they stop receiving values once
        // the view is destroyed.
        bookingsViewModel = ViewModelProvider(this@TrackingFragment, factory)
            .get(BookingsViewModel::class.java)

        // LIVE DATA OBSERVERS

        // RETRIEVE ALL BOOKING GPS DATA
        bookingsViewModel.getGPSData.observe(viewLifecycleOwner, Observer { point ->
            testPoints.add(point)
        })

        // ATTEMPT TO DRAW POLYLINE AFTER QUERY COMPLETE
        bookingsViewModel.gpsDataLoadComplete.observe(viewLifecycleOwner, Observer { points ->
            if (testPoints.size > 1) {
                // Needs at least two points to form a segment. With one point nothing is drawn;
                // with three points, two connected segments are drawn.
                val routeGeoPolyline = GeoPolyline(testPoints)
                val mapRoutePolyline = MapPolyline(routeGeoPolyline)
                mapRoutePolyline.lineColor = ContextCompat.getColor(context!!, R.color.colorAccent)
                mapRoutePolyline.lineWidth = 15
                map.addMapObject(mapRoutePolyline)
            }
        })

        // RETRIEVE AND DRAW LAST LOCATION AS A MARKER
        bookingsViewModel.getGPSDataLastLocation.observe(viewLifecycleOwner, Observer { point ->
            val mapMarker = MapMarker().apply {
                coordinate = point
            }
            // Every new last location recentres the map on that point, without animation.
            map.setCenter(point, Map.Animation.NONE)

            // MAINTAIN SINGLE INSTANCE OF ONLY 1 MAPMARKER
            if (!mapMarkers.isEmpty()) map.removeMapObject(mapMarkers.removeLast())
            // The previous marker is removed before this one is added. On the second update, for
            // example, the first marker is taken off and the second one replaces it.
            map.addMapObject(mapMarker)
            mapMarkers.add(mapMarker)
        })

        return inflater.inflate(R.layout.fragment_tracking, container, false)
    }

    /**
     * lifecycle method
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress bar stays visible until the map engine reports a successful init, which
        // hides it.
        view.findViewById<ProgressBar>(R.id.progress_bar)?.show()
    }

    /**
     * lifecycle method
     */
    override fun onResume() {
        super.onResume()
        // Permission checking runs only on the first resume of this fragment instance. A later
        // resume, such as a return from device settings, sets the map up once it is allowed.
        if (!onResumeCalled) {
            if (LocationUtils.checkPermissions(context!!))
                initialize()
            else requestPermissions()
            // The flag is set even while a permission request is still pending, so every later
            // resume takes the else branch instead.
            onResumeCalled = true
        } else if (mapFragment == null) initialize()
    }

    private fun initialize() {
        // Permissions are checked again because this is also reached from onResume's else branch
        // and from the permission result.
        if (LocationUtils.checkPermissions(context!!)) {
            initializeMap()
        }
    }

    private fun getMapFragment(): AndroidXMapFragment? {
        // Returns null when the layout has no fragment with this id.
        return childFragmentManager.findFragmentById(R.id.mapfragment) as AndroidXMapFragment?
    }

    private fun initializeMap() {
        // Assigned before the cache check, so even when the cache path is rejected mapFragment is
        // non-null and later resumes do not retry.
        mapFragment = getMapFragment()
        // set map disk cache folder before initialising map Fragment
        if (!MapSettings.setIsolatedDiskCacheRootPath(
                getContext()?.getExternalFilesDir(null).toString() + File.separator + ".here-maps",
                "com.here.android.tutorial.MapService"
            )
        ) {
            // When the cache path cannot be set, a snackbar is shown and the engine is not
            // initialized, so the progress bar keeps spinning.
            view?.findViewById<LinearLayout>(R.id.here_maps_container)?.let {
                snackbar(it, getString(R.string.cannot_set_isolated_cache_path))
            }
        } else {
            mapFragment!!.init(OnEngineInitListener { error ->
                if (error == OnEngineInitListener.Error.NONE) {
                    // view may already be null if the engine finishes after the view is gone, so
                    // the lookup uses safe calls.
                    view?.findViewById<ProgressBar>(R.id.progress_bar)?.hide()

                    // retrieve a reference of the map from the map fragment
                    map = mapFragment!!.map
                    // The level is applied once, before any data arrives. Later updates only
                    // recentre the map and leave this zoom in place.
                    map.zoomLevel = 13.0

                    // map_mapfragment ready to use
                    try {
                        // Load marker image
                        marker_img = Image()
                        // If loading throws an IOException, the trace is printed and setup
                        // continues, leaving marker_img unassigned.
                        marker_img.setImageResource(R.drawable.img_marker)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    // GENERATE AND DRAW POLYLINE ON MAP BASED ON ALL X LOCATIONS OF A USER ON A BOOKING
                    bookingsViewModel.getFirebaseBookingLocations(bookingDetails.booking!!.toString())
                    // FIND LAST KNOWN LOCATION AND DRAW AS POINT ON MAP
                    bookingsViewModel.getFirebaseBookingLastLocations(bookingDetails.booking!!.toString())
                } else {
                    // Any error other than NONE leaves map unassigned and starts no queries.
                    println("ERROR: Cannot initialize Map Fragment")
                    // The dialog is built on the UI thread. Its cancel button calls the activity's
                    // onBackPressed.
                    activity?.runOnUiThread {
                        AlertDialog.Builder(activity)
                            .setMessage("Error : " + error.name + "\n\n" + error.details)
                            .setTitle(R.string.engine_init_error)
                            .setNegativeButton(R.string.btn_cancel,
                                DialogInterface.OnClickListener { _, _ ->
                                    activity!!.onBackPressed()
                                })
                            .create()
                            .show()
                    }
                }
            })
        }
    }

    //region Permissions
    private fun requestPermissions() {
        // ACCESS_BACKGROUND_LOCATION exists only from Android Q (API 29). From Android R it may
        // not be asked for together with the others, so it is requested only on Q.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                REQUEST_CODE_ASK_PERMISSIONS
            )
        } else {
            // Below and above Q only coarse location, fine location and storage are requested.
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                REQUEST_CODE_ASK_PERMISSIONS
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Results carrying any other request code are ignored.
        when (requestCode) {
            REQUEST_CODE_ASK_PERMISSIONS -> {
                var denied = false
                // Every denied permission gets its own snackbar; any denial but storage's, which
                // the map's cache in the app's own folder does not need, sets denied.
                for (index in permissions.size - 1 downTo 0) {
                    // grantResults and permissions are parallel arrays, and the reverse loop makes
                    // the snackbars appear in reverse request order. For example, on Q with only
                    // background location denied, one snackbar is shown and denied is set. With
                    // only storage denied, a snackbar is shown but initialize still runs.
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        // PERMISSION DENIED, NOTIFY USER
                        view?.findViewById<LinearLayout>(R.id.here_maps_container)?.let {
                            snackbar(
                                it,
                                getString(R.string.required_permission) + "' "
                                        + permissions[index] + " '" + getString(R.string.not_granted)
                            )
                        }
                        if (permissions[index] != Manifest.permission.WRITE_EXTERNAL_STORAGE) denied = true
                    }
                }
                if (denied) {
                    // The dialog's action opens device settings. On return, onResume's else branch
                    // sets the map up if mapFragment is still null and permissions now pass.
                    context!!.showDialog(
                        getString(R.string.permission_required),
                        getString(R.string.location_all_the_time_message)
                    ) {
                        LocationUtils.openDeviceSettings(context!!)
                    }
                } else {
                    // ALL PERMISSIONS GRANTED

                    // RE-INITIALISE
                    initialize()
                }
            }
        }
    }

    companion object {
        /**
         * Tags requestPermissions calls so that onRequestPermissionsResult handles only this
         * fragment's request.
         */
        private const val REQUEST_CODE_ASK_PERMISSIONS = 42
    }
    //endregion
}
