/*
 * Runs a camera scanner for QR and Code 39 codes, looks up each decoded text through ScanViewModel
 * and opens BookingDetailsActivity with the first booking returned. The barcode callback pauses
 * the camera and starts the lookup. The bookings observer then either opens the details screen or
 * resumes scanning, while the BookingListener methods drive the progress bar and snackbars.
 * lastText is shared by the callback, the observer and onFailure, so that a code is looked up only
 * once while its lookup is pending. The scanner starts only once the camera permission is held,
 * either at view creation or in the permission result.
 */
package com.dorreno.android.ui.scan

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.google.zxing.client.android.BeepManager
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.dorreno.android.R
import com.dorreno.android.data.constants.AppConstants
import com.dorreno.android.data.db.entities.Booking
import com.dorreno.android.data.network.responses.BookingResponse
import com.dorreno.android.ui.bookings.BookingListener
import com.dorreno.android.ui.bookings.details.BookingDetailsActivity
import com.dorreno.android.util.LocationUtils
import com.dorreno.android.util.hide
import com.dorreno.android.util.show
import com.dorreno.android.util.showDialog
import com.dorreno.android.util.snackbar
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class ScanFragment : Fragment(), BookingListener, KodeinAware {

    /**
     * Text of the code being looked up. Empty means none is pending, so the next decode of any
     * text is accepted.
     */
    private var lastText: String = ""

    // Views
    lateinit var barcodeView: DecoratedBarcodeView

    // Viewmodel references
    private lateinit var scanViewModel: ScanViewModel


    // Beep manager for feedback
    private lateinit var beepManager: BeepManager

    override val kodein by kodein()
    /**
     * Used only in onCreateView to build ScanViewModel.
     */
    private val factory: ScanViewModelFactory by instance()

    private val callback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
            // Continuous decoding reports the same code frame after frame, so this check makes one
            // lookup out of, say, ten identical reads.
            if (result.text == null || result.text == lastText) {
                return
            }
            lastText = result.text

            barcodeView.setStatusText(result.text)
            beepManager.playBeepSoundAndVibrate()
            // Pauses the camera so no further codes are decoded while the lookup runs; it resumes
            // when the lookup returns no results or fails.
            onPause()
            // context!! throws if a result arrives after the fragment has detached.
            scanViewModel.getScanQRCode(context!!, lastText)
        }

        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Update the Title bar with current fragment
        activity?.findViewById<TextView>(R.id.page_title)?.apply {
            visibility = View.VISIBLE
            text = activity?.getString(R.string.title_scan_qr)
        }
        activity?.findViewById<TextView>(R.id.venue_title)?.visibility = View.GONE

        // The ViewModel is scoped to this fragment, so its bookings LiveData outlives view
        // re-creation.
        scanViewModel = ViewModelProvider(this, factory).get(ScanViewModel::class.java)
        // The ViewModel reports start, success and failure back through the BookingListener
        // methods below.
        scanViewModel.bookingListener = this

        return inflater.inflate(R.layout.fragment_scan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runtime permissions start at API 23, so only devices above LOLLIPOP_MR1 (22) are asked.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!checkIfAlreadyhavePermission()) requestForSpecificPermission()
        }

        // Just after a request is sent this is still false, and the scanner starts in
        // onRequestPermissionsResult instead.
        if (checkIfAlreadyhavePermission()) initialiseScanner()

        bookingsListener()

    }

    private fun bookingsListener() {
        // Both branches first clear lastText, so the same code can be scanned again afterwards.
        // For an empty result, onFailure then finds lastText empty and does not resume a second
        // time.
        scanViewModel.bookings.observe(viewLifecycleOwner, Observer<BookingResponse> { response ->
            barcodeView?.setStatusText("")
            lastText = ""
            if (!response.results.isNullOrEmpty()) {
                // Only the first match is shown, even when several bookings come back.
                popBookingDetailsActivity(response.results[0])
            } else {
                onResume()
                onFailure(getString(R.string.no_results))
            }
        })
    }

    private fun popBookingDetailsActivity(bookings: Booking) {

        val i = Intent(context, BookingDetailsActivity::class.java)
        i.putExtra("bookingDetailObject", bookings)
        startActivity(i)

    }

    private fun initialiseScanner() {
        // requireView needs the view to exist, which holds in onViewCreated and in the permission
        // result.
        barcodeView = requireView().findViewById(R.id.barcode_scanner)
        val formats = listOf(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39)
        barcodeView.barcodeView.decoderFactory = DefaultDecoderFactory(formats)
        // Applies any scan settings carried on the host activity's intent.
        barcodeView.initializeFromIntent(activity?.intent)
        // The callback fires for each decode until the view is paused.
        barcodeView.decodeContinuous(callback)
        barcodeView.setStatusText("")
        beepManager = BeepManager(activity)
    }

    fun triggerScan(view: View) {
        // Decodes one code and then stops. It throws if barcodeView was never initialised.
        barcodeView.decodeSingle(callback)
    }

    override fun onResume() {
        super.onResume()
        // Besides the lifecycle, the callback, the observer and onFailure call onResume and
        // onPause directly to resume and pause the camera. The guard covers a scanner not yet set
        // up for lack of permission.
        if (::barcodeView.isInitialized) barcodeView.resume()
    }


    override fun onPause() {
        super.onPause()
        if (::barcodeView.isInitialized) barcodeView.pause()
    }

    private fun checkIfAlreadyhavePermission(): Boolean {
        val result = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
        return result == PackageManager.PERMISSION_GRANTED
    }

    private fun requestForSpecificPermission() {
        // All three permissions go in one request, and the answer arrives in
        // onRequestPermissionsResult under CAMERA_PERMISSION_ID.
        requestPermissions(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ), AppConstants.CAMERA_PERMISSION_ID
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            AppConstants.CAMERA_PERMISSION_ID -> {
                var ifPermitted = true
                for (i in permissions.indices.reversed()) {
                    // Empty grantResults, from a cancelled request, count as denied. Each denied
                    // permission shows its own snackbar; only a denied camera blocks scanner
                    // start-up, as the scanner needs no storage.
                    if (grantResults.isNotEmpty() && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    } else {
                        if (permissions[i] == Manifest.permission.CAMERA) ifPermitted = false
                        requireView().findViewById<RelativeLayout>(R.id.scan_parent)?.snackbar(
                            getString(R.string.required_permission) + "' " + permissions[i] + " '" + getString(
                                R.string.not_granted
                            )
                        )
                    }
                }
                // The dialog's confirm action opens the device settings, where the camera can be
                // granted by hand.
                if (!ifPermitted) {

                    requireContext().showDialog(
                        getString(R.string.permission_required),
                        getString(R.string.camera_permission_not_granted),
                        onSuccess = {
                            LocationUtils.openDeviceSettings(requireContext())
                        }
                    )

                } else {
                    // onViewCreated skipped the scanner while the camera was missing, so it starts
                    // here once the camera is granted.
                    initialiseScanner()
                }
            }
        }
    }

    override fun onStarted() {
        // Shown while a lookup runs and hidden again by onSuccess or onFailure.
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.show()
    }

    override fun onSuccess(message: String?) {
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.hide()
    }

    override fun onFailure(message: String) {
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.hide()
        requireView().findViewById<RelativeLayout>(R.id.scan_parent)?.snackbar(message)
        // A failed lookup hands the scanner back, as one with no results does.
        if (lastText.isNotEmpty()) {
            lastText = ""
            onResume()
        }
    }
}
