/*
 * Runs the first step of making or editing a booking. The user picks an event, user type, phase,
 * date, delivery area (a stand zone or an access point), vehicle type, resource, duration and time
 * slot, and Next passes every choice on to the flexible form. onCreate reads venue flags and
 * translations, onCreateView builds the view model, and onViewCreated registers observers before
 * it asks for a fresh event list, restores a form coming "back", or loads lists for an "edit".
 * Each picker opens a ModalFragment whose choice returns through onActivityResult, keyed by the
 * picker's title. Each choice stores an id and a name, may clear later choices, and then calls
 * checkDisplayGetTimes, which decides whether the get-times row and the Next button are shown.
 */
package com.dorreno.android.ui.makebooking

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import com.dorreno.android.R
import com.dorreno.android.data.constants.AppConstants
import com.dorreno.android.data.db.entities.AccessPoint
import com.dorreno.android.data.db.entities.Dates
import com.dorreno.android.data.db.entities.Dictionary
import com.dorreno.android.data.db.entities.EventFilter
import com.dorreno.android.data.db.entities.PhaseDate
import com.dorreno.android.data.db.entities.Resource
import com.dorreno.android.data.db.entities.StandZone
import com.dorreno.android.data.db.entities.Tenant
import com.dorreno.android.data.db.entities.UserTypes
import com.dorreno.android.data.db.entities.Vehicles
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.ui.bookings.BookingListener
import com.dorreno.android.util.VenueSettings
import com.dorreno.android.util.getTranslations
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import java.util.SortedMap
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import android.text.InputType
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorreno.android.util.Datetime
import com.dorreno.android.util.setReadOnly
import com.dorreno.android.util.setRoundedStrokeBackground
import kotlinx.android.synthetic.main.basic_form_fragment.view.*
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.card.MaterialCardView
import org.kodein.di.android.x.kodein
import androidx.core.os.bundleOf
import android.widget.ProgressBar
import com.dorreno.android.data.network.responses.ChecklistBookingResponse
import com.dorreno.android.util.toast
import android.widget.ImageView
import androidx.lifecycle.Observer
import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import com.dorreno.android.data.db.entities.Modal
import com.dorreno.android.ui.bookings.details.PicturePreviewActivity
import com.dorreno.android.util.Callback
import com.dorreno.android.util.ImageUtils
import java.text.SimpleDateFormat
import java.util.Locale
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.WindowManager
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dorreno.android.util.hide
import com.dorreno.android.util.show
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dorreno.android.util.snackbar
import org.kodein.di.Kodein

/**
 * Acts as the view model's BookingListener, so network calls report back through onStarted,
 * onSuccess and onFailure. Being KodeinAware gives it the view model factory and the preferences
 * through the delegated properties below.
 */
class BasicFormFragment : Fragment(), BookingListener, KodeinAware {

    /**
     * Resolves the nearest Kodein container of the hosting context. The two `by instance()`
     * properties below are resolved through it when they are first read, which happens in onCreate
     * for prefs and in onCreateView for factory.
     */
    override val kodein by closestKodein()
    private val factory: MakeBookingViewModelFactory by instance()
    private val prefs: PreferenceProvider by instance()

    /**
     * pageTitle is set by setPageTitle and sent on as mPageTitle. pageAction is copied from the
     * arguments and sent on unchanged. callback picks the mode: null or empty starts a new
     * booking, "back" restores a form from the next screen, and "edit" loads an existing booking.
     */
    private var pageTitle: String? = null
    private var pageAction: String? = null
    private var callback: String? = null

    /**
     * viewModel is created in onCreateView and must exist before loadAllObservers runs. dpd is
     * replaced every time the selectable dates change, so the date row's click listener reads the
     * field when it is clicked and not a copy taken earlier.
     */
    private lateinit var viewModel: MakeBookingViewModel
    private lateinit var navController: NavController
    private lateinit var dpd: DatePickerDialog
    /**
     * Venue flags copied once in onCreate. resourceOnly is the exception: it changes with the
     * selected tab and with the isResourceOnlyBooking argument, and it switches
     * checkDisplayGetTimes between its delivery rules and its resource rules.
     */
    private var useEventCheck: Boolean = false
    private var resourceOnly: Boolean = false
    private var customBookingDurationCheck: Boolean = false
    private var enableResourceBooking: Boolean = false
    private var enablePhases: Boolean = false
    private var hideGetTime: Boolean = false
    private var hideUserType: Boolean = false
    private var enableStandZone: Boolean = false
    private var enableMultipleCheckins: Boolean = false
    private var bookingDescription: String? = null

    /**
     * These lists are filled by the view model observers or, when coming back, decoded from the
     * arguments. The picker listeners check isInitialized before using them. The Next button
     * serializes every one of them, so each must be set before it is pressed, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventList: List<EventFilter>
    private lateinit var tenantsList: List<Tenant>
    lateinit var usertypeList: List<UserTypes>
    lateinit var vehicleList: List<Vehicles>
    /**
     * Stays null until the first date is picked. onDateSelected then sets it to "selected" so that
     * the reveal of the tab body and resource sections runs only on the first pick.
     */
    var firstSelect: String? = null
    /**
     * Set by showSelectGettimesDialog. onActivityResult reloads slots after a duration choice only
     * once this dialog has been created.
     */
    lateinit var selectTimesAlertDialog: AlertDialog
    lateinit var standzoneList: List<StandZone>
    lateinit var resourceList: List<Resource>
    /**
     * Root view of the most recent get-times dialog. getTimesLoader and onActivityResult touch it
     * only after checking isInitialized, because it does not exist until the dialog has been
     * opened once.
     */
    lateinit var dialogView: View
    lateinit var phaseDateList: List<PhaseDate>
    /**
     * Current selections as id and display-name pairs, where null means nothing is chosen yet.
     * checkDisplayGetTimes tests these ids to decide what is shown. mDateValue always holds a
     * yyyy-MM-dd string, and the display format is applied only when the date is written to the
     * date field.
     */
    private var mEventId: Int? = null
    private var mEventName: String? = null
    private var mTimesId: Int? = null
    private var mTimesName: String? = null
    private var mUserTypeId: Int? = null
    private var mUserTypeName: String? = null
    private var mVehicleTypeId: Int? = null
    private var mVehicleTypeName: String? = null
    private var mDateId: Int? = null
    private var mDateValue: String? = null
    private var mDeliveryAreaId: Int? = null
    private var mDeliveryAreaName: String? = null
    private var mPhaseId: Int? = null
    private var mPhaseName: String? = null
    private var mResourceId: Int? = null
    private var mResourceName: String? = null
    private var mDurationId: Int? = null
    private var mCustomBookingDuration: String? = null
    /**
     * Used as the fragment manager tag when a modal list is shown.
     */
    private val TAG = javaClass.simpleName
    /**
     * Starts empty and not lateinit, so the delivery-area picker can test for emptiness before any
     * access points have loaded.
     */
    private var accesspointList = emptyList<AccessPoint>()
    private var translations: Dictionary? = null
    /**
     * Captured once when the fragment is built. Each new date picker opens on this year, month and
     * day.
     */
    private val now = Calendar.getInstance()
    private var bookingsDateFormat: String? = null
    /**
     * multipleCheckins follows the switch state. multipleCheckinsVal is the number field's text;
     * Next reads it again from the field, and the "back" and "edit" paths restore it from the
     * arguments.
     */
    private var multipleCheckins: Boolean = false
    private var multipleCheckinsVal: String = ""
    /**
     * Set to false while the form is being restored so that selecting tab 1 in code does not fetch
     * resources again. The tab listener sets it back to true after every selection, so only that
     * one restored selection is skipped.
     */
    private var loadResourceOnTabChange = true
    /**
     * Built in onCreate and given to each new DatePickerDialog. onCreateView calls
     * getDatePickerDialogInstance, which depends on onCreate having run first; the fragment
     * lifecycle guarantees that order.
     */
    private var dateListener : DatePickerDialog.OnDateSetListener?=null

    /**
     * allDurations holds the 49 fixed half-hour labels, and a label's index is the durationId the
     * server uses. selectableDurations is the subset the server allows. allSelectTimes maps slot
     * ids to labels in ascending id order. selectableDateValues lists the dates the calendar may
     * offer, each with its id.
     */
    private var allDurations: MutableList<String> = ArrayList()
    private var selectableDurations: MutableList<String> = ArrayList()
    private var allSelectTimes: SortedMap<Int, String> = sortedMapOf()
    private var selectableDateValues: MutableList<Dates> = ArrayList()

    /**
     * These strings are the titles of the modal lists and also the keys that onActivityResult
     * matches in its `when`. They must differ from one another and from the duration and time
     * titles, because the first matching branch handles the result.
     */
    private var eventSelector: String = ""
    private var userTypeSelector: String = ""
    private var phasesSelector: String = ""
    private var zoneSelector: String = ""
    private var vehicleSelector: String = ""
    private var resourceSelector: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any observer exists, so the bookingDuration observer can always index into
        // allDurations.
        setAllDurations()

        // Each flag comes from the stored venue settings. bookingsDateFormat is the display format
        // used whenever a yyyy-MM-dd value is shown.
        prefs.venueSettings.let {
            useEventCheck = VenueSettings.useEvent(it)
            customBookingDurationCheck = VenueSettings.customBookingDuration(it)
            enableResourceBooking = VenueSettings.enableResourceBooking(it)
            enablePhases = VenueSettings.enablePhases(it)
            hideUserType = VenueSettings.hideUserType(it)
            hideGetTime = VenueSettings.hideGetTime(it)
            enableStandZone = VenueSettings.enableStandZones(it)
            enableMultipleCheckins = VenueSettings.multipleCheckins(it)
            bookingsDateFormat = VenueSettings.getMediumDateFormat(it)
        }

        // Both the language code and the stored translations must be present. If either is null,
        // `!!` throws NullPointerException here and the fragment does not start.
        val language = prefs.languageCode!!
        translations = getTranslations(language, prefs.translations?.translations!!)
        // Each picked date is forwarded with a new Calendar. onDateSelected then overwrites its
        // year, month and day, so only the current time of day is carried over.
        dateListener = object :DatePickerDialog.OnDateSetListener{
            override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                onDateSelected(Calendar.getInstance(),year,monthOfYear,dayOfMonth)
            }

        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Opens on today's date with no limit on which days can be picked;
        // updateCalendarSelectableDates later replaces it with a restricted picker.
        dpd = getDatePickerDialogInstance()
        // The view model is scoped to this fragment through the injected factory. Setting
        // bookingListener lets its network calls drive the progress bar and touch blocking in
        // onStarted, onSuccess and onFailure.
        viewModel = ViewModelProvider(this, factory).get(MakeBookingViewModel::class.java)
        viewModel.bookingListener = this
        return inflater.inflate(R.layout.basic_form_fragment, container, false)
    }

    // Sets up the form: wires up the observers, reads the saved booking arguments,
    // fills the fields and tabs, and shows or hides the sections that apply.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before any load is started below, so no result posted by the
        // view model is missed. All of them use viewLifecycleOwner and stop when the view is
        // destroyed.
        loadAllObservers()
        navController = Navigation.findNavController(view)
        // Must run before the click listeners and before the restore code. It builds the selector
        // titles those listeners use, and the restore code then writes the saved values over the
        // placeholder texts it sets.
        setLanguageTranslations()
        val nextBtn : Button = requireView().nextBtn
        nextBtn.setRoundedStrokeBackground(20f, R.color.drop_down_bg)
        setAllOnClickListeners()
        // Wires the switch and the number field. The calls that follow hide every section and
        // style the tabs before the mode-specific code decides what to show.
        toggleMultipleCheckins()
        hideAllViews()
        configureTabView()
        callback = arguments?.get("callback") as String?
        pageAction = arguments?.get("pageAction") as String?
        if (callback.isNullOrEmpty()) {
            //eventList
            viewModel.eventList(context!!, Datetime.getDateTime()!!)
        } else {
            // In a restore or edit the multiple check-in section is set up here. In a fresh
            // booking the eventFilter observer sets it up after events arrive.
            checkMutipleCheckins()
            mEventId = arguments?.get("mEventId") as Int?
            mEventName = arguments?.get("mEventName") as String?
            resourceOnly = arguments?.get("isResourceOnlyBooking") as Boolean
            mCustomBookingDuration = arguments?.get("mCustomBookingDuration") as String?
            mUserTypeName = arguments?.get("mUserTypeName") as String?
            if (useEventCheck) {
                requireView().event_holder.visibility = View.VISIBLE
                requireView().event_value.setText(mEventName)
                requireView().event_value.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))
            }
            // display usertype if it is not hidden
            if (!hideUserType) {
                requireView().user_type_holder.visibility = View.VISIBLE
                requireView().user_type_value.setText(mUserTypeName)
                requireView().user_type_value.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))
            }
            //if enable resourcebooking is enabled
            if (enableResourceBooking) {
                requireView().tab_header_holder.visibility = View.VISIBLE
                //display resource Holder
                requireView().resource_holder.visibility = View.VISIBLE
            }
            requireView().tab_body_holder.visibility = View.VISIBLE
            // Cleared before a tab is selected in code, so the tab listener skips its resource
            // fetch once and then sets the flag back to true.
            loadResourceOnTabChange = false

            //if resource booking only
            if (resourceOnly) {
                requireView().tab_body_holder.visibility = View.GONE
                requireView().resource_holder.visibility = View.VISIBLE
                val tabLayout: TabLayout = requireView().tab_layout
                // Selecting tab 1 runs onTabSelected, which sets resourceOnly to true, hides the
                // tab body again and re-checks which buttons to show.
                tabLayout.getTabAt(1)?.select()
            } else {
                //show tab body
                requireView().tab_body_holder.visibility = View.VISIBLE
                if(enableResourceBooking)
                    requireView().resource_holder.visibility = View.VISIBLE
                //Select 1st Tab
                val tabLayout: TabLayout = requireView().tab_layout
                tabLayout.getTabAt(0)?.select()
            }
            // -1 means no value was chosen, so the current value is kept
            arguments?.get("mUserTypeId")?.let { if (it != -1) { mUserTypeId = it as Int } }
            arguments?.get("mPhaseId")?.let { if (it != -1) { mPhaseId = it as Int } }
            arguments?.get("mDeliveryAreaId")?.let { if (it != -1) { mDeliveryAreaId = it as Int } }
            arguments?.get("mVehicleTypeId")?.let { if (it != -1) { mVehicleTypeId = it as Int } }
            arguments?.get("mResourceId")?.let { if (it != -1) { mResourceId = it as Int } }
            arguments?.get("mTimesId")?.let { if (it != -1) { mTimesId = it as Int } }
            mDateValue = arguments?.get("mDateValue") as String?
            requireView().date_holder.visibility = View.VISIBLE
            if (!mDateValue.isNullOrEmpty()){
                // The argument holds yyyy-MM-dd. It is shown in the venue's medium date format,
                // while mDateValue keeps the raw value for later requests.
                requireView().date_value.setText(Datetime.getFormatedDate(mDateValue!!,bookingsDateFormat,"yyyy-MM-dd"))
            }
            requireView().date_value.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))
            mTimesName = arguments?.get("mTimesName") as String?
            // display get times if it is not hidden
            if (!hideGetTime) {
                requireView().get_times_holder.visibility = View.VISIBLE
                requireView().get_time_value.setText(mTimesName)
                requireView().get_time_value.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))
            }
            requireView().button_holder.visibility = View.VISIBLE

            //restore the form from the arguments
            if(callback == "back") {
                // A "back" result must carry both multiple check-in values, since these casts do
                // not accept null.
                multipleCheckinsVal = arguments?.get("mMultipleCheckinsVal") as String
                multipleCheckins = arguments?.get("mMultipleCheckins") as Boolean
                //multiple checkins
                requireView().multiple_checkins_number.setText(multipleCheckinsVal.toString())
                requireView().multiple_checkins_select.isChecked = multipleCheckins

                mDurationId = arguments?.get("mDurationId") as Int?
                val gson = Gson()

                // Each list arrives as a Gson JSON string written by the Next button. A TypeToken
                // keeps the element type so Gson rebuilds, for example, List<Tenant> and not a
                // list of untyped maps.
                tenantsList = gson.fromJson( arguments?.get("tenantsList") as String?, object : TypeToken<List<Tenant>>() {}.type)
                eventList = gson.fromJson( arguments?.get("mEventList") as String?, object : TypeToken<List<EventFilter>>() {}.type)
                bookingDescription = arguments?.get("mBookingDescription") as String?
                displayWebviewDescription(bookingDescription)

                usertypeList = gson.fromJson( arguments?.get("mUserTypeList") as String?, object : TypeToken<List<UserTypes>>() {}.type)
                mPhaseName = arguments?.get("mPhaseName") as String?
                if (enablePhases) {
                    requireView().phases_holder.visibility = View.VISIBLE
                    requireView().phases_value.setText(mPhaseName)
                    requireView().phases_value.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))
                }
                // Restoring the phase list, the date id and the selectable dates, and then
                // rebuilding the picker, lets the user change the date with the same limits as
                // before.
                phaseDateList = gson.fromJson( arguments?.get("mPhaseList") as String?, object : TypeToken<List<PhaseDate>>() {}.type)
                mDateId = arguments?.get("mDateId") as Int?
                selectableDateValues = gson.fromJson( arguments?.get("mSelectableDateValues") as String?, object : TypeToken<List<Dates>>() {}.type)
                //Update date selector
                updateCalendarSelectableDates(selectableDateValues)

                mDeliveryAreaName = arguments?.get("mDeliveryAreaName") as String?
                //standzone
                standzoneList = gson.fromJson( arguments?.get("mDeliveryAreaList") as String?, object : TypeToken<List<StandZone>>() {}.type)
                //accesspoint
                accesspointList = gson.fromJson( arguments?.get("mAccessPointList") as String?, object : TypeToken<List<AccessPoint>>() {}.type)
                // The placeholder text is replaced only when a name was saved, so an empty
                // selection keeps the "select" prompt.
                if (mDeliveryAreaName.isNullOrEmpty().not()) {
                    requireView().delivery_area_value.setText(mDeliveryAreaName)
                    requireView().delivery_area_value.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))
                }

                mVehicleTypeName = arguments?.get("mVehicleTypeName") as String?
                vehicleList = gson.fromJson( arguments?.get("mVehicleTypeList") as String?, object : TypeToken<List<Vehicles>>() {}.type)
                if (mVehicleTypeName.isNullOrEmpty().not()) {
                    requireView().vehicle_type_value.setText(mVehicleTypeName)
                    requireView().vehicle_type_value.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))
                }

                //Handle Resource Display
                mResourceName = arguments?.get("mResourceName") as String?
                resourceList = gson.fromJson( arguments?.get("mResourceList") as String?, object : TypeToken<List<Resource>>() {}.type)
                // The saved resource name is shown only for venues with resource booking;
                // otherwise the resource row stays hidden and its text is left alone.
                if (enableResourceBooking) {
                    if (mResourceName.isNullOrEmpty().not()) {
                        requireView().resource_value.setText(mResourceName)
                        requireView().resource_value.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))
                    }
                }
            }
            //editing a booking
            else if (callback == "edit") {
                multipleCheckinsVal = arguments?.get("mMultipleCheckinsVal") as String
                // An empty value or "0" means multiple check-ins are off. For example "3" turns
                // the switch on and puts 3 in the field, while "0" leaves the field unchanged and
                // the switch off.
                if (multipleCheckinsVal.isNullOrEmpty().not() && multipleCheckinsVal != "0") {
                    multipleCheckins = true
                    requireView().multiple_checkins_number.setText(multipleCheckinsVal.toString())
                }else{
                    multipleCheckins = false
                }
                requireView().multiple_checkins_select.isChecked = multipleCheckins

                // Without stand zones, an edited booking supplies an access point name instead of
                // a delivery area. Its id is found later by name in the accessPointList observer,
                // after getEditBookingLists loads the lists.
                if (!enableStandZone) {
                    mDeliveryAreaName = arguments?.get("mAccessPointName") as String?
                    if (mDeliveryAreaName.isNullOrEmpty().not()) {
                        requireView().delivery_area_value.setText(mDeliveryAreaName)
                        requireView().delivery_area_value.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))
                    }
                }
                //load the lists for editing the booking
                viewModel.getEditBookingLists(context!!, mDateValue!!,  mEventId!!, mDeliveryAreaId, mDeliveryAreaName, enableStandZone)
            }
        }
        // Sets the field's editable state directly. The switch's own listener runs only when
        // isChecked actually changed, so it does not cover every restored case.
        if (multipleCheckins) { requireView().multiple_checkins_number.setReadOnly(false, InputType.TYPE_CLASS_NUMBER) } else { requireView().multiple_checkins_number.setReadOnly(true) }
        // Runs last because it reads callback and, for "back", the saved mPageTitle argument.
        setPageTitle()
    }

    /**
     * Shows the multiple check-in section only for venues that allow it and labels the switch,
     * caption and hint with translated text. Otherwise the whole section is removed from the
     * layout.
     */
    private fun checkMutipleCheckins() {
        if (enableMultipleCheckins) {
            requireView().findViewById<LinearLayout>(R.id.multiple_checkins_parent).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.multiple_checkins_number).setRoundedStrokeBackground(
                10f,
                null,
                2,
                R.color.colorGrey
            )
            requireView().findViewById<SwitchCompat>(R.id.multiple_checkins_select).text =
                translations?.getBE_allowMultipleCheckin().toString()
            requireView().findViewById<TextView>(R.id.multiple_checkins_name).text =
                translations?.getBE_numMultipleCheckins().toString()
            requireView().findViewById<EditText>(R.id.multiple_checkins_number).hint =
                "${getString(R.string.label_type)} ${translations?.getBE_numMultipleCheckins()}"
        } else {
            requireView().findViewById<LinearLayout>(R.id.multiple_checkins_parent).visibility = View.GONE
        }
    }

    // Fills the list with half-hour steps from 00:00 up to 24:00.
    private fun setAllDurations() {
        val mins = arrayOf("00", "30")
        // Index k holds k×30 minutes. Index 0 is "00:00", index 3 is "01:30", index 19 is "09:30"
        // (the leading zero comes from i < 10), and index 48 is "24:00". Hour 24 adds only ":00",
        // giving 24×2+1 = 49 labels.
        for (i in 0..24) {
            for (j in 0..1) {
                val leadingZero = if (i < 10) "0" else ""
                if (i == 24) {
                    if (j == 0) {
                        allDurations.add("${leadingZero}$i${":"}${mins[j]}")
                    }
                } else {
                    allDurations.add("${leadingZero}$i${":"}${mins[j]}")
                }
            }
        }
    }

    /**
     * Each true shows its section and each false sets it to GONE so it takes no space. The phases
     * and multiple check-in sections are not handled here.
     */
    private fun setWidgetVisibility(
        event: Boolean,
        userType: Boolean,
        phases: Boolean,
        date: Boolean,
        tabHeader: Boolean,
        tabBody: Boolean,
        resource: Boolean
    ) {
        requireView().findViewById<LinearLayout>(R.id.event_holder).visibility =
            if (event) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.user_type_holder).visibility =
            if (userType) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.date_holder).visibility =
            if (date) View.VISIBLE else View.GONE
        requireView().findViewById<MaterialCardView>(R.id.tab_header_holder).visibility =
            if (tabHeader) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.tab_body_holder).visibility =
            if (tabBody) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.resource_holder).visibility =
            if (resource) View.VISIBLE else View.GONE
    }

    /**
     * Custom tab views are set before tab 0 is styled, because setSelectedTab uses `!!` on the
     * custom view and needs it to exist.
     */
    private fun configureTabView() {
        setDefaultTabStyle()
        setSelectedTab(requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(0), true)
        requireView().findViewById<TabLayout>(R.id.tab_layout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                // Sets the tab being left back to normal weight and the unselected colour, so only
                // one tab is ever bold.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    setSelectedTab(tab, false)
                }

                // Tab 0 is the delivery booking and shows the full form. Tab 1 is the
                // resource-only booking and hides the delivery fields, leaving only the resource
                // row. resourceOnly changes with the tab, so the button rules change too.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab?.position == 0) {
                        requireView().findViewById<LinearLayout>(R.id.tab_body_holder).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.resource_holder).visibility = View.VISIBLE
                        resourceOnly = false
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.tab_body_holder).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.resource_holder).visibility = View.VISIBLE
                        // Fetches the resource list without a zone filter when the user opens tab
                        // 1. During a restore the flag is false and this one fetch is skipped.
                        if (loadResourceOnTabChange) {
                            getBookingResources(null)
                        }
                        resourceOnly = true
                    }

                    loadResourceOnTabChange = true
                    // resourceOnly may have just changed, so the get-times row and the Next button
                    // are checked again under the other set of rules.
                    checkDisplayGetTimes()
                    setSelectedTab(tab, true)
                }
            })
    }

    /**
     * Fills each caption with its translation and builds each selector prompt from label_select
     * followed by the translated field name. Those prompts are kept in the selector fields and
     * reused as modal titles and result keys.
     */
    private fun setLanguageTranslations() {
        requireView().findViewById<TextView>(R.id.event_translation).text = translations?.getLI_event().toString()
        eventSelector = "${getString(R.string.label_select)} ${translations?.getLI_event()}"
        requireView().findViewById<TextView>(R.id.event_value).text = eventSelector
        requireView().findViewById<TextView>(R.id.user_type_translation).text = translations?.getLI_userType().toString()
        userTypeSelector = "${getString(R.string.label_select)} ${translations?.getLI_userType()}"
        requireView().findViewById<TextView>(R.id.user_type_value).text = userTypeSelector
        requireView().findViewById<TextView>(R.id.phases_translation).text = translations?.getBO_phases().toString()
        phasesSelector = "${getString(R.string.label_select)} ${translations?.getBO_phases()}"
        requireView().findViewById<TextView>(R.id.phases_value).text = phasesSelector
        requireView().findViewById<TextView>(R.id.date_translation).text = translations?.getBO_date().toString()
        requireView().findViewById<TextView>(R.id.date_value).text = translations?.getBO_pleaseSelectDate().toString()
        // The same delivery-area row serves stand zones or access points depending on the venue
        // flag, so both its caption and its prompt follow that choice.
        if (enableStandZone) {
            requireView().findViewById<TextView>(R.id.delivery_area_translation).text =
                translations?.getBO_zone().toString()
            zoneSelector = "${getString(R.string.label_select)} ${translations?.getBO_zone()}"
        } else {
            requireView().findViewById<TextView>(R.id.delivery_area_translation).text = translations?.getBO_accesspoint()
                .toString()
            zoneSelector = "${getString(R.string.label_select)} ${translations?.getBO_accesspoint()}"
        }
        requireView().findViewById<TextView>(R.id.delivery_area_value).text = zoneSelector
        requireView().findViewById<TextView>(R.id.vehicle_type_translation).text =
            translations?.getBO_vehicleType().toString()
        vehicleSelector = "${getString(R.string.label_select)} ${translations?.getBO_vehicleType()}"
        requireView().findViewById<TextView>(R.id.vehicle_type_value).text = vehicleSelector
        requireView().findViewById<TextView>(R.id.resource_translation).text = translations?.getBO_resource().toString()
        resourceSelector = "${getString(R.string.label_select)} ${translations?.getBO_resource()}"
        requireView().findViewById<TextView>(R.id.resource_value).text = resourceSelector
        requireView().findViewById<TextView>(R.id.get_times_caption).text = translations?.getBO_getTimes().toString()
        requireView().findViewById<TextView>(R.id.get_time_value).text =
            translations?.getBO_missingTimes().toString()
        requireView().findViewById<Button>(R.id.nextBtn).text = translations?.getFORM_next_button().toString()
    }

    /**
     * Each selector opens a modal list titled with its selector string, and the picked item comes
     * back through onActivityResult. A list that has not loaded yet shows the "no result" toast
     * instead of an empty modal.
     */
    private fun setAllOnClickListeners() {
        view!!.findViewById<LinearLayout>(R.id.event_selector).setOnClickListener {
            if (::eventList.isInitialized) showModalList(eventSelector, eventList.toModalData())
            else context!!.toast(getString(R.string.no_result_found))
        }

        view!!.findViewById<LinearLayout>(R.id.user_type_selector).setOnClickListener {
            if (::usertypeList.isInitialized) showModalList(userTypeSelector, usertypeList.toModData())
            else context!!.toast(getString(R.string.no_result_found))
        }

        view!!.findViewById<LinearLayout>(R.id.phases_selector).setOnClickListener {
            if (::phaseDateList.isInitialized) showModalList(phasesSelector, phaseDateList.toModDat())
            else context!!.toast(getString(R.string.no_result_found))
        }

        view!!.findViewById<LinearLayout>(R.id.delivery_area_selector).setOnClickListener {
            if (enableStandZone) {
                if (::standzoneList.isInitialized) {
                    showModalList(zoneSelector, standzoneList.toModalD())
                } else {
                    context!!.toast(getString(R.string.no_result_found))
                }
            } else {
                // Access points are checked for emptiness, not for initialization, since the field
                // starts as an empty list.
                accesspointList?.let { accessPoints ->
                    if (accessPoints.isNotEmpty()) {
                        showModalList(zoneSelector, accessPoints.toModalA())
                    } else {
                        context!!.toast(getString(R.string.no_result_found))
                    }
                } ?: context!!.toast(getString(R.string.no_result_found))
            }
        }

        view!!.findViewById<LinearLayout>(R.id.vehicle_type_selector).setOnClickListener {
            if (::vehicleList.isInitialized) showModalList(vehicleSelector, vehicleList.toModalDat())
            else context!!.toast(getString(R.string.no_result_found))
        }

        view!!.findViewById<LinearLayout>(R.id.resource_selector).setOnClickListener {
            if (::resourceList.isInitialized) showModalList(resourceSelector, resourceList.toModalDs())
            else context!!.toast(getString(R.string.no_result_found))
        }

        view!!.findViewById<LinearLayout>(R.id.get_time_selector).setOnClickListener {
            // Opens the get-times dialog and starts loading slots at once, so the spinner shows
            // while they arrive.
            getBookingSlot()
        }

        view!!.findViewById<TextView>(R.id.reload_page).setOnClickListener { }

        view!!.findViewById<LinearLayout>(R.id.date_selector).setOnClickListener {
            // Shows whichever picker instance the dpd field holds at that moment, so the most
            // recent selectable-day limits apply.
            dpd.show(parentFragmentManager, "Datepickerdialog")
        }

        view!!.findViewById<Button>(R.id.nextBtn).setOnClickListener {

            // A stored id of -1 means "none selected" and is passed on as null
            val mDriverId: Int? =
                if ((this.arguments?.get("mDriverId") != null) && (this.arguments?.get("mDriverId") as Int? == -1)) null else this.arguments?.get(
                    "mDriverId"
                ) as Int?

            val mVehicleInfoId: Int? =
                if ((this.arguments?.get("mVehicleInfoId") != null) && (this.arguments?.get("mVehicleInfoId") as Int? == -1)) null else this.arguments?.get(
                    "mVehicleInfoId"
                ) as Int?
            val checkListForm: List<ChecklistBookingResponse> = if (arguments?.get("checklistFormResponse") == null) arrayListOf() else Gson().fromJson(
                arguments?.get("checklistFormResponse") as String?,
                object : TypeToken<List<ChecklistBookingResponse>>() {}.type
            )
            // The number is read when Next is pressed, so the last thing typed is sent even if the
            // switch was not toggled again.
            multipleCheckinsVal = view!!.findViewById<EditText>(R.id.multiple_checkins_number).text.toString()
            // These keys match the ones the "back" branch of onViewCreated reads, so the next
            // screen can hand the same bundle back to rebuild this form. Renaming a key here needs
            // the same change there. A missing duration is sent as "00:30", and the contact,
            // driver and checklist values from the later form are passed through unchanged.
            val args =
                bundleOf(
                    "mPageTitle" to pageTitle,
                    "pageAction" to pageAction,
                    "mEventId" to mEventId,
                    "mEventName" to mEventName,
                    "mEventList" to Gson().toJson(eventList),
                    "mBookingDescription" to bookingDescription,
                    "mUserTypeId" to mUserTypeId,
                    "mUserTypeName" to mUserTypeName,
                    "mUserTypeList" to Gson().toJson(usertypeList),
                    "mPhaseId" to mPhaseId,
                    "mPhaseName" to mPhaseName,
                    "mPhaseList" to Gson().toJson(phaseDateList),
                    "mDateValue" to mDateValue,
                    "mDateId" to mDateId,
                    "mSelectableDateValues" to Gson().toJson(selectableDateValues),
                    "mCustomBookingDuration" to (mCustomBookingDuration ?: "00:30"),
                    "mDeliveryAreaId" to mDeliveryAreaId,
                    "mDeliveryAreaName" to mDeliveryAreaName,
                    "mDeliveryAreaList" to Gson().toJson(standzoneList),
                    "mAccessPointList" to Gson().toJson(accesspointList),
                    "mVehicleTypeId" to mVehicleTypeId,
                    "mVehicleTypeName" to mVehicleTypeName,
                    "mVehicleTypeList" to Gson().toJson(vehicleList),
                    "mResourceId" to mResourceId,
                    "mResourceName" to mResourceName,
                    "mResourceList" to Gson().toJson(resourceList),
                    "mDurationId" to mDurationId,
                    "mTimesId" to mTimesId,
                    "mTimesName" to mTimesName,
                    "isResourceOnlyBooking" to resourceOnly,
                    "tenantsList" to Gson().toJson(tenantsList),
                    "mMultipleCheckins" to multipleCheckins,
                    "mMultipleCheckinsVal" to multipleCheckinsVal,
                    "mCompanyName" to this.arguments?.get("mCompanyName"),
                    "mCompanyEmail" to this.arguments?.get("mCompanyEmail"),
                    "mContactName" to this.arguments?.get("mContactName"),
                    "mCompanyPhone" to this.arguments?.get("mCompanyPhone"),
                    "mCompanyDelName" to this.arguments?.get("mCompanyDelName"),
                    "mCompanyDelEmail" to this.arguments?.get("mCompanyDelEmail"),
                    "mStandName" to this.arguments?.get("mStandName"),
                    "mStandNumber" to this.arguments?.get("mStandNumber"),
                    "mPlateName" to this.arguments?.get("mPlateName"),
                    "mPostCode" to this.arguments?.get("mPostCode"),
                    "mDriverId" to mDriverId,
                    "mVehicleInfoId" to mVehicleInfoId,
                    "mDriverName" to this.arguments?.get("mDriverName"),
                    "mVehicleVrn" to this.arguments?.get("mVehicleVrn"),
                    "mUseMyDetails" to (if ((this.arguments != null) && (this.arguments?.get("mUseMyDetails") != null)) this.arguments?.get("mUseMyDetails") as Boolean else null),
                    "mUseMyDetailsDeliver" to (if ((this.arguments != null) && (this.arguments?.get("mUseMyDetailsDeliver") != null)) this.arguments?.get("mUseMyDetailsDeliver") as Boolean else null),
                    "mDriverUnknown" to (if (this.arguments?.get("mDriverUnknown") != null) this.arguments?.get("mDriverUnknown") as Boolean else null),
                    "checklistFormResponse" to Gson().toJson(checkListForm)
                )
            // Moves to the flexible form with the full bundle. This fragment keeps none of these
            // values itself, so the bundle is the only way they travel forward.
            navController.navigate(R.id.action_basicform_to_flexibleform, args)
        }
    }

    /**
     * Shows or hides the spinner inside the get-times dialog. Before the dialog has ever been
     * opened it does nothing.
     */
    private fun getTimesLoader(show: Boolean) {
        if (::dialogView.isInitialized) {
            dialogView.findViewById<ProgressBar>(R.id.progress_bar_times).visibility =
                if (show) View.VISIBLE else View.GONE
        }
    }

    /** Get Booking Slots */
    private fun getBookingSlot(loadModal: Boolean = true) {
        // Clears the old slots so that while the new ones load, the time selector reads an empty
        // map as "still loading" (spinner visible) or "no records" (spinner hidden).
        allSelectTimes = sortedMapOf()
        if (loadModal) {
            showSelectGettimesDialog()
        }
        getTimesLoader(true)
        // Sends the current choices, the duration labels and the resource-only flag to the view
        // model. The result comes back through the bookingResourceSlot observer, which stops the
        // spinner and stores the slots.
        viewModel.getBookingSlot(
            context!!,
            mCustomBookingDuration,
            mDateId,
            mDateValue,
            mEventId,
            1,
            mDeliveryAreaId,
            mUserTypeId,
            mVehicleTypeId,
            customBookingDurationCheck,
            allDurations,
            mResourceId,
            resourceOnly,
            enableStandZone
        )
    }

    /**
     * Hides every section so that the form starts blank and each section appears only when its
     * data arrives or its mode needs it.
     */
    private fun hideAllViews() {
        if(useEventCheck){
            setWidgetVisibility(
                false,
                false,
                false,
                false,
                false,
                false, false
            )
        }else{
            setWidgetVisibility(
                false,
                false,
                false,
                false,
                false,
                false,
                false
            )
        }
    }

    /**
     * The heading defaults to the translated "book event" text. In edit mode it becomes the edit
     * label, and when coming "back" it becomes the saved title. The result is stored in pageTitle
     * so Next can pass it on.
     */
    private fun setPageTitle() {

        val view = activity?.findViewById<TextView>(R.id.page_title)
        view?.visibility = View.VISIBLE
        var topHeading = translations?.INDEX_SIDE_NAVBAR_bookEvent.toString()
        if (!callback.isNullOrEmpty()){
            topHeading = if (callback == "edit") {
                activity?.getString(R.string.edit_booking_label).toString()
            } else {
                // For "back" the cast needs mPageTitle to be present, which the Next button always
                // puts into the bundle it sends.
                arguments?.get("mPageTitle") as String
            }

            // In edit mode, or when the restored title equals the edit label, the app logo is
            // swapped for a close button that finishes the whole activity.
            if (callback == "edit" || topHeading == activity?.getString(R.string.edit_booking_label)
                    .toString()
            ) {
                activity?.findViewById<ImageView>(R.id.app_logo)?.visibility = View.GONE
                activity?.findViewById<ImageView>(R.id.app_close_btn)?.apply {
                    this.visibility = View.VISIBLE
                    this.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            activity?.finish()
                        }
                    })
                }
            }
        }

        view?.text = topHeading

        activity?.findViewById<TextView>(R.id.venue_title)
            ?.apply {
                this.visibility = View.GONE
            }
        this.pageTitle = topHeading
    }

    private fun loadAllObservers() {
        // With events loaded, every event's dates from today onward are added to
        // selectableDateValues. Venues without an event picker then limit the calendar to those
        // dates and show the date row directly. Venues with an event picker show the event row
        // instead.
        this.viewModel.eventFilter.observe(viewLifecycleOwner, Observer { data ->
            if (data != null && data.isNotEmpty()) {
                eventList = data

                // Only dates from today onwards can be selected
                data.map { eventFilter ->
                    eventFilter.dates?.map { date ->
                        if (Datetime.compareTwoDates(Datetime.getDateTime()!!, date) <= 0) {
                            // Each Dates pairs the event's id with one of its dates.
                            // onDateSelected reads that id back as mEventId for the picked date,
                            // so if two events share a date, the one added first is used.
                            selectableDateValues.add(Dates(eventFilter.id, date))
                        }

                    }
                }

                if (!useEventCheck) {
                    if (selectableDateValues.isNotEmpty()) {
                        updateCalendarSelectableDates(selectableDateValues)
                    }
                }

                if (useEventCheck) {
                    requireView().findViewById<LinearLayout>(R.id.event_holder).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.date_holder).visibility = View.VISIBLE
                }

                checkMutipleCheckins()
            } else {
                eventList = emptyList()
            }
        }
        )

        this.viewModel.vehicleList.observe(viewLifecycleOwner, { data ->
            if (data != null && data.isNotEmpty()) {
                vehicleList = data

                // In edit mode only the vehicle id is known, so the name is looked up in the
                // loaded list. If there is no match, the prompt stays unchanged.
                if (callback != null && callback == "edit") {
                    mVehicleTypeName = data.firstOrNull { it.id == mVehicleTypeId }?.name
                    if (mVehicleTypeName != null) {
                        requireView().findViewById<TextView>(R.id.vehicle_type_value).text =
                            mVehicleTypeName.toString()
                        requireView().findViewById<TextView>(R.id.vehicle_type_value)
                            .setTextColor(
                                ContextCompat.getColor(context!!, R.color.colorBlack)
                            )
                    }
                }
            } else {
                vehicleList = emptyList()
            }
        }
        )

        this.viewModel.standzoneList.observe(viewLifecycleOwner, { data ->
            if (data != null && data.isNotEmpty()) {
                standzoneList = data

                // Zone names are resolved from the id only for stand-zone venues in edit mode.
                // Access-point venues resolve the other way, by name, below.
                if (enableStandZone) {
                    if (callback != null && callback == "edit") {
                        mDeliveryAreaName = data.firstOrNull { it.id == mDeliveryAreaId }?.name
                        if (mDeliveryAreaName != null) {
                            requireView().findViewById<TextView>(R.id.delivery_area_value).text =
                                mDeliveryAreaName.toString()
                            requireView().findViewById<TextView>(R.id.delivery_area_value)
                                .setTextColor(
                                    ContextCompat.getColor(context!!, R.color.colorBlack)
                                )
                        }
                    }
                }
            } else {
                standzoneList = emptyList()
            }
        }
        )

        this.viewModel.accesspointList.observe(viewLifecycleOwner, { data ->
            if (data != null && data.isNotEmpty()) {
                accesspointList = data

                if (!enableStandZone) {
                    if (callback != null && callback == "edit") {
                        // Finds the access point id from the name taken from the edit arguments.
                        // If no name matches, mDeliveryAreaId becomes null and the get-times row
                        // stays hidden.
                        mDeliveryAreaId = data.firstOrNull { it.name == mDeliveryAreaName }?.id
                    }
                }
            } else {
                accesspointList = emptyList()
            }
        }
        )

        this.viewModel.tenants.observe(viewLifecycleOwner, { data ->
            tenantsList = data
        }
        )

        this.viewModel.usertypeList.observe(viewLifecycleOwner, { data ->
            if (data != null && data.isNotEmpty()) {
                usertypeList = data

                if (callback == null || callback?.isEmpty() == true) {
                    if (hideUserType) {
                        // When the user type is hidden, the first type is chosen automatically so
                        // that checkDisplayGetTimes still sees a user type id.
                        mUserTypeId = data.first().id
                        requireView().findViewById<LinearLayout>(R.id.user_type_holder).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.user_type_holder).visibility =
                            View.VISIBLE
                    }
                }
            } else {
                usertypeList = emptyList()
            }
        }
        )

        this.viewModel.resourceList.observe(viewLifecycleOwner, { data ->
            resourceList = data

            // Resource lists arrive even when empty, and in edit mode the saved resource id is
            // turned back into a name for display.
            if (callback != null && callback == "edit") {
                mResourceName = data.firstOrNull { it.id == mResourceId }?.name
                if (mResourceName != null) {
                    requireView().findViewById<TextView>(R.id.resource_value).text =
                        mResourceName.toString()
                    requireView().findViewById<TextView>(R.id.resource_value).setTextColor(
                        ContextCompat.getColor(context!!, R.color.colorBlack)
                    )
                }
            }
        }
        )

        this.viewModel.description.observe(viewLifecycleOwner, { data ->
            if (data != null && data.isNotEmpty()) {
                bookingDescription = data

                // Stored so that Next can pass the description on, and shown in whichever
                // description slot the venue's mode uses.
                displayWebviewDescription(data)
            }
        }
        )

        this.viewModel.phaseDateList.observe(viewLifecycleOwner, { data ->
            if (data != null && data.isNotEmpty()) {
                phaseDateList = data

                if (callback == null || callback?.isEmpty() == true) {
                    // A new booking starts with the first phase selected. An edit keeps the saved
                    // mPhaseId and only looks up its name.
                    mPhaseId = data.firstOrNull()?.id
                    mPhaseName = data.firstOrNull()?.name
                } else if (callback == "edit") {
                    mPhaseName = data.firstOrNull { it.id == mPhaseId }?.name
                }

                if (enablePhases) {
                    requireView().findViewById<LinearLayout>(R.id.phases_holder).visibility =
                        View.VISIBLE

                    if (mPhaseName != null) {
                        requireView().findViewById<TextView>(R.id.phases_value).text = mPhaseName
                        requireView().findViewById<TextView>(R.id.phases_value).setTextColor(
                            ContextCompat.getColor(context!!, R.color.colorBlack)
                        )
                    }
                }

                if (useEventCheck) {
                    requireView().findViewById<LinearLayout>(R.id.date_holder).visibility =
                        View.VISIBLE

                    // With an event picker, the calendar offers only the first phase's dates. The
                    // `!!` requires that phase to have a dates list.
                    selectableDateValues = data.first().dates!!.toMutableList()

                    updateCalendarSelectableDates(selectableDateValues)
                } else {
                    // Without an event picker, the date id is found from the current phase and the
                    // current date.
                    setSelectedDateId()
                }
                if (callback != null && callback == "edit") {
                    // Look up the id of the edited date among the dates of all phases
                    val allDates = mutableListOf<Dates>()
                    data.map { list ->
                        list.dates?.map { date ->
                            allDates.add(date)
                        }
                    }

                    // Searches every phase so that an edited date belonging to a phase other than
                    // the first still gets its id.
                    mDateId = allDates.firstOrNull { it.date == mDateValue }?.id
                }
            } else {
                phaseDateList = emptyList()
            }
        }
        )

        this.viewModel.bookingDuration.observe(viewLifecycleOwner, { data ->
            if (data != null && data.isNotEmpty()) {
                // Each allowed durationId is a position in allDurations and must be within its
                // bounds. If positions 0 and 2 are allowed, the labels at those two positions are
                // listed in that order. The list is made afresh on each load.
                selectableDurations = data.filter { durationId -> durationId.allowed == true }
                    .map { selectable ->
                        allDurations[selectable.durationId!!]
                    }.toMutableList()
            } else {
                // With no restrictions from the server, every duration label is offered.
                selectableDurations = allDurations
            }
        }
        )

        // Slot results stop the spinner and replace the map the time selector reads from.
        this.viewModel.bookingResourceSlot.observe(viewLifecycleOwner, { data ->
            getTimesLoader(false)

            allSelectTimes = data
        }
        )
    }

    /**
     * Turning the switch on makes the number field editable as a number, and turning it off makes
     * it read-only. Either change re-checks the buttons.
     */
    private fun toggleMultipleCheckins() {
        requireView().findViewById<SwitchCompat>(R.id.multiple_checkins_select)
                .setOnCheckedChangeListener { v, b ->
                    if (b) {
                        requireView().findViewById<EditText>(R.id.multiple_checkins_number)
                                .setReadOnly(false, InputType.TYPE_CLASS_NUMBER)
                    } else {
                        requireView().findViewById<EditText>(R.id.multiple_checkins_number)
                                .setReadOnly(true)
                    }
                    multipleCheckins = b
                    checkDisplayGetTimes()
                }
        requireView().findViewById<EditText>(R.id.multiple_checkins_number).addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                    ) {
                    }

                    override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                    ) {
                        // Each keystroke re-checks the buttons. When check-ins are on and the
                        // field becomes empty, enableButtonFromMultipleCheckins hides Next.
                        checkDisplayGetTimes()
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                }
        )
    }

    /**
     * Venues with an event picker show the description in the first slot, and the others use the
     * second slot. An empty or null description leaves both slots unchanged.
     */
    private fun displayWebviewDescription(data: String?) {
        if (!data.isNullOrEmpty()) {
            if (useEventCheck) {
                requireView().findViewById<LinearLayout>(R.id.description_1_parent).visibility =
                        View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.description_2_parent).visibility =
                        View.GONE
                displayDescriptionContents(requireView().findViewById(R.id.display_description_1), data)
            } else {
                requireView().findViewById<LinearLayout>(R.id.description_1_parent).visibility =
                        View.GONE
                requireView().findViewById<LinearLayout>(R.id.description_2_parent).visibility =
                        View.VISIBLE
                displayDescriptionContents(requireView().findViewById(R.id.display_description_2), data)
            }
        }
    }

    private fun displayDescriptionContents(descTv: TextView, desc: String) {
        // Renders the HTML through ImageUtils' image getter. The `!!` requires it to return a
        // spannable.
        val span = ImageUtils.getSpannableHtmlWithImageGetter(descTv, desc)!!
        ImageUtils.setClickListenerOnHtmlImageGetter(span, object : Callback {
            override fun onImageClick(imageUrl: String) {
                // A tapped image opens the preview screen showing only its URL, with zero ids, an
                // empty file name and no action buttons.
                val intentPicturePreviewActivity = Intent(context, PicturePreviewActivity::class.java)
                intentPicturePreviewActivity.putExtra("fileId", 0)
                intentPicturePreviewActivity.putExtra("fileName", "")
                intentPicturePreviewActivity.putExtra("imageUrl", imageUrl)
                intentPicturePreviewActivity.putExtra("bookingId", 0)
                intentPicturePreviewActivity.putExtra("showActionButtons", false)
                activity!!.startActivity(intentPicturePreviewActivity)
            }
        })
        // LinkMovementMethod makes the links and image spans in the rendered HTML respond to taps.
        descTv.text = span
        descTv.movementMethod = LinkMovementMethod.getInstance()
        descTv.setRoundedStrokeBackground(null, null, 3, R.color.booking_divide)
    }

    private fun getDatePickerDialogInstance(): DatePickerDialog {
        return DatePickerDialog.newInstance(
                dateListener,
                now.get(Calendar.YEAR),  // Initial year selection
                now.get(Calendar.MONTH),  // Initial month selection
                now.get(Calendar.DAY_OF_MONTH) // Initial day selection
        )
    }

    /**
     * Parses each yyyy-MM-dd value into a Calendar and builds a new picker limited to those days,
     * which replaces the previous limits entirely. A null list gives an empty array.
     */
    private fun updateCalendarSelectableDates(dateValues: List<Dates>?) {
        val days = mutableListOf<Calendar>()
        dateValues?.forEach { v ->
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val d = Calendar.getInstance()
            d.time = sdf.parse(v.date)
            days.add(d)
        }
        dpd = getDatePickerDialogInstance()
        val selectedDates = days.toTypedArray()
        dpd.selectableDays = selectedDates
    }

    /**
     * Each of these mappers turns a list into id and name pairs for the modal list. The functions
     * differ only in their receiver type.
     */
    private fun List<EventFilter>.toModalData(): List<Modal> {
        return this.map {
            Modal(it.id, it.name)
        }
    }

    private fun List<UserTypes>.toModData(): List<Modal> {
        return this.map {
            Modal(it.id, it.name)
        }
    }

    private fun List<PhaseDate>.toModDat(): List<Modal> {
        return this.map {
            Modal(it.id, it.name)
        }
    }

    private fun List<StandZone>.toModalD(): List<Modal> {
        return this.map {
            Modal(it.id, it.name)
        }
    }

    private fun List<AccessPoint>.toModalA(): List<Modal> {
        return this.map {
            Modal(it.id, it.name)
        }
    }

    private fun List<Vehicles>.toModalDat(): List<Modal> {
        return this.map {
            Modal(it.id, it.name)
        }
    }

    private fun List<Resource>.toModalDs(): List<Modal> {
        // Only resources whose active flag is exactly true are offered. Both false and null leave
        // a resource out.
        return this.filter { it.active == true }.map {
            Modal(it.id, it.name)
        }
    }

    /**
     * Keeps the map's ascending key order, so slots appear sorted by id and each slot id becomes
     * the modal item's id.
     */
    private fun SortedMap<Int, String>.toModal(): List<Modal> {
        return this.map {
            Modal(it.key, it.value)
        }
    }

    private fun List<String>.toModal(): List<Modal> {
        // "00:00" is left out, but each id comes from indexOf in the list before filtering. For
        // ["00:00","00:30","01:00"] this gives ids 1 and 2.
        return this.filterNot { it == "00:00" }.map {
            Modal(this.indexOf(it), it)
        }
    }

    /**
     * Each tab gets a custom view with 13sp translated text. The second tab also gets the forklift
     * icon. setSelectedTab depends on these views existing.
     */
    private fun setDefaultTabStyle() {
        val inflater = LayoutInflater.from(context!!)
        val layoutView1 = inflater.inflate(R.layout.custom_tab, null)
        layoutView1.findViewById<TextView>(R.id.tab).textSize = 13F
        layoutView1.findViewById<TextView>(R.id.tab).text = translations?.FS_TAB_TITLE_deliveryBooking.toString()

        val layoutView2 = LayoutInflater.from(context!!).inflate(R.layout.custom_tab, null)
        layoutView2.findViewById<TextView>(R.id.tab).textSize = 13F
        layoutView2.findViewById<TextView>(R.id.tab).text = translations?.FS_TAB_TITLE_resourceBooking.toString()
        layoutView2.findViewById<ImageView>(R.id.tabIcon).setImageResource(R.drawable.forklift)

        requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)?.customView = layoutView1
        requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)?.customView = layoutView2
    }

    /**
     * The selected tab gets bold black text and an unselected tab gets normal weight in the
     * unselected colour. The `!!` calls need a tab whose custom view has been set.
     */
    private fun setSelectedTab(tab: TabLayout.Tab?, isSelected: Boolean) {
        if (isSelected) {
            tab!!.customView!!.findViewById<TextView>(R.id.tab)
                    .setTypeface(null, Typeface.BOLD)
            tab.customView!!.findViewById<TextView>(R.id.tab)
                    .setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))
        } else {
            tab!!.customView!!.findViewById<TextView>(R.id.tab)
                    .setTypeface(null, Typeface.NORMAL)
            tab.customView!!.findViewById<TextView>(R.id.tab)
                    .setTextColor(ContextCompat.getColor(context!!, R.color.tab_un_selected))
        }
    }

    private fun showModalList(title: String, modalList: List<Modal>): ModalFragment? {
        val modalFragment = ModalFragment.getInstance(title, modalList)
        // TARGET_FRAGMENT_REQUEST_CODE sends the picked item back to this fragment as its target. If
        // getInstance returns null, nothing is shown and null is returned.
        modalFragment?.setTargetFragment(this, AppConstants.TARGET_FRAGMENT_REQUEST_CODE)
        modalFragment?.show(parentFragmentManager, TAG)
        return modalFragment
    }

    /**
     * Calendar.MONTH is zero-based like the picker's monthOfYear, so the value passes straight
     * through. For example monthOfYear 0 with day 5 formats as ...-01-05 in yyyy-MM-dd.
     */
    private fun onDateSelected(
        myCalendar: Calendar,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        myCalendar[Calendar.YEAR] = year
        myCalendar[Calendar.MONTH] = monthOfYear
        myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        val myFormat = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        val dateValue = sdf.format(myCalendar.time).toString()
        requireView().findViewById<TextView>(R.id.date_value).text = Datetime.getFormatedDate(dateValue, bookingsDateFormat, myFormat)
        requireView().findViewById<TextView>(R.id.date_value).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack))
        // The raw yyyy-MM-dd value is kept for lookups and requests, while the field shows the
        // venue's display format.
        mDateValue = dateValue
        Log.i("mDateValue", dateValue)
        // With an event picker, only the date id is updated. Otherwise the event is the one whose
        // date matches, and its data is loaded for that event.
        if (useEventCheck) {
            setSelectedDateId()
        } else {
            if (!selectableDateValues.isNullOrEmpty()) {
                val eventId = selectableDateValues?.firstOrNull {
                    it.date == mDateValue
                }
                mEventId = eventId?.id
                viewModel.getBookingByEventId(requireContext(), mEventId!!, true)
            }
        }
        // The first pick reveals the tab body, and the resource row appears only when resource
        // booking is enabled.
        if(firstSelect == null) {
            firstSelect = "selected"
            requireView().findViewById<LinearLayout>(R.id.tab_body_holder).visibility = View.VISIBLE
            if(enableResourceBooking) {
                requireView().findViewById<LinearLayout>(R.id.resource_holder).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.resource_holder).visibility = View.GONE
            }
        }
        // Each date pick shows the tab header and fetches resources without a zone filter.
        if(enableResourceBooking) {
            requireView().findViewById<MaterialCardView>(R.id.tab_header_holder).visibility = View.VISIBLE
            getBookingResources(null)
        }
        if(!useEventCheck && !hideUserType) {
            // Move the user type and phase selectors into the container shown after a date is picked
            if (requireView().findViewById<LinearLayout>(R.id.user_type_holder).parent is ViewGroup) {
                val parent = requireView().findViewById<LinearLayout>(R.id.user_type_holder).parent as ViewGroup
                parent.removeView(requireView().findViewById<LinearLayout>(R.id.user_type_holder))
                val newProgress = requireView().findViewById<LinearLayout>(R.id.new_usertype_parent);
                newProgress.addView(requireView().findViewById<LinearLayout>(R.id.user_type_holder))
                requireView().findViewById<LinearLayout>(R.id.new_usertype_parent).visibility = View.VISIBLE
            }
            if (requireView().findViewById<LinearLayout>(R.id.phases_holder).parent is ViewGroup) {
                val parent = requireView().findViewById<LinearLayout>(R.id.phases_holder).parent as ViewGroup
                parent.removeView(requireView().findViewById<LinearLayout>(R.id.phases_holder))
                val newProgress = requireView().findViewById<LinearLayout>(R.id.new_usertype_parent);
                newProgress.addView(requireView().findViewById<LinearLayout>(R.id.phases_holder))
                requireView().findViewById<LinearLayout>(R.id.new_usertype_parent).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Asks the view model for resources, filtered by the given zone id or, when null, by none. The
     * result arrives through the resourceList observer.
     */
    private fun getBookingResources(standZone: Int?) {
        viewModel.getResources(requireContext(), standZone, enableStandZone)
    }

    private fun setSelectedDateId() {
        // With no phase chosen, mDateId keeps its current value. For example, with phase 4 chosen
        // and mDateValue "2020-01-10", mDateId becomes the id of phase 4's date with that text, or
        // null if there is none.
        if (mPhaseId == null) return
        phaseDateList?.let { list ->
            val dates = list.firstOrNull {
                it.id == mPhaseId
            }
            val dateId = dates?.dates?.firstOrNull {
                it.date == mDateValue
            }
            mDateId = dateId?.id
        }
    }

    private fun showAlertDialogWithImage(imageUrl: String) {
        val finalView = activity?.findViewById<ViewGroup>(android.R.id.content)!!
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.image_dialog, finalView, false)

        val builder = AlertDialog.Builder(requireContext())
        builder.setCancelable(true)
        builder.setView(dialogView)
        val alertDialog = builder.create()
        alertDialog.show()

        val closeButton = dialogView.findViewById<ImageView>(R.id.close_button)
        closeButton.setRoundedStrokeBackground(100F, null, 5, R.color.colorWhite)
        closeButton.setOnClickListener(DismissClickListener(alertDialog))

        Glide.with(requireContext())
            .load(imageUrl)
            .listener(ImageLoadListener(dialogView))
            .placeholder(R.drawable.image_placeholder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(dialogView.findViewById(R.id.photo_holder))
    }

    private class DismissClickListener(private val alertDialog: AlertDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            alertDialog.dismiss()
        }
    }

    private class ImageLoadListener(private val dialogView: View) : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            dialogView.findViewById<ProgressBar>(R.id.progress_bar)?.hide()
            return false
        }
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }
    }

    private fun showSelectGettimesDialog() {
        // Builds the dialog from scratch each time and stores its root in dialogView. Because the
        // dialog cannot be cancelled from outside, it closes only through Cancel or Done.
        val finalView = activity?.findViewById<ViewGroup>(android.R.id.content)!!
        dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.gettimes_duration_dialog, finalView, false)

        val builder = AlertDialog.Builder(requireContext())
        builder.setCancelable(false)
        builder.setView(dialogView)
        val alertDialog = builder.create()
        selectTimesAlertDialog = alertDialog
        alertDialog.show()

        dialogView.findViewById<TextView>(R.id.modal_title).text = translations?.BO_getTimes.toString()
        dialogView.findViewById<TextView>(R.id.custom_duration_translation).text = translations?.BO_customDuration.toString()
        dialogView.findViewById<TextView>(R.id.duration_value).text = translations?.BO_customDurationPlaceholder.toString()
        dialogView.findViewById<TextView>(R.id.select_time_translation).text = translations?.BO_selectTimes.toString()
        dialogView.findViewById<TextView>(R.id.time_value).text = translations?.BO_timeSelectPlaceholder.toString()
        dialogView.findViewById<LinearLayout>(R.id.duration_holder).visibility = View.VISIBLE
        // A duration chosen before is shown again in black. Otherwise the translated placeholder
        // from the line above stays.
        if(mCustomBookingDuration != null) {
            dialogView.findViewById<TextView>(R.id.duration_value).text = mCustomBookingDuration
            dialogView.findViewById<TextView>(R.id.duration_value).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack))
        }

        dialogView.findViewById<LinearLayout>(R.id.duration_selector).setOnClickListener {
            // Duration choices return with the placeholder as their title, which onActivityResult
            // matches to a duration.
            showModalList(translations?.BO_customDurationPlaceholder.toString(), selectableDurations.toModal())
        }

        dialogView.findViewById<LinearLayout>(R.id.time_selector).setOnClickListener {
            // With no slots yet, a visible spinner means the request is still running. Otherwise
            // the request finished with no slots.
            if (allSelectTimes.isEmpty()) {
                if (dialogView.findViewById<ProgressBar>(R.id.progress_bar_times).isVisible) {
                    context?.toast(
                        getString(R.string.gettimes_not_ready)
                    )
                } else {
                    context?.toast(getString(R.string.no_records_gettimes))
                }
            } else {
                showModalList(translations?.BO_timeSelectPlaceholder.toString(), allSelectTimes.toModal())
            }
        }

        dialogView.findViewById<LinearLayout>(R.id.cancelBtn).setOnClickListener {
           selectTimesAlertDialog.cancel()
        }

        dialogView.findViewById<Button>(R.id.doneBtn).setRoundedStrokeBackground(40F, R.color.drop_down_bg)
        dialogView.findViewById<Button>(R.id.doneBtn).setOnClickListener {
            // Done closes the dialog only after a time slot is chosen, and then decides whether
            // Next can be shown.
            if(mTimesId != null) {
                selectTimesAlertDialog.cancel()
                enableButtonFromMultipleCheckins()
            } else {
                context?.toast(getString(R.string.no_selection))
            }
        }
    }

    /**
     * With multiple check-ins on, Next is shown only when the number field has text. With them
     * off, Next is always shown.
     */
    private fun enableButtonFromMultipleCheckins() {
        if (multipleCheckins == true) {
            if (requireView().findViewById<EditText>(R.id.multiple_checkins_number).text.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.button_holder).visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.button_holder).visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.button_holder).visibility = View.VISIBLE
        }
    }

    /**
     * Shows the page spinner and blocks touches on the whole window until onSuccess or onFailure
     * clears the flag.
     */
    override fun onStarted() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.show()
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    override fun onSuccess(message: String?) {
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.hide()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun onFailure(message: String) {
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.hide()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        // After the touch block is lifted, the failure message is shown in a snackbar on the root
        // layout.
        requireView().findViewById<CoordinatorLayout>(R.id.root_layout)?.snackbar(message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The modal sends back its own title and the chosen Modal. The title is matched against
        // the selector strings to decide which field the choice belongs to, and a result without
        // responseData is ignored.
        val title = data?.getStringExtra("title")
        val responseData: Modal? = data?.getParcelableExtra<Modal>("responseData")

        if (responseData != null) {
            when (title) {
                eventSelector -> {
                    mEventId = responseData.id!!
                    mEventName = responseData.name
                    requireView().findViewById<TextView>(R.id.event_value).text = mEventName
                    requireView().findViewById<TextView>(R.id.event_value).setTextColor(ContextCompat.getColor(this.context!!, R.color.colorBlack))
                    // Loads the data for the chosen event through the view model, passing false as
                    // its third argument; onDateSelected passes true when it picks the event from
                    // a date.
                    viewModel.getBookingByEventId(this.context!!, responseData.id!!, false)
                }
                userTypeSelector -> {
                    mUserTypeId = responseData.id!!
                    mUserTypeName = responseData.name

                    requireView().findViewById<TextView>(R.id.user_type_value).text = mUserTypeName
                    requireView().findViewById<TextView>(R.id.user_type_value).setTextColor(ContextCompat.getColor(this.context!!, R.color.colorBlack))
                    // Picking a user type loads the event's dates. Without an event, a toast is
                    // shown and nothing is loaded.
                    if (mEventId != null) {
                        viewModel.getBookEventDates(this.context!!, mEventId!!)
                    } else {
                        context?.toast(getString(R.string.no_event_selected))
                    }
                }
                phasesSelector -> {
                    mPhaseId = responseData.id!!
                    mPhaseName = responseData.name

                    requireView().findViewById<TextView>(R.id.phases_value).text = mPhaseName
                    requireView().findViewById<TextView>(R.id.phases_value).setTextColor(ContextCompat.getColor(this.context!!, R.color.colorBlack))

                    // A new phase clears every later choice (date, area, vehicle, resource and
                    // times) and hides Next, because the old date ids belong to the previous
                    // phase.
                    resetDeliveryResourceData(true, true, true, true, true, true)

                    if (::phaseDateList.isInitialized) {
                        // `first` throws NoSuchElementException if no phase has the chosen id. The
                        // chosen phase's dates then become both the calendar limits and the
                        // selectable list.
                        val filteredList = phaseDateList.first {
                            it.id == mPhaseId
                        }

                        //Set the dates variable to loaded list
                        val dates = filteredList.dates!!.toMutableList()
                        selectableDateValues = dates

                        //Updates the CalendarView with the new dates
                        updateCalendarSelectableDates(dates)
                    }
                }
                zoneSelector -> {
                    mDeliveryAreaId = responseData.id!!
                    mDeliveryAreaName = responseData.name

                    requireView().findViewById<TextView>(R.id.delivery_area_value).text = mDeliveryAreaName

                    requireView().findViewById<TextView>(R.id.delivery_area_value).setTextColor(ContextCompat.getColor(this.context!!, R.color.colorBlack))

                    // A new area clears the resource, the times and Next, but keeps the date and
                    // vehicle. With resource booking on, resources are fetched again filtered by
                    // this area.
                    resetDeliveryResourceData(false, false, false, true, true, true)

                    if(enableResourceBooking){
                        getBookingResources(mDeliveryAreaId)
                    }
                }
                vehicleSelector -> {
                    mVehicleTypeId = responseData.id!!
                    mVehicleTypeName = responseData.name
                    requireView().findViewById<TextView>(R.id.vehicle_type_value).text = mVehicleTypeName
                    requireView().findViewById<TextView>(R.id.vehicle_type_value).setTextColor(ContextCompat.getColor(this.context!!, R.color.colorBlack))
                }
                resourceSelector -> {
                    mResourceId = responseData.id!!
                    mResourceName = responseData.name

                    requireView().findViewById<TextView>(R.id.resource_value).text = mResourceName

                    requireView().findViewById<TextView>(R.id.resource_value).setTextColor(ContextCompat.getColor(this.context!!, R.color.colorBlack))
                    // A new resource clears only the chosen times and hides Next, since slots
                    // depend on the resource.
                    resetDeliveryResourceData(false, false, false, false, true, true)
                }
                else -> if (title == translations?.BO_customDurationPlaceholder.toString()) {
                    mDurationId = responseData.id!!
                    if (::dialogView.isInitialized) {
                        dialogView.findViewById<TextView>(R.id.duration_value).text = responseData.name
                        dialogView.findViewById<TextView>(R.id.duration_value).setTextColor(ContextCompat.getColor(this.context!!, R.color.colorBlack))
                        mCustomBookingDuration = responseData.name
                        if (::selectTimesAlertDialog.isInitialized) {
                            getBookingSlot(false)
                        }
                    }
                } else if (title == translations?.BO_timeSelectPlaceholder.toString()) {
                    // The slot is shown both in the dialog and on the form's get-times row.
                    mTimesId = responseData.id!!
                    if (::dialogView.isInitialized) {
                        dialogView.findViewById<TextView>(R.id.time_value).text = responseData.name
                        dialogView.findViewById<TextView>(R.id.time_value).setTextColor(ContextCompat.getColor(this.context!!, R.color.colorBlack))
                    }
                    mTimesName = responseData.name

                    requireView().findViewById<TextView>(R.id.get_time_value).text = mTimesName
                    requireView().findViewById<TextView>(R.id.get_time_value).setTextColor(ContextCompat.getColor(this.context!!, R.color.colorBlack))
                }
            }

            // Every handled choice ends here, so the get-times row and the Next button always
            // follow the latest selections.
            checkDisplayGetTimes()
        }

    }

    /**
     * For delivery bookings, the get-times row appears only when date, event, area, user type and
     * vehicle ids are all set. For resource-only bookings, it appears once a resource is chosen.
     * When hideGetTime is set, the row stays hidden and Next can be shown without a time.
     */
    private fun checkDisplayGetTimes() {

        if(!resourceOnly){
            if (useEventCheck) {
                if (mDateId != null && mEventId != null && mDeliveryAreaId != null && mUserTypeId != null && mVehicleTypeId != null) {
                    if (hideGetTime) {
                        requireView().findViewById<LinearLayout>(R.id.button_holder).visibility = VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.get_times_holder).visibility = GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.get_times_holder).visibility = VISIBLE
                    }
                } else {
                    requireView().findViewById<LinearLayout>(R.id.get_times_holder).visibility = GONE
                }
            } else {
                if (mDateId != null && mEventId != null && mDeliveryAreaId != null && mUserTypeId != null && mVehicleTypeId != null) {
                    if (hideGetTime) {
                        requireView().findViewById<LinearLayout>(R.id.button_holder).visibility = VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.get_times_holder).visibility = GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.get_times_holder).visibility = VISIBLE
                    }
                } else {
                    requireView().findViewById<LinearLayout>(R.id.get_times_holder).visibility = GONE
                }
            }

            // This runs after the block above, so it decides the final visibility of
            // button_holder. With hideGetTime no time is chosen, so the choices above suffice.
            val timesReady = if (hideGetTime) mDateId != null && mEventId != null && mUserTypeId != null else mTimesId != null
            // For example, with date, event, user type, area and vehicle set and hideGetTime on,
            // the button is shown by enableButtonFromMultipleCheckins, which may still hide it
            // while an empty check-in count is required.
            if (timesReady && mDeliveryAreaId != null && mVehicleTypeId != null) {
                enableButtonFromMultipleCheckins()
            } else {
                requireView().findViewById<LinearLayout>(R.id.button_holder).visibility = GONE
            }
        }
        else
        {
            // Resource-only bookings need just a resource before slots can be chosen.
            if (mResourceId != null) {
                if (hideGetTime) {
                    requireView().findViewById<LinearLayout>(R.id.button_holder).visibility = VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.get_times_holder).visibility = GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.get_times_holder).visibility = VISIBLE
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.get_times_holder).visibility = GONE
            }

            // Next needs a resource plus either a chosen time or hideGetTime, and the check-in
            // rule is then applied.
            if ((mTimesId != null || hideGetTime) && mResourceId != null) {
                enableButtonFromMultipleCheckins()
            } else {
                requireView().findViewById<LinearLayout>(R.id.button_holder).visibility = GONE
            }
        }
    }

    /**
     * Each flag clears one group of choices, sets its prompt text back and greys it out. For
     * example (false, false, false, true, true, true) keeps the date, area and vehicle but clears
     * the resource, its list and the times, and hides Next.
     */
    private fun resetDeliveryResourceData(date: Boolean, delivery: Boolean, vehicle: Boolean, resource: Boolean, times: Boolean, submit: Boolean) {

        if (date) {
            mDateId = null
            mDateValue = null

            requireView().findViewById<TextView>(R.id.date_value).text = translations?.BO_pleaseSelectDate.toString()
            requireView().findViewById<TextView>(R.id.date_value).setTextColor(ContextCompat.getColor(this.context!!, R.color.drop_down_bg))
        }

        if (delivery) {
            mDeliveryAreaId = null
            mDeliveryAreaName = null

            requireView().findViewById<TextView>(R.id.delivery_area_value).text = zoneSelector

            requireView().findViewById<TextView>(R.id.delivery_area_value).setTextColor(ContextCompat.getColor(this.context!!, R.color.drop_down_bg))
        }

        if (vehicle) {
            mVehicleTypeId = null
            mVehicleTypeName = null

            requireView().findViewById<TextView>(R.id.vehicle_type_value).text = vehicleSelector
            requireView().findViewById<TextView>(R.id.vehicle_type_value).setTextColor(ContextCompat.getColor(this.context!!, R.color.drop_down_bg))
        }

        if (resource) {
            mResourceId = null
            mResourceName = null

            // The list is replaced by an empty one, so the resource selector shows an empty modal
            // until the next fetch fills it.
            resourceList = ArrayList()

            requireView().findViewById<TextView>(R.id.resource_value).text = resourceSelector
            requireView().findViewById<TextView>(R.id.resource_value).setTextColor(ContextCompat.getColor(this.context!!, R.color.drop_down_bg))
        }

        if (times) {
            mTimesId = null
            mTimesName = null

            requireView().findViewById<TextView>(R.id.get_time_value).text = translations?.BO_missingTimes.toString()
            requireView().findViewById<TextView>(R.id.get_time_value).setTextColor(ContextCompat.getColor(this.context!!, R.color.drop_down_bg))
        }

        if (submit) {
            requireView().findViewById<LinearLayout>(R.id.button_holder).visibility = GONE
        }

    }
}
