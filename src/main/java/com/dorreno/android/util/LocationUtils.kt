/*
 * Location helpers for screens: permission and GPS checks, starting and stopping LocationService,
 * and opening the system location or app settings pages. Nothing here enforces an order, so
 * callers run checkPermissions and isGPSEnabled themselves before startLocationService. The
 * settings pages report back, if at all, through the calling activity.
 */
package com.dorreno.android.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.dorreno.android.data.constants.AppConstants
import com.dorreno.android.services.LocationService

object LocationUtils {
    /**
     * True only when both coarse and fine location are granted; if either is missing, the result
     * is false.
     */
    fun checkPermissions(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * Only the GPS provider counts; network-based location being on still gives false.
     */
    fun isGPSEnabled(context: Context): Boolean =
        (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)

    /** The tracking service runs in the foreground, so it keeps going with the app in the background. */
    fun startLocationService(context: Context) {
        ContextCompat.startForegroundService(context, Intent(context, LocationService::class.java))
    }

    fun stopLocationService(context: Context) {
        // Stopping a service that is not running does nothing.
        context.stopService(Intent(context, LocationService::class.java))
    }

    /** Opens the location settings; the activity hears back with request code GPS_REQUEST (1001). */
    fun turnOnGPS(activity: Activity) {
        activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), AppConstants.GPS_REQUEST)
    }

    /** The app's own settings page, where a denied permission can be granted. */
    fun openDeviceSettings(context: Context) {
        // NEW_TASK is required because context may be the application rather than an Activity.
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
