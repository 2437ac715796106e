/*
 * Holds app-wide constants: request codes for activity results and permissions, keys for intent
 * extras and callbacks, location update intervals in milliseconds, and field names for tracking
 * location records.
 */
package com.dorreno.android.data.constants

object AppConstants {

    const val COMPLETED = "completed"

    const val LOCATION_REQUEST = 1000

    const val GPS_REQUEST = 1001

    /**
     * Both intervals are in milliseconds: 10 * 1000 gives 10000, and the conversion to Long
     * matches the type of FASTEST_INTERVAL.
     */
    const val UPDATE_INTERVAL = (10 * 1000).toLong()  /* 10 secs */
    const val FASTEST_INTERVAL: Long = 3000 /* 3 sec */

    const val DATE_PICKER_DIALOG = "Datepickerdialog"

    /**
     * Each request code has its own integer, so a result handler can tell camera and gallery
     * results apart by the code it gets back.
     */
    const val PICK_IMAGE_CAMERA = 11
    const val PICK_IMAGE_GALLERY = 22
    const val CAMERA_PERMISSION_ID = 101


    const val SELECT_IMAGE_CAMERA = 111
    const val SELECT_IMAGE_GALLERY = 222
    const val TARGET_FRAGMENT_REQUEST_CODE = 88
    const val FILTER_ACTIVITY = 77


    const val VOYAGE_APP_ID = "com.dorreno.android"

    const val PAUSE = "pause"
    const val RESUME = "resume"
    const val OPEN_PICTURE_PREVIEW = 33
    const val FORM_QST = "FRM_QST"
    const val CALLBACK_EDIT = "edit"
    const val CALLBACK_BACK = "back"
    const val ENTITY_ID = "entity_id"
    const val ENTITY_IDS = "entity_ids"
    const val ENTITY_CLASS = "entity_class"

    const val PAGE_ACTION_CREATE = "create"

    const val EnableFilter = "enableFilterUrlz"
    const val PERMISSION_ID = 42

    const val TRACKING = "tracking"

    /**
     * Changing any of these string values changes the field name that tracking records are written
     * or read under.
     */
    const val FBbookingId = "bookingId"
    const val FBlat = "latitude"
    const val FBlon = "longitude"
    const val FBstatus = "status"
    const val FBuserId = "userId"
    const val FBbaseURL = "TrackingLocation"
    const val FBlocations = "locations"


}
