/*
 * Holds the booking screen's state: it starts booking requests in viewModelScope and publishes
 * their results through LiveData, and it reads and writes live tracking data in Firebase Realtime
 * Database under "TrackingLocation/<bookingId>". Most request methods first call
 * bookingListener.onStarted(), then launch a coroutine whose uncaught exceptions go to
 * exceptionHandler and on to bookingListener.onFailure. The Firebase methods attach listeners that
 * publish the "status" child and the coordinates under "locations" into the public MutableLiveData
 * fields. Observers should be registered before those methods are called, since each update only
 * replaces the current value.
 */
package com.dorreno.android.ui.bookings

import android.content.Context
import android.os.Environment
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.here.android.mpa.common.GeoCoordinate
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Booking
import com.dorreno.android.data.db.entities.ChecklistFormDataValue
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.data.network.responses.BookingResponse
import com.dorreno.android.data.network.responses.ChecklistBookingResponse
import com.dorreno.android.data.network.responses.EditBookingResponse
import com.dorreno.android.data.repositories.BookingsRepository
import java.io.File
import java.io.FileOutputStream
import java.util.HashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

class BookingsViewModel(
    internal val repository: BookingsRepository,
    private val prefs: PreferenceProvider
) : ViewModel() {

    /**
     * Read once when the instance is built; it is null when prefs has no venue.
     */
    internal val urlComponent = prefs.getVenue()?.urlComponent
    /**
     * The root node for tracking, with one child per booking ID, and "status" and "locations"
     * under each child.
     */
    private var mDatabaseRef: DatabaseReference = FirebaseDatabase.getInstance().reference.child("TrackingLocation")

    private val _bookings = MutableLiveData<BookingResponse>()
    val bookings: LiveData<BookingResponse>
        get() = _bookings

    /**
     * The backing MutableLiveData fields are internal so code in the module can post results,
     * while other code only sees the read-only LiveData getters.
     */
    internal val _statusUpdate = MutableLiveData<Int>()
    val statusUpdate: LiveData<Int>
        get() = _statusUpdate


    internal val _flexibleFormData = MutableLiveData<List<ChecklistBookingResponse>>()
    val flexibleFormData: LiveData<List<ChecklistBookingResponse>>
        get() = _flexibleFormData

    internal val _questionValues = MutableLiveData<List<ChecklistFormDataValue>>()
    val questionValues: LiveData<List<ChecklistFormDataValue>>
        get() = _questionValues

    internal val _bookingDetails = MutableLiveData<Booking>()
    val bookingDetails: LiveData<Booking>
        get() = _bookingDetails

    var bookingListener: BookingListener? = null

    internal val _editBookingDetails = MutableLiveData<EditBookingResponse>()
    val editBookingDetails: LiveData<EditBookingResponse>
        get() = _editBookingDetails

    internal val _geoFenceResponse = MutableLiveData<String>()
    val geoFenceResponse: LiveData<String>
        get() = _geoFenceResponse

    /**
     * These tracking fields are public MutableLiveData and are set directly from Firebase
     * callbacks, which run on the main thread, so setting value is allowed there.
     */
    val checkTrackingStatus = MutableLiveData<String>()
    val getGPSData = MutableLiveData<GeoCoordinate>()
    val getGPSDataLastLocation = MutableLiveData<GeoCoordinate>()
    val gpsDataLoadComplete = MutableLiveData<String>()

    val checklistlistner = MutableLiveData<String>()

    /**
     * Returns the launched Job, so a caller can cancel or join it.
     */
    fun editBooking(bookingRef: String) = viewModelScope.launch(exceptionHandler) {
        EditBookingTask(this@BookingsViewModel, bookingRef).run()
    }

    /**
     * A local handler is used instead of exceptionHandler so the failure message names the action.
     * For example, action "enter" and the message "timeout" give "enter: timeout".
     */
    fun geoFence(bookingId: Int, action: String) {
        val geoFenceExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            bookingListener?.onFailure("$action: ${throwable.message}")
        }
        viewModelScope.launch(geoFenceExceptionHandler) {
            geoFenceRequest(bookingId, action)
        }
    }

    fun postApproveBooking(context: Context, bookingId: Int) {

        bookingListener?.onStarted()
        viewModelScope.launch(exceptionHandler) {
            ApproveBookingCall(this@BookingsViewModel, bookingId, context)()
        }
    }

    /**
     * If postUpdateStatusRequest throws, the next line never runs, so statusUpdate keeps its old
     * value and only onFailure is called.
     */
    fun postUpdateStatus(context: Context, bookingId: Int, newStatus: Int) {
        bookingListener?.onStarted()
        viewModelScope.launch(exceptionHandler) {
            postUpdateStatusRequest(bookingId, newStatus, context)
            // Set after the listener is told, so observers redraw the buttons for the new status.
            _statusUpdate.value = newStatus
        }
    }

    fun postUndoStatus(context: Context, bookingId: Int, currentStatus: Int?, type: String) {
        bookingListener?.onStarted()

        viewModelScope.launch(exceptionHandler) {
            postUndoStatusRequest(type, bookingId, currentStatus, context)
        }
    }

    /**
     * The loader is handed the launched coroutine's own scope as well as this ViewModel.
     */
    fun getChecklistInfo(bookingId: Int) = viewModelScope.launch(exceptionHandler) {
        ChecklistInfoLoader(this@BookingsViewModel, bookingId)(this)
    }

    fun getBookingDetails(context: Context, bookingId: Int) {
        bookingListener?.onStarted()

        viewModelScope.launch(exceptionHandler) {
            getBookingDetailsRequest(bookingId, context)
        }
    }

    fun uploadBookingPhotos(context: Context, bookingId: Int, image: MultipartBody.Part) {
        bookingListener?.onStarted()
        viewModelScope.launch(exceptionHandler) {
            uploadBookingPhotosRequest(bookingId, image, context)
        }
    }

    fun deleteBookingPhotos(context: Context, bookingId: Int, fileId: Int) {
        bookingListener?.onStarted()
        viewModelScope.launch(exceptionHandler) {
            DeleteBookingPhotosTask(this@BookingsViewModel, bookingId, fileId, context).run()
        }
    }

    fun downloadBookingPhoto(context: Context, fileName: String, imageUrl: String) {
        bookingListener?.onStarted()
        viewModelScope.launch {
            DownloadBookingPhotoTask(this@BookingsViewModel, imageUrl, context, fileName).run()
        }
    }

    /**
     * Saves the bytes to a folder named after the app inside the shared Pictures directory, and
     * creates that folder if it is missing.
     */
    internal fun saveDownloadPhotoToDevice(context: Context, response: ByteArray, fileName: String) {
        val myDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + context.getString(
                R.string.app_name
            )
        val photoDir = File(myDir)
        if (!photoDir.exists()) {
            photoDir.mkdirs()
        }

        // Both paths are made canonical so that ".." and links are resolved before the check. For
        // example, "../x.jpg" resolves into Pictures itself and "a/b.jpg" resolves into a
        // subfolder. In both cases the parent is not photoDir, so the name is rejected and nothing
        // is written.
        val myPath = File(photoDir, fileName).canonicalFile
        if (myPath.parentFile != photoDir.canonicalFile) {
            throw IllegalArgumentException("Invalid photo file name: $fileName")
        }

        // use closes the stream even if write throws.
        FileOutputStream(myPath).use { stream -> stream.write(response) }


    }

    /**
     * A property initializer runs when the instance is built, so this handler is set before any
     * method here can launch with it.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        bookingListener?.onFailure(throwable.message.toString())
    }

    fun updateFirebaseTrackingStatus(bookingID: String, status: String) {

        val locUpdate = mDatabaseRef.child(bookingID)
        val result = HashMap<String, Any>()
        result["status"] = status
        // updateChildren only replaces "status", so sibling data such as "locations" under the
        // same booking is kept.
        locUpdate.updateChildren(result)

    }

    /**
     * The listener stays attached. It fires once with the current data and then again on every
     * change anywhere under the booking node.
     */
    fun getFirebaseTrackingStatus(bookingId: String) {
        mDatabaseRef.child(bookingId).addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // If there is no status child, value is null, and Kotlin's toString() turns it
                // into the string "null", which is then published.
                val status = dataSnapshot.child("status").value.toString()
                // Only a new status is published: every location written under the booking
                // fires this listener too.
                if (checkTrackingStatus.value != status) checkTrackingStatus.value = status
            }

            override fun onCancelled(databaseError: DatabaseError) {

            }
        })
    }

    /**
     * onChildAdded runs first for each location already stored and then for each new one. The
     * single-value listener below fires after the initial children have been delivered, so
     * gpsDataLoadComplete marks the end of that replay.
     */
    fun getFirebaseBookingLocations(bookingId: String) {
        val ref = mDatabaseRef.child(bookingId).child("locations")
        ref.addChildEventListener(object : ChildEventListener {

            override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
                // This skips missing children and leaf values that have no latitude or longitude
                // children.
                if (dataSnapshot.exists() && dataSnapshot.childrenCount > 0) {

                    // Whole numbers are stored as Long, so both fields are read as any Number; a
                    // missing child or another type makes it throw.
                    val latitude = (dataSnapshot.child("latitude").value as Number).toDouble()
                    val longitude = (dataSnapshot.child("longitude").value as Number).toDouble()
                    // Altitude is always 0.0, because only the two coordinates are stored.
                    val geoCoordinate = GeoCoordinate(latitude, longitude, 0.0)
                    getGPSData.value = geoCoordinate

                    Log.i(
                        "Tracking_Status",
                        "Lat: ${dataSnapshot.child("latitude").value}, Long: ${dataSnapshot.child(
                            "longitude"
                        ).value}"
                    )


                }
            }

            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {

            }

            override fun onChildRemoved(snapshot: DataSnapshot) {

            }

            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {

            }

            override fun onCancelled(databaseError: DatabaseError) {
            }

        })

        // This fires only once, and it fires even when "locations" is empty, in which case the
        // logged count is 0.
        ref.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                gpsDataLoadComplete.value = "completed"
                Log.i("Tracking_Status","We're done loading the initial ${snapshot.childrenCount} items")
            }

            override fun onCancelled(error: DatabaseError) {
            }
        })

    }

    /**
     * The query keeps only the child with the highest key. When a child with a higher key is
     * added, onChildAdded fires for it, so getGPSDataLastLocation follows the latest location
     * without replaying the history.
     */
    fun getFirebaseBookingLastLocations(bookingId: String) {
        val ref = mDatabaseRef.child(bookingId).child("locations")
        val query: Query = ref.orderByKey().limitToLast(1)
        query.addChildEventListener(object : ChildEventListener {

            override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
                // This applies the same rule as in getFirebaseBookingLocations: an entry without
                // children is skipped, and a coordinate that is missing or not a number throws.
                if (dataSnapshot.exists() && dataSnapshot.childrenCount > 0) {

                    val latitude = (dataSnapshot.child("latitude").value as Number).toDouble()
                    val longitude = (dataSnapshot.child("longitude").value as Number).toDouble()
                    val geoCoordinate = GeoCoordinate(latitude, longitude, 0.0)
                    getGPSDataLastLocation.value = geoCoordinate

                }
            }

            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {

            }

            override fun onChildRemoved(snapshot: DataSnapshot) {

            }

            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {

            }

            override fun onCancelled(databaseError: DatabaseError) {
            }

        })

    }


}
