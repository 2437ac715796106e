/*
 * Shows one booking's details, its QR code, and the action and journey-tracking buttons that fit
 * its status, then keeps them in step with results from BookingsViewModel. The booking arrives as
 * a parcelable argument in onCreate, is bound in onCreateView and drawn in onViewCreated. The
 * first onResume registers the observers that refresh the booking, rebuild checklist forms, add
 * tabs to BookingDetailsActivity and toggle tracking. Tracking state is shared through
 * PreferenceProvider as a tracked booking id plus a status string, and the tracking buttons,
 * banner and getGPSUpdates all read that pair. BookingListener callbacks block touches while a
 * request runs.
 */
package com.dorreno.android.ui.bookings.details

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.dorreno.android.R
import com.dorreno.android.data.constants.AppConstants
import com.dorreno.android.data.db.entities.Booking
import com.dorreno.android.data.db.entities.ChecklistFormDataValue
import com.dorreno.android.data.db.entities.Dictionary
import com.dorreno.android.data.db.entities.MultipleCheckinsData
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.data.network.responses.ChecklistBookingResponse
import com.dorreno.android.data.network.responses.EditBookingResponse
import com.dorreno.android.databinding.FragmentDetailsBinding
import com.dorreno.android.ui.HomeActivity
import com.dorreno.android.ui.bookings.BookingListener
import com.dorreno.android.ui.bookings.BookingsItem
import com.dorreno.android.ui.bookings.BookingsViewModel
import com.dorreno.android.ui.bookings.BookingsViewModelFactory
import com.dorreno.android.util.LocationUtils
import com.dorreno.android.util.VenueSettings
import com.dorreno.android.util.getTranslations
import com.dorreno.android.util.hide
import com.dorreno.android.util.setButtonColor
import com.dorreno.android.util.show
import com.dorreno.android.util.showDialog
import com.dorreno.android.util.snackbar
import com.dorreno.android.util.toast

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * Needs a host of type BookingDetailsActivity, because many methods cast activity to it without a
 * check. It also needs a Kodein container reachable through closestKodein for prefs and factory.
 */
class DetailsFragment() : Fragment(), BookingListener, KodeinAware {

    override val kodein by closestKodein()
    private val prefs : PreferenceProvider by instance()
    private val factory: BookingsViewModelFactory by instance()
    /**
     * Starts at 1 and becomes 2 the first time checkTrackingStatus emits anything other than
     * "completed". Only the "completed" branch reads it, to choose between the full tab set and a
     * single addFragment call.
     */
    private var TRACKING_CASE = 1
    /**
     * Set by the first onResume so that observers, click listeners and section visibility are set
     * up once per fragment instance. Later resumes skip that whole block.
     */
    var onResumeCalled : Boolean = false
    /**
     * Guards the non-completed branch of the tracking-status observer so its tabs are added only
     * once, however many times that branch runs.
     */
    var onTabDisplay : Boolean = false
    /**
     * Read once from venue settings in onCreate. Together with cortexPermission it decides whether
     * start, complete and GPS updates use the coretex geoFence actions or the local location
     * service.
     */
    private var cortexIntegraton : Boolean = false
    /**
     * True only when the user's permission list holds the exact string org_coretex_integrations. A
     * missing user or permission list leaves it false.
     */
    private var cortexPermission : Boolean = false
    private var enableStandZone : Boolean = false
    private var hideRecipientCompany : Boolean = false
    /**
     * Ensures getFirebaseTrackingStatus is requested only for the first booking emission, not on
     * every refresh.
     */
    private var firebaseTrackingStatus :Boolean = false
    /**
     * Becomes true once any booking emission has at least one multiple check-in item, and is never
     * reset. It decides whether a CheckInsFragment tab is added.
     */
    private var multipleCheckinTab : Boolean = false
    private var bookingsDateFormat: String? = ""
    private var bookingsTimeFormat: String? = ""
    /**
     * Latest multiple check-in data from the observed booking. getCheckinsFragment hands it to
     * CheckInsFragment.
     */
    var multipleCheckinsData : MultipleCheckinsData?=null

    internal lateinit var binding: FragmentDetailsBinding
    /**
     * Starts as the argument copy from onCreate and is replaced by each value from
     * viewModel.bookingDetails. Later clicks, tracking calls and the QR code therefore use the
     * newest data.
     */
    internal lateinit var bookingDetails: Booking
    internal lateinit var translations: Dictionary

    internal lateinit var viewModel: BookingsViewModel
    /**
     * Set only by the flexibleFormData observer. The checklist observer checks isInitialized
     * before building any form.
     */
    private lateinit var flexibleFormData : List<ChecklistBookingResponse>
    /**
     * Lookup list for form names and question headers, matched by formId and by questionId.
     */
    private lateinit var questionValues : List<ChecklistFormDataValue>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bookingDetailObject parcelable is required. Without it, the !! operators throw while
        // the fragment is being created.
        bookingDetails = arguments!!.getParcelable("bookingDetailObject")!!
        var venueSettings = prefs.venueSettings
        var user = prefs.user
        // Only an exact match counts. The found string is then checked for being non-empty before
        // the flag is set.
        val permission = user?.permissions?.firstOrNull { it == "org_coretex_integrations" }

        if (!permission.isNullOrEmpty()){
            cortexPermission = true
        }
        // All venue-dependent flags and formats are read once here. A change in venue settings
        // therefore shows only when the fragment is created again.
        hideRecipientCompany = VenueSettings.hideRecipientCompany(venueSettings)
        cortexIntegraton = VenueSettings.enableCortexIntegration(venueSettings)
        enableStandZone = VenueSettings.enableStandZones(venueSettings)
        bookingsDateFormat = VenueSettings.getMediumDateFormat(venueSettings)
        bookingsTimeFormat = VenueSettings.getShortTimeFormat(venueSettings)
        //get the translations for the user selected language
        val language = prefs.getLanguageCode()
        val languageTranslations = prefs.getTranslations()
        // Both the language code and the stored translations must be present. The resolved
        // Dictionary is bound into the layout in onCreateView.
        translations = getTranslations(language!!, languageTranslations?.translations!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_details, container, false)

        // The view model is scoped to this fragment through the injected factory. Registering the
        // fragment as bookingListener routes request progress to onStarted, onSuccess and
        // onFailure.
        viewModel = ViewModelProvider(this, factory).get(BookingsViewModel::class.java)

        viewModel.bookingListener = this
        binding.setLifecycleOwner(this)
        // The isInitialized checks keep these assignments from throwing if onCreate has not set
        // the fields.
        if (::bookingDetails.isInitialized) binding.booking = bookingDetails
        if (::translations.isInitialized) binding.translation = translations
        return binding.root
    }

    /**
     * Hides all five journey buttons. setTrackingButtonsDisplay switches on only the ones it wants
     * in most branches, so this reset normally runs first.
     */
    private fun hideAllTrackingButtons() {
        requireView().findViewById<Button>(R.id.btn_start_journey).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btn_pause_tracking).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btn_resume_tracking).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btn_complete_journey).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btn_view_map).visibility = View.GONE
    }

    /**
     * setActionButtonsDisplay only switches buttons on. This reset must run before it whenever the
     * status may have changed, as the booking observer does.
     */
    private fun hideAllActionButtons() {
        requireView().findViewById<Button>(R.id.btn_approve).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btn_decline).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btn_cancel).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btn_check_in).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btn_check_out).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btn_undo).visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Visibility of the recipient company section follows the hideRecipientCompany venue flag
        // read in onCreate.
        if (hideRecipientCompany){
            requireView().findViewById<LinearLayout>(R.id.recipient_company_section).visibility = View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.recipient_company_section).visibility = View.VISIBLE
        }
        //this will generate the barcode when booking details is loading for first time on the page

        generateQRCode(requireView().findViewById<ImageView>(R.id.qrCode), 250, 250)

        // Tapping the 250 by 250 code opens a dialog with a 500 by 500 copy of the same booking
        // reference.
        requireView().findViewById<ImageView>(R.id.qrCode).setOnClickListener {
            popQRCodeZoom()
        }

        val btnEdit = requireView().findViewById(R.id.btn_edit) as Button
        setButtonColor(requireContext(),
            btnEdit,
            R.color.btn_blue
        )

        // Uses the stand-zone flag and the date and time formats from onCreate. The statusUpdate
        // observer calls it again after a status change.
        setupBookingTopDetails(bookingDetails,enableStandZone,requireContext(),bookingsDateFormat,bookingsTimeFormat)

    }

    /**
     * Fills the top summary in a fixed order: status button, then heading and data lists for both
     * halves, then binding to the views. Next the status button is moved by how many right rows
     * are filled, and last the row parents left empty are removed. The four lists start empty on
     * every call, so a repeat call rebuilds from the current booking instead of appending. Each
     * half binds at most four text and icon pairs.
     */
    private fun setupBookingTopDetails(booking: Booking, enableStand: Boolean, context: Context,dateFormat: String?,timeFormat: String?){
        var leftHeading : ArrayList<String> = ArrayList()
        var leftData : ArrayList<String> = ArrayList()

        var rightHeading : ArrayList<String> = ArrayList()
        var rightData : ArrayList<String> = ArrayList()

        // BookingsItem holds the formatting and layout rules. This method only supplies the
        // booking, the flags and the views looked up by id.
        var bookingsItems = BookingsItem(booking,enableStand,context,dateFormat,timeFormat)

        //Set Up Booking Status Button In Booking
        requireView().findViewById<Button>(R.id.status_button).apply {
            bookingsItems.setUpBookingStatusButton(context,booking,this)
        }

        //Fill the header strings and data values for both the left and right half
        bookingsItems.setUpLeftHalf(booking,leftHeading,leftData)
        bookingsItems.setUpRightHalf(booking,rightHeading,rightData,bookingsItems.checkToDisplayAccessPoint(enableStand))

        //This will pass the left side data to the correct UI components
        bookingsItems.bindLeftView(
            leftData,leftHeading,
            requireView().findViewById<TextView>(R.id.itemA1Text),
            requireView().findViewById<ImageView>(R.id.itemA1Icon),
            requireView().findViewById<TextView>(R.id.itemA2Text),
            requireView().findViewById<ImageView>(R.id.itemA2Icon),
            requireView().findViewById<TextView>(R.id.itemA3Text),
            requireView().findViewById<ImageView>(R.id.itemA3Icon),
            requireView().findViewById<TextView>(R.id.itemA4Text),
            requireView().findViewById<ImageView>(R.id.itemA4Icon))

        //This will pass the right side data to the correct UI components
        bookingsItems.bindRightView(
            rightData,rightHeading,
            requireView().findViewById<TextView>(R.id.itemB1Text),
            requireView().findViewById<ImageView>(R.id.itemB1Icon),
            requireView().findViewById<TextView>(R.id.itemB2Text),
            requireView().findViewById<ImageView>(R.id.itemB2Icon),
            requireView().findViewById<TextView>(R.id.itemB3Text),
            requireView().findViewById<ImageView>(R.id.itemB3Icon),
            requireView().findViewById<TextView>(R.id.itemB4Text),
            requireView().findViewById<ImageView>(R.id.itemB4Icon))

        //This will reposition booking status button depending on how many right side rows are filled
        requireView().findViewById<Button>(R.id.status_button).apply{
            bookingsItems.positionBookingStatusButton(
                rightData,this,
                requireView().findViewById<LinearLayout>(R.id.secondRightParent),
                requireView().findViewById<LinearLayout>(R.id.thirdRightParent),
                requireView().findViewById<LinearLayout>(R.id.fourthRightParent))
        }

        //This will remove the empty parent layout rows if there is mismatching values between left right half
        bookingsItems.removeEmptyViews(
            leftData,rightData,
            requireView().findViewById<LinearLayout>(R.id.secondRowParent),
            requireView().findViewById<LinearLayout>(R.id.thirdRowParent),
            requireView().findViewById<LinearLayout>(R.id.fourthRowParent),
            requireView().findViewById<LinearLayout>(R.id.fifthRowParent)
        )

    }

    /**
     * Passing the content view as parent with attachToRoot false only supplies layout parameters
     * for inflation. The image view belongs to the inflated dialog layout, so the code can be
     * drawn into it after the dialog is shown.
     */
    private fun popQRCodeZoom() {
        val viewGroup: ViewGroup = requireActivity().findViewById(android.R.id.content)
        val dialogView: View = LayoutInflater.from(context).inflate(R.layout.qrcode_zoom_layout, viewGroup, false)
        val builder = AlertDialog.Builder(context)
        builder.setView(dialogView)
        val alertDialog = builder.create()
        alertDialog.show()
        generateQRCode(dialogView.findViewById(R.id.qrCodeZoom),500,500)
    }

    /**
     * Encodes bookingRef as a QR code sized width by height and sets the bitmap on imgView. The
     * UTF-8 hint lets non-ASCII references encode. Zero margin removes the quiet zone, so the code
     * fills the requested size. A WriterException is only printed, and the image view keeps
     * whatever it showed before.
     */
    private fun generateQRCode(imgView: ImageView, width: Int, height : Int){
        val barcodeEncoder = BarcodeEncoder()
        // bookingRef must be non-null. Otherwise !! throws here, before the try block, and the
        // catch does not apply.
        val bookingRef = bookingDetails.bookingRef!!
        try {
            val writer = MultiFormatWriter()
            val hints =
                HashMap<EncodeHintType, Any>().apply { this[EncodeHintType.CHARACTER_SET] = "UTF-8"
                    this[EncodeHintType.MARGIN] = 0 }
            val bitMatrix: BitMatrix = writer.encode(bookingRef,BarcodeFormat.QR_CODE,width,height,hints)
            val bitmap = barcodeEncoder.createBitmap(bitMatrix)
            imgView.setImageBitmap(bitmap)
        } catch (e: WriterException){
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()

        // Everything below runs on the first resume only. The checklist is fetched, observers are
        // attached, buttons are wired, and the driver and vehicle sections are set up. Later
        // resumes rely on the observers already registered.
        if (!onResumeCalled){
            onResumeCalled = true
            // Requests checklist data for the booking id. onSuccess repeats the same call after
            // any action that returns a message.
            viewModel.getChecklistInfo(bookingDetails.booking!!)

            // Each new booking replaces bookingDetails, rebinds the layout and resets both button
            // groups. Example: a booking moving from status 0 to 1 hides Check-in and Undo, then
            // shows Check-out and Undo. It also leaves every tracking button hidden, since only
            // status 0 shows any.
            viewModel.bookingDetails.observe(viewLifecycleOwner, Observer {
                if (::binding.isInitialized){
                    binding.booking = it
                }
                bookingDetails = it
                multipleCheckinsData = bookingDetails.multipleCheckinsData

                val checkinsArray = bookingDetails.multipleCheckinsData?.multipleCheckin?.items
                // A missing or empty items list leaves the flag as it was, so it never goes back
                // to false.
                if (checkinsArray!=null && checkinsArray.size != 0 ){
                    multipleCheckinTab = true
                }
                hideAllActionButtons()
                // status must be non-null here and in the tracking call below, or !! throws inside
                // the observer.
                setActionButtonsDisplay(it.status!!)

                hideAllTrackingButtons()
                setTrackingButtonsDisplay(it.status!!)

                if (!firebaseTrackingStatus){
                    firebaseTrackingStatus = true
                    // The booking id is sent as a string, the same form used for the tracked
                    // booking id stored in prefs.
                    viewModel.getFirebaseTrackingStatus(bookingDetails.booking!!.toString())
                }
            })

            // Only the status is copied into the current booking before the top summary is
            // rebuilt. All other fields keep their last observed values.
            viewModel.statusUpdate.observe(viewLifecycleOwner, Observer {
                bookingDetails.status = it
                setupBookingTopDetails(bookingDetails,enableStandZone,requireContext(),bookingsDateFormat,bookingsTimeFormat)
            })

            viewModel.flexibleFormData.observe(viewLifecycleOwner, Observer {
                flexibleFormData = it
            })

            viewModel.questionValues.observe(viewLifecycleOwner, Observer {
                questionValues = it
            })

            // Each edit response opens HomeActivity in edit mode through gotoBookingsEditPage.
            viewModel.editBookingDetails.observe(viewLifecycleOwner, Observer {
                gotoBookingsEditPage(it)
            })

            // Only the two coretex success strings act, and null or any other value is ignored. A
            // started coretex track stores this booking as tracked and redraws the tracking
            // buttons. A completed one clears the stored state and the banner but leaves the
            // buttons as they were.
            viewModel.geoFenceResponse.observe(viewLifecycleOwner, Observer {
                if (it != null){
                    when(it){
                        "START_SUCCESS_CORETEX" -> {
                            enableTrackingBanner()
                            hideAllTrackingButtons()
                            setTrackingButtonsDisplay(bookingDetails.status!!)
                        }
                        "COMPLETE_SUCCESS_CORETEX" -> {
                            disableTrackingBanner()
                        }
                    }
                }
            })

            // Rebuilds the checklist section from scratch on each emission. The container is
            // cleared, then one vertical layout per form is appended. Each layout holds the form
            // name in bold 16sp, then, for every answer, a 15sp question header and a 13sp answer.
            // Example: two forms with three answers each give two layouts of seven text views
            // each. Nothing is drawn until flexibleFormData has arrived.
            viewModel.checklistlistner.observe(viewLifecycleOwner, Observer {
                if (::flexibleFormData.isInitialized){
                    //remove any container views that might exist
                    requireView().findViewById<LinearLayout>(R.id.flexible_form_container).removeAllViews()
                    for(formData in flexibleFormData){
                        //create a new layout for each form of the booking
                        var formLayout = LinearLayout(context)
                        formLayout.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)
                        formLayout.orientation = LinearLayout.VERTICAL

                        var formName = TextView(context)
                        formName.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        formName.setTextColor(ContextCompat.getColor(requireContext(),R.color.bookingListText))
                        formName.setTextSize(TypedValue.COMPLEX_UNIT_SP,16F)
                        formName.setTypeface(null,Typeface.BOLD)

                        //get the form name from questionValues based on the form id
                        val currFormId= formData.form
                        // The title comes from the first questionValues entry with the same
                        // formId. With no match the text is set to null, which shows as empty.
                        val currFormName = questionValues.firstOrNull {
                            (it.formId == currFormId)
                        }
                        formName.text = currFormName?.formName
                        //after setting layout parameters for form name, add it to parent linear layout
                        formLayout.addView(formName)

                        val qLayoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // setMargins takes pixels, so questions sit 5 px in and answers 15 px in,
                        // which indents each answer under its question. One params object is
                        // shared by all question views of a form, and another by all its answers.
                        qLayoutParams.setMargins(5,0,0,5)

                        val aLayoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        aLayoutParams.setMargins(15,0,0,5)
                        // A null answers list leaves the form with only its title.
                        formData.answers?.forEach{
                            //create question header and set its style
                            var question = TextView(context)
                            question.setTextColor(ContextCompat.getColor(requireContext(),R.color.loader_bg))
                            question.setTextSize(TypedValue.COMPLEX_UNIT_SP,15F)
                            //set the text for it based on questionValue matched using questionId == answer.question
                            if(::questionValues.isInitialized){
                                // The header is the first entry whose questionId equals the
                                // answer's question. With no match the header shows empty.
                                val matchQValue = questionValues.firstOrNull { value ->
                                    (value.questionId == it.question)
                                }
                                question.setText(matchQValue?.questionHeaderText)
                            }
                            //add some margin to the layout parameters
                            question.layoutParams = qLayoutParams
                            //after setting layout parameters for question text, add it to parent linear layout
                            formLayout.addView(question)

                            var answer = TextView(context)
                            answer.setTextColor(ContextCompat.getColor(requireContext(),R.color.bookingListText))
                            answer.setTextSize(TypedValue.COMPLEX_UNIT_SP,13F)
                            answer.setText(it.value)
                            //add some margin to the layout parameters
                            answer.layoutParams = aLayoutParams
                            //after setting layout parameters for answer text, add it to parent linear layout
                            formLayout.addView(answer)
                        }
                        //append the form layout to the parent container
                        requireView().findViewById<LinearLayout>(R.id.flexible_form_container).addView(formLayout)
                    }
                }
            })


            //Update the tabs and tracking buttons according to the tracking status
            viewModel.checkTrackingStatus.observe(this, Observer {
                // The "completed" branch hides the tracking buttons and adds tabs. While
                // TRACKING_CASE is still 1, tabs are added in order, with the check-ins tab placed
                // before the last call when multipleCheckinTab is set. Once a non-completed value
                // has set TRACKING_CASE to 2, only addFragment(1, n) runs, with n the current
                // visible tab count.
                if (it == "completed"){
                    hideAllTrackingButtons()
                    if (TRACKING_CASE == 1) {
                        (activity as BookingDetailsActivity).addFragment(1,1)
                        if (multipleCheckinTab){
                            (activity as BookingDetailsActivity).
                            addFragment(getCheckinsFragment(),getString(R.string.checkins_caption),2)
                            (activity as BookingDetailsActivity).addFragment(2,3)
                        }else{
                            (activity as BookingDetailsActivity).addFragment(2,2)
                        }
                    } else {
                        (activity as BookingDetailsActivity).addFragment(1,(activity as BookingDetailsActivity).getVisbileTabsCount())
                    }
                }else{
                    // Any other value sets TRACKING_CASE to 2 and adds tabs once through
                    // onTabDisplay. It then shows the tracking buttons for the current status
                    // without hiding them first.
                    TRACKING_CASE = 2

                    if (!onTabDisplay){
                        onTabDisplay = true
                        // With check-ins, CheckInsFragment is added at index 1 and the next call
                        // uses 2 as its second argument. Without them only addFragment(2,1) runs,
                        // so that argument rises by one when the check-ins tab goes first.
                        if (multipleCheckinTab){
                            (activity as BookingDetailsActivity).addFragment(getCheckinsFragment(),
                                getString(R.string.checkins_caption),1)
                            (activity as BookingDetailsActivity).addFragment(2,2)
                        }else{
                            (activity as BookingDetailsActivity).addFragment(2,1)
                        }
                    }

                    setTrackingButtonsDisplay(bookingDetails.status!!)
                }

                val tabCount = (activity as BookingDetailsActivity).getVisbileTabsCount()
                // Four or more visible tabs switch the activity's tabs to scrollable. Nothing here
                // switches them back.
                if (tabCount>=4){
                    (activity as BookingDetailsActivity).setTabModeScrollable(true)
                }

            })

            val bookingStatus = bookingDetails.status!!
            // Only a status 0 booking, the only status with tracking buttons, asks for location
            // permissions and may resume updates.
            if(bookingStatus == 0) {
                if (!LocationUtils.checkPermissions(requireContext()) ) {
                    requestPermissions()
                }
                // If prefs record this booking as actively tracked, getGPSUpdates runs with its
                // default action. That restarts the local service and banner without a new
                // geoFence watch call, and does nothing in the coretex case.
                if (!prefs.getTrackBookingID().isNullOrEmpty() && bookingDetails.booking!!.toString() == prefs.getTrackBookingID() &&
                    prefs.getTrackBooking() == requireContext().getString(R.string.you_are_tracking)
                )  {
                    getGPSUpdates()
                }
            }


            (activity as BookingDetailsActivity).setTrackingStatusBanner()

            // Colours are applied once here. Visibility is decided separately by
            // setTrackingButtonsDisplay.
            setTrackingButtonsColors()
            // Shows action buttons for the argument booking. The booking observer later hides them
            // all and reapplies them for refreshed data.
            setActionButtonsDisplay(bookingDetails.status!!)

            requireView().findViewById<Button>(R.id.btn_approve).setOnClickListener(ApproveClickListener(this))
            requireView().findViewById<Button>(R.id.btn_check_in).setOnClickListener(CheckInClickListener(this))
            requireView().findViewById<Button>(R.id.btn_check_out).setOnClickListener(CheckOutClickListener(this))
            requireView().findViewById<Button>(R.id.btn_undo).setOnClickListener(UndoClickListener(this))
            requireView().findViewById<Button>(R.id.btn_edit).setOnClickListener {
                // Sends the current bookingRef. The response arrives through editBookingDetails,
                // which opens the edit screen.
                viewModel.editBooking(bookingDetails.bookingRef!!)
            }
            requireView().findViewById<Button>(R.id.btn_decline).setOnClickListener(DeclineClickListener(this))
            requireView().findViewById<Button>(R.id.btn_cancel).setOnClickListener(CancelClickListener(this))
            requireView().findViewById<Button>(R.id.btn_start_journey).setOnClickListener(StartJourneyClickListener(this))
            requireView().findViewById<Button>(R.id.btn_pause_tracking).setOnClickListener(PauseTrackingClickListener(this))
            requireView().findViewById<Button>(R.id.btn_resume_tracking).setOnClickListener(ResumeTrackingClickListener(this))
            requireView().findViewById<Button>(R.id.btn_complete_journey).setOnClickListener(CompleteJourneyClickListener(this))
            // The map screen receives the current booking under the same bookingDetailObject key
            // this fragment reads in onCreate.
            requireView().findViewById<Button>(R.id.btn_view_map).setOnClickListener {
                    val intent = Intent(context, MapServiceActivity::class.java).apply {
                        putExtra("bookingDetailObject", bookingDetails)
                    }
                    requireContext().startActivity(intent)
            }

            // The whole driver block hides only when name, email and phone are all empty.
            // Otherwise each present field shows its label and value, and each missing one hides
            // both. These checks use the booking as it was on the first resume and are not
            // repeated when it refreshes.
            if (bookingDetails.driverName.isNullOrEmpty() && bookingDetails.driverEmail.isNullOrEmpty() && bookingDetails.driverPhone.isNullOrEmpty())
                requireView().findViewById<LinearLayout>(R.id.driver_container).visibility = View.GONE

            if (!bookingDetails.driverName.isNullOrEmpty()){
                requireView().findViewById<TextView>(R.id.driver_name_field).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.driver_name_value).visibility = View.VISIBLE
            }
            else{
                requireView().findViewById<TextView>(R.id.driver_name_field).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.driver_name_value).visibility = View.GONE
            }

            if (!bookingDetails.driverEmail.isNullOrEmpty()){
                requireView().findViewById<TextView>(R.id.driver_email_field).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.driver_email_value).visibility = View.VISIBLE
            }
            else{
                requireView().findViewById<TextView>(R.id.driver_email_field).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.driver_email_value).visibility = View.GONE
            }

            if (!bookingDetails.driverPhone.isNullOrEmpty()){
                requireView().findViewById<TextView>(R.id.driver_phone_field).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.driver_phone_value).visibility = View.VISIBLE
            }
            else{
                requireView().findViewById<TextView>(R.id.driver_phone_field).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.driver_phone_value).visibility = View.GONE
            }
            // Same rule for the vehicle block. It hides only when type, VRN and event name are all
            // empty, and each field's label and value pair follows its own value.
            if ((bookingDetails.vehicleType.isNullOrEmpty()) && (bookingDetails.vehicleVrn.isNullOrEmpty()) && (bookingDetails.eventName.isNullOrEmpty()))
                requireView().findViewById<LinearLayout>(R.id.vehicle_container).visibility = View.GONE
            if (!bookingDetails.vehicleType.isNullOrEmpty()){
                requireView().findViewById<TextView>(R.id.vehicle_type_field).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.vehicle_type_value).visibility = View.VISIBLE
            }
            else{
                requireView().findViewById<TextView>(R.id.vehicle_type_field).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.vehicle_type_value).visibility = View.GONE
            }
            if (!bookingDetails.vehicleVrn.isNullOrEmpty()){
                requireView().findViewById<TextView>(R.id.vehicle_license_field).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.vehicle_license_value).visibility = View.VISIBLE
            }
            else{
                requireView().findViewById<TextView>(R.id.vehicle_license_field).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.vehicle_license_value).visibility = View.GONE
            }
            if (!bookingDetails.eventName.isNullOrEmpty()){
                requireView().findViewById<TextView>(R.id.vehicle_event_field).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.vehicle_event_value).visibility = View.VISIBLE
            }
            else{
                requireView().findViewById<TextView>(R.id.vehicle_event_field).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.vehicle_event_value).visibility = View.GONE
            }
        }

    }

    /**
     * Builds a new CheckInsFragment on each call, with the current bookingRef and
     * multipleCheckinsData as arguments.
     */
    private fun getCheckinsFragment() : Fragment{
        var checkInsFragment = CheckInsFragment()
        val bundle = Bundle()
        bundle.putString("bookingRef",bookingDetails.bookingRef)
        bundle.putParcelable("multipleCheckinsData",multipleCheckinsData)
        checkInsFragment.arguments = bundle
        return checkInsFragment
    }


    /**
     * Only status 0 is handled, and any other status leaves the buttons as they are. With no
     * tracking state in prefs only Start is shown. If prefs mark this booking as actively tracked
     * and coretex is enabled and permitted, Complete and Map show. If prefs name this booking in
     * other cases, Pause shows when tracking is active, else Resume, plus Complete and Map. If
     * another booking is tracked, all five stay hidden.
     */
    private fun setTrackingButtonsDisplay(status: Int) {

        when(status) {
            0 -> {
                if (prefs.getTrackBooking().isNullOrEmpty()){
                    hideAllTrackingButtons()
                    requireView().findViewById<Button>(R.id.btn_start_journey).visibility = View.VISIBLE
                }else{
                    // The id is compared as a string because enableTrackingBanner and
                    // pauseTracking store it with booking.toString().
                    if (bookingDetails.booking!!.toString() == prefs.getTrackBookingID() && prefs.getTrackBooking() == requireContext().getString(R.string.you_are_tracking)
                        && cortexIntegraton && cortexPermission){
                        requireView().findViewById<Button>(R.id.btn_pause_tracking).visibility = View.GONE
                        requireView().findViewById<Button>(R.id.btn_resume_tracking).visibility = View.GONE
                        requireView().findViewById<Button>(R.id.btn_start_journey).visibility = View.GONE
                        requireView().findViewById<Button>(R.id.btn_complete_journey).visibility = View.VISIBLE
                        requireView().findViewById<Button>(R.id.btn_view_map).visibility = View.VISIBLE
                    }else if(bookingDetails.booking!!.toString() == prefs.getTrackBookingID()){
                        hideAllTrackingButtons()
                        if (prefs.getTrackBooking() == requireContext().getString(R.string.you_are_tracking)) requireView().findViewById<Button>(R.id.btn_pause_tracking).visibility = View.VISIBLE
                            else requireView().findViewById<Button>(R.id.btn_resume_tracking).visibility = View.VISIBLE
                        requireView().findViewById<Button>(R.id.btn_start_journey).visibility = View.GONE
                        requireView().findViewById<Button>(R.id.btn_complete_journey).visibility = View.VISIBLE
                        requireView().findViewById<Button>(R.id.btn_view_map).visibility = View.VISIBLE
                    }else{
                        hideAllTrackingButtons()
                    }
                }
            }
        }

    }

    /**
     * Only switches buttons on and colours them, so callers hide all six first when the status may
     * have changed. Statuses 2 to 5 offer only Undo, and any unlisted value shows none. Example:
     * status -1 gives Approve in blue and Decline and Cancel in red.
     */
    private fun setActionButtonsDisplay(status: Int) {
        when(status) {
            -1 -> { //Approve/Decline/Cancel
                requireView().findViewById<Button>(R.id.btn_approve).visibility = View.VISIBLE
                setButtonColor(requireContext(),requireView().findViewById<Button>(R.id.btn_approve),R.color.btn_blue)

                requireView().findViewById<Button>(R.id.btn_decline).visibility = View.VISIBLE
                setButtonColor(requireContext(),requireView().findViewById<Button>(R.id.btn_decline),R.color.btn_red)

                requireView().findViewById<Button>(R.id.btn_cancel).visibility = View.VISIBLE
                setButtonColor(requireContext(),requireView().findViewById<Button>(R.id.btn_cancel),R.color.btn_red)
            }
            0 -> { //CheckIn/Undo
                requireView().findViewById<Button>(R.id.btn_check_in).visibility = View.VISIBLE
                setButtonColor(requireContext(),requireView().findViewById<Button>(R.id.btn_check_in),R.color.btn_green)

                requireView().findViewById<Button>(R.id.btn_undo).visibility = View.VISIBLE
                setButtonColor(requireContext(),requireView().findViewById<Button>(R.id.btn_undo),R.color.btn_blue)
            }
            1 -> { //CheckOut/Undo
                requireView().findViewById<Button>(R.id.btn_check_out).visibility = View.VISIBLE
                setButtonColor(requireContext(),requireView().findViewById<Button>(R.id.btn_check_out),R.color.btn_blue)

                requireView().findViewById<Button>(R.id.btn_undo).visibility = View.VISIBLE
                setButtonColor(requireContext(),requireView().findViewById<Button>(R.id.btn_undo),R.color.btn_blue)
            }
            2, 3, 4, 5 ->{ //Undo
                requireView().findViewById<Button>(R.id.btn_undo).visibility = View.VISIBLE
                setButtonColor(requireContext(),requireView().findViewById<Button>(R.id.btn_undo),R.color.btn_blue)
            }
        }
    }

    /**
     * Passes the edit response plus display strings built with string templates, so a null field
     * becomes the text "null". The driver name joins the first and last name with a space.
     */
    private fun gotoBookingsEditPage(data: EditBookingResponse) {
        val intent = Intent(context, HomeActivity::class.java).apply {
            putExtra("action", "EDIT_BOOKING")
            putExtra("bookingDetails", data)
            putExtra("mEventName", "${bookingDetails.eventName}")
            putExtra("mAccessPointName", "${bookingDetails.accessPointName}")
            putExtra("mUserTypeName", "${bookingDetails.eventUserType}")
            putExtra("mDriverName", "${bookingDetails.driverName} ${bookingDetails.driverLastName}")
        }
        requireContext().startActivity(intent)
    }


    /**
     * Stops the local location service, then sends "pause" using the id still stored in prefs,
     * which must be non-null. Only after that are the paused status and this booking's id saved
     * and the banner refreshed.
     */
    fun pauseTracking() {
        LocationUtils.stopLocationService(requireContext())
        viewModel.updateFirebaseTrackingStatus(prefs.getTrackBookingID()!!,"pause")
        prefs.saveTrackBooking(requireContext().getString(R.string.you_have_paused_tracking))
        prefs.saveTrackBookingID(bookingDetails.booking!!.toString())
        (activity as BookingDetailsActivity).setTrackingStatusBanner()
    }

    /**
     * With coretex enabled and permitted, only the untrack request is sent. The stored state is
     * cleared later, when geoFenceResponse reports COMPLETE_SUCCESS_CORETEX. Otherwise the service
     * stops and Firebase is told using the stored id. That must happen before
     * disableTrackingBanner, because it clears the id the !! needs.
     */
    fun completeTracking(){
        if (cortexIntegraton && cortexPermission){
            viewModel.geoFence(bookingDetails.booking!!,"untrack-coretex")
        }else{
            LocationUtils.stopLocationService(requireContext())
            viewModel.updateFirebaseTrackingStatus(prefs.getTrackBookingID()!!,"completed")
            disableTrackingBanner()
            viewModel.geoFence(bookingDetails.booking!!,"unwatch")
        }
    }


    /**
     * Colours only. Which tracking buttons are visible is decided by setTrackingButtonsDisplay.
     */
    private fun setTrackingButtonsColors(){
        setButtonColor(requireContext(),
            requireView().findViewById<Button>(R.id.btn_start_journey),
            R.color.btn_blue
        )
        setButtonColor(requireContext(),
            requireView().findViewById<Button>(R.id.btn_pause_tracking),
            R.color.btn_blue
        )
        setButtonColor(requireContext(),
            requireView().findViewById<Button>(R.id.btn_resume_tracking),
            R.color.btn_blue
        )
        setButtonColor(requireContext(),
            requireView().findViewById<Button>(R.id.btn_complete_journey),
            R.color.btn_blue
        )
        setButtonColor(requireContext(),
            requireView().findViewById<Button>(R.id.btn_view_map),
            R.color.btn_blue
        )
    }

    /**
     * Shows the progress overlay and makes the window ignore touches. The flag stays set until
     * onSuccess or onFailure clears it.
     */
    override fun onStarted() {
        requireView().findViewById<FrameLayout>(R.id.progress_overlay)?.show()
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * A null or empty message only unblocks the screen. A real message is shown in a snackbar, and
     * checklist info is requested again for the booking.
     */
    override fun onSuccess(message: String?) {
        requireView().findViewById<FrameLayout>(R.id.progress_overlay)?.hide()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        if(message.isNullOrEmpty().not()) {
            requireView().findViewById<RelativeLayout>(R.id.booking_details_container)?.snackbar(message!!)
            viewModel.getChecklistInfo(bookingDetails.booking!!)
        }
    }

    /**
     * Unblocks the screen like onSuccess and always shows the message. Nothing is reloaded.
     */
    override fun onFailure(message: String) {
        requireView().findViewById<FrameLayout>(R.id.progress_overlay)?.hide()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        requireView().findViewById<RelativeLayout>(R.id.booking_details_container)?.snackbar(message)
    }


    /**
     * Request code 42 is matched in onRequestPermissionsResult. Background location is requested
     * from Android Q (API 29), the first level that has it, since from then on LocationService
     * needs it to track the journey.
     */
    private fun requestPermissions(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) requestPermissions(arrayOf(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_BACKGROUND_LOCATION",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_FINE_LOCATION"), AppConstants.PERMISSION_ID)
        else requestPermissions(arrayOf(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_FINE_LOCATION"), AppConstants.PERMISSION_ID)
    }
    /**
     * Walks the results from last to first and shows a snackbar naming each denied permission. If
     * any was denied, one dialog follows that opens device settings. Results for any other request
     * code are ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        var permissionsErrorShown = false
        if (requestCode == AppConstants.PERMISSION_ID) {
            for (i in permissions.size-1 downTo 0){
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    requireView().findViewById<RelativeLayout>(R.id.booking_details_container)?.snackbar(
                        getString(R.string.required_permission) + "' " + permissions[i] + " '" + getString(R.string.not_granted))
                    permissionsErrorShown = true
                }
            }
            if(permissionsErrorShown) {
                showDialog(requireContext(),getString(R.string.permission_required),getString(R.string.location_all_the_time_message)) {
                    LocationUtils.openDeviceSettings(requireContext())
                }
            }
        }
    }

    /**
     * The action "start" also sends the geoFence request, either watch or track-coretex. The
     * default "close" matters only on the non-coretex path, where it restarts the service and
     * banner. Without GPS the activity is asked to turn it on. Without permissions a dialog offers
     * device settings.
     */
    fun getGPSUpdates(action: String = "close"){
        if (LocationUtils.checkPermissions(requireContext()) ) {
            if(LocationUtils.isGPSEnabled(requireContext())) {
                //Geo Fence Integration - Watch Call
                if (cortexIntegraton && cortexPermission){
                    if (action == "start") viewModel.geoFence(bookingDetails.booking!!,"track-coretex")
                }else{
                    LocationUtils.startLocationService(requireContext())
                    enableTrackingBanner()

                    if (action == "start") viewModel.geoFence(bookingDetails.booking!!,"watch")

                }
            }else {
                (activity as BookingDetailsActivity).turnGPSOn()
            }
        } else {
            showDialog(requireContext(),getString(R.string.permission_required),getString(R.string.location_all_the_time_message)) {
                LocationUtils.openDeviceSettings(requireContext())
            }
        }
    }

    /**
     * Stores the tracking string and this booking's id, the pair that setTrackingButtonsDisplay
     * and onResume compare. Then it refreshes the activity banner.
     */
    private fun enableTrackingBanner(){
        prefs.saveTrackBooking(requireContext().getString(R.string.you_are_tracking))
        prefs.saveTrackBookingID(bookingDetails.booking!!.toString())
        (activity as BookingDetailsActivity).setTrackingStatusBanner()
    }

    /**
     * Clears both keys, so a status 0 booking goes back to showing only Start the next time its
     * buttons are computed.
     */
    private fun disableTrackingBanner(){
        prefs.saveTrackBooking(null)
        prefs.saveTrackBookingID(null)
        (activity as BookingDetailsActivity).setTrackingStatusBanner()
    }



    /**
     * Acts only on a non-OK result for AppConstants.GPS_REQUEST. A dialog offers location settings
     * and a toast repeats the request. An OK result or any other request code does nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode != Activity.RESULT_OK) {
            when(requestCode){
                AppConstants.GPS_REQUEST ->{
                    showDialog(requireContext(),getString(R.string.enable_gps),getString(R.string.enable_gps_message)) {
                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                    requireContext().toast(requireContext().getString(R.string.turn_on_location_message))
                }
            }
        }
    }

}
