/*
 * A started, unbound Android service that streams high-accuracy fused location fixes into Firebase
 * Realtime Database under TrackingLocation/<booking id>. onCreate builds the location client, the
 * database node and the callback, and on Android O and later enters the foreground. onStartCommand
 * then calls getLocation, which stops the service if location permission is missing and otherwise
 * registers the callback. Each fix is written by saveUserLocation, but only while preferences hold
 * a non-empty tracking booking id. onDestroy unregisters the callback, and the companion keeps the
 * last constructed instance so other code can stop the service.
 */
package com.dorreno.android.services

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.dorreno.android.data.constants.AppConstants
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.util.Datetime
import java.util.HashMap
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class LocationService : Service(), KodeinAware {
    /**
     * prefs is resolved lazily from this container on first use, which is inside the location
     * callback.
     */
    override val kodein: Kodein by kodein()
    private val prefs: PreferenceProvider by instance()

    private val TAG = "LocationService"
    /**
     * These three are assigned in onCreate, which Android runs before onStartCommand and
     * onDestroy, so they are only valid from onCreate on.
     */
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private lateinit var mLocationCallback: LocationCallback
    private lateinit var mDatabaseRef: DatabaseReference

    /**
     * Runs at construction, so instance points at the newest service object even before onCreate.
     */
    init {
        instance = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "onStartCommand: called.")
        getLocation()
        // If the process is killed, the system does not recreate the service; tracking resumes
        // only on another start call.
        return START_NOT_STICKY
    }

    /**
     * Permission is checked by hand below, before requestLocationUpdates is reached.
     */
    @SuppressLint("MissingPermission")
    private fun getLocation() {
        // ---------------------------------- LocationRequest ------------------------------------
        // Create the location request to start receiving updates
        val mLocationRequestHighAccuracy = LocationRequest()
        mLocationRequestHighAccuracy.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        mLocationRequestHighAccuracy.interval = AppConstants.UPDATE_INTERVAL
        mLocationRequestHighAccuracy.fastestInterval = AppConstants.FASTEST_INTERVAL

        // On Q and later, both coarse and background location must be granted; missing either one
        // stops the service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            && (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) != PackageManager.PERMISSION_GRANTED)
        ) {
            Log.d(TAG, "getLocation: stopping the location service. 10")
            stopSelf()
            return
        } else {
            // Below Q there is no separate background permission, so only coarse location is
            // checked.
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Log.d(TAG, "getLocation: stopping the location service.")
                stopSelf()
                return
            }
        }
        Log.d(TAG, "getLocation: getting location information.")
        // Looper.myLooper() is the main looper here, because onStartCommand runs on the main
        // thread, so fixes arrive on the main thread.
        mFusedLocationClient.requestLocationUpdates(
            mLocationRequestHighAccuracy,
            mLocationCallback,
            Looper.myLooper()
        )
    }

    override fun onCreate() {
        super.onCreate()

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        mDatabaseRef = FirebaseDatabase.getInstance().reference.child("TrackingLocation")
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Only the newest fix of a batch is saved, and older fixes in the same result are
                // dropped.
                val location = locationResult.lastLocation
                if (location != null) {
                    // The booking id is re-read on every fix, so clearing it (null or "") pauses
                    // writes without stopping updates.
                    if (!prefs.getTrackBookingID().isNullOrEmpty()) {
                        saveUserLocation(location, prefs.getTrackBookingID()!!, mDatabaseRef.child(prefs.getTrackBookingID()!!))
                    }
                }
            }
        }

        // Create Channel for O+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O and later require a channel before a notification can be posted for
            // startForeground.
            val chan = NotificationChannel("my_channel_01", "My Channel", NotificationManager.IMPORTANCE_DEFAULT)
            val manager = (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            manager.createNotificationChannel(chan)
            val notification = NotificationCompat.Builder(this, "my_channel_01")
                .setContentTitle("")
                .setContentText("").build()
            // Below O, startForeground is never called and the service runs without a
            // notification.
            startForeground(1, notification)
        }
    }

    /**
     * Two separate writes that are not atomic, e.g. booking B1 at time T gives
     * TrackingLocation/B1/{bookingId, status, userId} plus TrackingLocation/B1/locations/T.
     */
    private fun saveUserLocation(location: Location, bookingID: String, mRef: DatabaseReference) {
        val locations = Locations(
            bookingID,
            location.latitude,
            Datetime.firebaseDateTime!!,
            location.longitude,
            Datetime.firebaseDateTime
        )
        val bookingStatus: MutableMap<String, Any> = HashMap()
        bookingStatus["bookingId"] = bookingID
        bookingStatus["status"] = "tracking"
        // If there is no user or no id, this stores the string "null".
        bookingStatus["userId"] = prefs.getUser()?.id.toString()
        // updateChildren merges only these three keys, so the existing locations child is kept.
        mRef.updateChildren(bookingStatus)

        val locationMapVals = HashMap<String, Any?>()
        // Each fix adds a child keyed by timestamp, and two fixes with the same timestamp string
        // overwrite each other.
        locationMapVals[Datetime.firebaseDateTime!!] = locations
        mRef.child("locations").updateChildren(locationMapVals)
    }

    override fun onDestroy() {
        super.onDestroy()
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        /**
         * This is set by init, so terminateService may only be called after a service object has
         * been constructed.
         */
        lateinit var instance : LocationService

        fun terminateService() = instance.stopSelf()
    }
}
