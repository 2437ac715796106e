/*
 * Collects the remaining booking details (recipient and delivering company, stand, driver,
 * vehicle, postcode and a server-defined checklist), then either submits a booking through
 * MakeBookingViewModel or sends every entered value back to the previous step. onCreate reads the
 * venue settings and the arguments from the previous page, onCreateView binds the view model, and
 * onViewCreated registers observers, starts the data loads, sets up the static views and finally
 * restores earlier input. Selections made in modal lists come back through onActivityResult, which
 * routes each one by its title. Checklist answer views are tagged "formId_questionId" and sit
 * inside a wrapper tagged "FRM_QST_formId_questionId". Building, restoring, validating, rule
 * evaluation and serialization all find the views through these tags, while flexibleFormData keeps
 * the chosen answer id for each choice question.
 */
package com.dorreno.android.ui.makebooking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.ChecklistFormData
import com.dorreno.android.data.db.entities.ChecklistFormJson
import com.dorreno.android.data.db.entities.Dictionary
import com.dorreno.android.data.db.entities.Driver
import com.dorreno.android.data.db.entities.ProcoreSubmittals
import com.dorreno.android.data.db.entities.Tenant
import com.dorreno.android.data.db.entities.Vehicle
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.data.network.responses.ChecklistBookingResponse
import com.dorreno.android.data.network.responses.ChecklistFormResponse
import com.dorreno.android.ui.bookings.BookingListener
import com.dorreno.android.util.VenueSettings
import com.dorreno.android.util.getTranslations
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import java.lang.reflect.Type
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import android.widget.Button
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.dorreno.android.data.db.entities.ChecklistQuestion
import com.dorreno.android.util.setRoundedStrokeBackground
import com.dorreno.android.util.showModalList
import com.dorreno.android.util.toast
import com.dorreno.android.data.db.entities.AccessPoint
import com.dorreno.android.data.db.entities.Dates
import com.dorreno.android.data.db.entities.EventFilter
import com.dorreno.android.data.db.entities.PhaseDate
import com.dorreno.android.data.db.entities.Resource
import com.dorreno.android.data.db.entities.StandZone
import com.dorreno.android.data.db.entities.UserTypes
import com.dorreno.android.data.db.entities.Vehicles
import com.dorreno.android.util.showDialog
import android.app.AlertDialog
import com.dorreno.android.data.db.entities.ChecklistAnswer
import com.dorreno.android.data.db.entities.ChecklistAnswers
import android.widget.ImageView
import com.dorreno.android.data.db.entities.Modal
import com.dorreno.android.databinding.FragmentFlexibleFormBinding
import io.reactivex.disposables.CompositeDisposable
import org.kodein.di.android.x.closestKodein
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dorreno.android.data.db.entities.ChecklistAction
import com.dorreno.android.data.db.entities.ChecklistConditions
import com.dorreno.android.util.hide
import com.dorreno.android.util.show
import com.dorreno.android.util.snackbar

/**
 * The view model reports request progress through the BookingListener callbacks onStarted,
 * onSuccess and onFailure at the end of the class, and KodeinAware lets the `by instance()`
 * properties below be resolved from the closest container.
 */
class FlexibleFormFragment : Fragment(), BookingListener, KodeinAware {

    override val kodein by kodein()
    /**
     * Both dependencies are resolved lazily on first access, so they are only reached from
     * lifecycle methods, never from property initializers.
     */
    private val factory: MakeBookingViewModelFactory by instance()
    private val prefs: PreferenceProvider by instance()

    /**
     * Assigned in onCreateView. Everything from loadAllObservers onward depends on it, so no
     * observer or click handler may run before the view is created.
     */
    private lateinit var viewModel: MakeBookingViewModel
    /**
     * The inflated layout. Every checklist lookup by tag searches this view and first checks
     * isInitialized, so those paths quietly do nothing if the view was never inflated.
     */
    internal lateinit var rootView: View

    // variables to store booking
    private var pageAction: String? = null
    private var mEventId: Int? = null
    private var mUserTypeId: Int? = null
    private var mDateId: Int? = null
    private var mDateValue: String? = null
    private var mCustomBookingDuration: String? = null
    private var mPlateName: String? = null
    private var mStandName: String? = null
    private var mStand: String? = null
    /**
     * Stays at 1 in this class and is passed unchanged as the journey type to createBooking.
     */
    private var mJourneyType = 1
    private var mSubcontactor: String? = null
    private var mVehicleVrn: String? = null
    private var mDeliveryAreaId: Int? = null
    private var mVehicleTypeId: Int? = null
    private var mUseMyDetails: Boolean = false
    private var mUseMyDetailsDeliver: Boolean = false
    private var mPorter: Boolean = false
    private var mManLift: Boolean = false
    private var mforkLift: Boolean = false
    private var mGoodsLift: Boolean = false
    private var mMainLift: Boolean = false
    private var mHoist: Boolean = false
    private var mRecipientCompanyName: String? = null
    private var mRecipientContactName: String? = null
    private var mRecipientMobileNumber: String? = null
    private var mRecipientContactEmail: String? = null
    /**
     * onCreate always adds exactly one element, possibly null. That is why the back button can
     * call first() and still get a value, even when that value is null.
     */
    private var mResourceId  = mutableListOf<Int?>()
    private var mTimesId: Int? = null
    private var mInventoryAdd  = mutableListOf<Int>()


    //Multiple Bookings
    private var mMultipleCheckins: Boolean = false
    /**
     * Only sent as the check-in count when mMultipleCheckins is true; otherwise submit sends "0"
     * in its place.
     */
    private var mNumMultipleCheckins: String = ""

    //driver list variables
    private var mDriverId: Int? = null
    private var mDriverName: String? = null
    /**
     * When true, submit skips the driver-required dialog. Checking the box does not clear
     * mDriverId.
     */
    private var mDriverUnknown: Boolean = false

    //user account setting
    private lateinit var navController: NavController
    /**
     * Read with a non-null Boolean cast, so the previous page must always supply this argument or
     * onCreate throws.
     */
    private var isResourceOnlyBooking = false
    private var showTenantsList : Boolean = false
    /**
     * Decoded from JSON in onCreate. Modal entries for tenants use a tenant's position in this
     * list as their id, and the tenant is later looked up here again by name.
     */
    private lateinit var tenantsList: List<Tenant>
    private var translations: Dictionary? = null
    private var hideDeliveringCompany: Boolean = false
    private var hideRecipientCompany: Boolean = false
    private var useStandName: Boolean = false
    private var hideDriver: Boolean = false
    private var specifyVehicleInfo: Boolean = false
    private var mVehicleInfoId: Int? = null
    private var mVehicleCompany: String? = null
    private var mVehicleCompanyEmail: String? = null
    /**
     * Set only when the view model delivers a non-empty list or when a new vehicle is added. The
     * vehicle selector checks isInitialized and shows a "no result" toast until then.
     */
    internal lateinit var vehicleList: MutableList<Vehicle>
    /**
     * Follows the same rule as vehicleList: unset until a non-empty list arrives or a driver is
     * added, and guarded by isInitialized in the driver selector.
     */
    internal lateinit var driverList: MutableList<Driver>
    private var hidePostCode: Boolean = false
    private var postcode: String? = null
    private var procoreIntegration: Boolean = false
    private var procoreProjectId: Int? = null
    /**
     * Unset until a non-empty submittal list arrives. The Procore selector shows a toast instead
     * of a list while it is uninitialized.
     */
    internal lateinit var procoreSubmittals: List<ProcoreSubmittals>
    private var mProcoreSubmittalName: String? = null
    private var mProcoreSubmittalId: Int? = null
    private var enableCheckList : Boolean = false
    private var enableStandZone: Boolean = false

    // checklist form state
    internal lateinit var flexibleFormResponse: List<ChecklistFormResponse>
    /**
     * The serialized answers sent with createBooking. transformFlexibleFormData clears and
     * rebuilds it on every call, so repeated submit attempts never pile up old entries.
     */
    private var checkListForm: MutableList<ChecklistFormJson> = mutableListOf()
    /**
     * Holds at most one entry per form and question pair, giving the id of the answer picked from
     * a list. onActivityResult and setFlexibleFormDefaultData fill it, and applyFlexibleFormRules
     * removes entries for popup questions that become hidden.
     */
    private var flexibleFormData: MutableList<ChecklistFormData> = mutableListOf()
    /**
     * Checklist answers in display-text form. They are restored from the arguments on entry and
     * rebuilt by the back button, so a round trip to the previous page keeps what the user chose.
     */
    private var checklistFormResponse: MutableList<ChecklistBookingResponse> = mutableListOf()

    // selector values
    private var driverSelector: String = ""
    private var vehicleSelector: String = ""
    private var contractorSelector: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Venue settings are read once per fragment instance. The flags decide which sections
        // displayUIFromSettings shows and which fields submit requires.
        val currentVenueSettings = prefs.getVenueSettings()
        showTenantsList = VenueSettings.displayTenantsList(currentVenueSettings)
        hideDeliveringCompany = VenueSettings.hideDeliveringCompany(currentVenueSettings)
        hideRecipientCompany = VenueSettings.hideRecipientCompany(currentVenueSettings)
        useStandName = VenueSettings.useStandName(currentVenueSettings)
        hideDriver = VenueSettings.hideDriverOnBookingProcess(currentVenueSettings)
        specifyVehicleInfo = VenueSettings.specifyVehicleInfo(currentVenueSettings)
        hidePostCode = VenueSettings.hidePostCode(currentVenueSettings)
        procoreIntegration = VenueSettings.procoreIntegration(currentVenueSettings)
        enableCheckList = VenueSettings.enableCheckList(currentVenueSettings)
        enableStandZone = VenueSettings.enableStandZones(currentVenueSettings)

        // Both `!!` assertions throw if preferences hold no language code or no translations, so a
        // stored dictionary is a precondition for opening this page.
        val languageCode = prefs.getLanguageCode()!!
        val translationString = prefs.getTranslations()
        translations = getTranslations(languageCode, translationString?.translations!!)

        // Arguments passed from last page
        mEventId = arguments?.get("mEventId") as Int?
        mUserTypeId = arguments?.get("mUserTypeId") as Int?
        mDateId = arguments?.get("mDateId") as Int?
        mDateValue = arguments?.get("mDateValue") as String?
        mCustomBookingDuration = arguments?.get("mCustomBookingDuration") as String?
        mDeliveryAreaId = arguments?.get("mDeliveryAreaId") as Int?
        mVehicleTypeId = arguments?.get("mVehicleTypeId") as Int?
        mResourceId.add(arguments?.get("mResourceId") as Int?)
        // Each argument is read with a nullable cast. A missing key gives null, but a value of the
        // wrong type throws a ClassCastException.
        mTimesId = arguments?.get("mTimesId") as Int?
        isResourceOnlyBooking = arguments?.get("isResourceOnlyBooking") as Boolean
        val tenantsListParam = arguments?.get("tenantsList") as String?
        val tenantListType: Type = object : TypeToken<List<Tenant>>() {}.type
        tenantsList = Gson().fromJson<List<Tenant>>(tenantsListParam, tenantListType)

        // Carried through unchanged: to createBooking, to the success page with the booking
        // reference, and back to the previous page.
        pageAction = arguments?.get("pageAction") as String?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // bind view model to makebooking vm
        viewModel = ViewModelProvider(this, factory).get(MakeBookingViewModel::class.java)
        // Registering this fragment as the listener is what routes progress, success and failure
        // from the view model's requests to the callbacks at the end of the class.
        viewModel.bookingListener = this

        // Runs before the layout is inflated because it touches only the host activity's header
        // views. It relies on translations already being loaded in onCreate.
        setPageTitle()

        rootView = inflater.inflate(R.layout.fragment_flexible_form, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are attached before the three loads are started, so their results are handled
        // by the handlers below as soon as the LiveData emits.
        loadAllObservers()
        viewModel.getProcoreSubmittals(requireContext())
        viewModel.getDriversAndVehicles(requireContext())
        if(enableCheckList){
            // Only venues with checklists enabled request the checklist definition. Its result
            // arrives through flexibleFormResponse, which builds the dynamic questions and then
            // restores any saved answers.
            viewModel.checklistFlexibleForm(1, 0, 0)
        }
        // This must run before onClickListeners, because it computes the selector titles the
        // listeners pass to the modals. It also must run before displayUIFromSettings, which
        // overwrites the vehicle caption set here.
        setLanguageTranslations()
        setUIElements()

        // The NavController is looked up from the created view. Both the back button and the
        // booking-response observer navigate with it.
        navController = Navigation.findNavController(view)

        displayUIFromSettings()
        toggleUseDetailsSubContractor()
        onClickListeners()
        // Runs last, after the switch and checkbox listeners are attached. Restoring a checked
        // "use my details" switch therefore refills the recipient fields from the stored user, and
        // restoring the driver-unknown box shows the driver information dialog.
        setDefaultFieldValues()
    }

    // Pre-fills the form from the fragment arguments; the string "null" counts as no value.
    private fun setDefaultFieldValues() {
        // Each `as String` cast throws if the argument has another type. The `let` skips keys that
        // are absent altogether.
        arguments?.get("mCompanyName")?.let{
            if(it as String != "null") {
                requireView().findViewById<EditText>(R.id.company_name).setText(it)
            }
        }

        arguments?.get("mCompanyEmail")?.let{
            if(it as String != "null") {
                requireView().findViewById<EditText>(R.id.email).setText(it)
            }
        }

        arguments?.get("mContactName")?.let{
            if(it as String != "null") {
                requireView().findViewById<EditText>(R.id.contact_name).setText(it)
            }
        }

        arguments?.get("mCompanyPhone")?.let{
            if(it as String != "null") {
                requireView().findViewById<EditText>(R.id.phone).setText(it)
            }
        }

        arguments?.get("mCompanyDelName")?.let{
            if(it as String != "null") {
                requireView().findViewById<EditText>(R.id.company_del_name).setText(it)
            }
        }

        arguments?.get("mCompanyDelEmail")?.let{
            if(it as String != "null") {
                requireView().findViewById<EditText>(R.id.email_del).setText(it)
            }
        }

        arguments?.get("mStandName")?.let{
            if(it as String != "null") {
                requireView().findViewById<EditText>(R.id.stand_name).setText(it)
            }
        }

        arguments?.get("mStandNumber")?.let{
            if(it as String != "null") {
                requireView().findViewById<EditText>(R.id.stand_number).setText(it)
            }
        }

        arguments?.get("mPlateName")?.let{
            if(it as String != "null") {
                requireView().findViewById<EditText>(R.id.plate_name).setText(it)
            }
        }

        arguments?.get("mPostCode")?.let{
            if(it as String != "null") {
                requireView().findViewById<EditText>(R.id.postcode_name).setText(it)
            }
        }

        // A vehicle id is only accepted together with its VRN. The non-null cast throws if
        // "mVehicleVrn" is missing. Black text marks the label as a real choice rather than the
        // grey selector prompt.
        arguments?.get("mVehicleInfoId")?.let{
            mVehicleInfoId = it as Int
            mVehicleVrn = arguments?.get("mVehicleVrn") as String
            val vehicleValueTv = requireView().findViewById<TextView>(R.id.vehicle_value)
            vehicleValueTv.text = mVehicleVrn
            requireView().findViewById<TextView>(R.id.vehicle_value).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.colorBlack))
        }

        // Restores the chosen driver. Unlike the vehicle branch, a missing name is allowed and
        // leaves the label text null.
        arguments?.get("mDriverId")?.let{
            mDriverId = it as Int
            mDriverName = arguments?.get("mDriverName") as String?
            val driverValueTv = requireView().findViewById<TextView>(R.id.driver_value)
            driverValueTv.text = mDriverName
            requireView().findViewById<TextView>(R.id.driver_value).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.colorBlack))
        }

        // Setting isChecked fires the listener from toggleUseDetailsSubContractor whenever the
        // state changes. That replaces the company fields restored above with the stored user's
        // details.
        arguments?.get("mUseMyDetails")?.let{
            mUseMyDetails = it as Boolean
            val useDetailsSw = requireView().findViewById<SwitchCompat>(R.id.useMyDetails)
            useDetailsSw.isChecked = mUseMyDetails
        }

        arguments?.get("mUseMyDetailsDeliver")?.let{
            mUseMyDetailsDeliver = it as Boolean
            val useDetailsSw = requireView().findViewById<SwitchCompat>(R.id.useMyDetailsDeliver)
            useDetailsSw.isChecked = mUseMyDetailsDeliver
        }

        arguments?.get("mDriverUnknown")?.let{
            mDriverUnknown = it as Boolean
            val useDetailsSw = requireView().findViewById<CheckBox>(R.id.driver_unknown_check)
            useDetailsSw.isChecked = mDriverUnknown
        }

        // Both multiple check-in values are only carried through. This page has no control for
        // them; they are passed to createBooking and back to the previous page.
        arguments?.get("mMultipleCheckins")?.let{
            mMultipleCheckins = it as Boolean
        }

        arguments?.get("mMultipleCheckinsVal")?.let{
            mNumMultipleCheckins = it as String
        }

        // Saved checklist answers are decoded here but not shown yet. The question views only
        // exist once the definition arrives, so setFlexibleFormDefaultData applies them from the
        // flexibleFormResponse observer.
        if(arguments != null && arguments?.get("checklistFormResponse") != null){
            val gson = Gson()
            val json = arguments?.get("checklistFormResponse") as String?
            val response: MutableList<ChecklistBookingResponse> = gson.fromJson(json, object: TypeToken<ArrayList<ChecklistBookingResponse>>() {}.type)
            checklistFormResponse = response
        }
    }

    // Fills the form's labels, hints and buttons with translated text; a missing dictionary shows "null".
    private fun setLanguageTranslations(){
        // Every text is built with `?.` and toString(). A missing dictionary therefore never
        // throws; the screen shows the text of a null value instead.
        requireView().findViewById<TextView>(R.id.subcontractor_caption).text = translations?.getBE_deliveryRecipientTenantsOn().toString()

        // The subcontractor title is "<choose label> <term>". onActivityResult compares the
        // returned title with exactly this string, so changing its format here changes the
        // matching too.
        contractorSelector = getString(R.string.label_choose) +' '+ translations?.getBE_deliveryRecipientTenantsOn()
        requireView().findViewById<TextView>(R.id.subcontractor_value).text = this@FlexibleFormFragment.contractorSelector

        requireView().findViewById<SwitchCompat>(R.id.useMyDetails).text = translations?.getBE_useMyDetails().toString()

        requireView().findViewById<TextView>(R.id.company_caption).text = translations?.getBE_companyName().toString()
        requireView().findViewById<EditText>(R.id.company_name).hint = getString(R.string.label_type) +' '+ translations?.getBE_companyName()

        requireView().findViewById<TextView>(R.id.contact_caption).text = translations?.getBE_pocCompanyName().toString()
        requireView().findViewById<EditText>(R.id.contact_name).hint = getString(R.string.label_type) +' '+ translations?.getBE_pocCompanyName()

        requireView().findViewById<TextView>(R.id.email_caption).text = translations?.getBE_companyEmail().toString()
        requireView().findViewById<EditText>(R.id.email).hint = getString(R.string.label_type) +' '+ translations?.getBE_companyEmail()

        requireView().findViewById<TextView>(R.id.phone_caption).text = translations?.getM_SMS_MobileNumber().toString()
        requireView().findViewById<EditText>(R.id.phone).hint = getString(R.string.label_type) +' '+ translations?.getM_SMS_MobileNumber()

        requireView().findViewById<TextView>(R.id.delivering_company_caption).text = translations?.getBE_deliveryCompany().toString()
        requireView().findViewById<SwitchCompat>(R.id.useMyDetailsDeliver).text = translations?.getBE_useMyDetails().toString()

        requireView().findViewById<TextView>(R.id.company_del_name_translation).text = translations?.getBE_companyName().toString()
        requireView().findViewById<EditText>(R.id.company_del_name).hint = getString(R.string.label_type) +' '+ translations?.getBE_companyName()

        requireView().findViewById<TextView>(R.id.email_del_translation).text = translations?.getBE_companyEmail().toString()
        requireView().findViewById<EditText>(R.id.email_del).hint = getString(R.string.label_type) +' '+ translations?.getBE_companyEmail()

        requireView().findViewById<TextView>(R.id.stand_details_caption).text = translations?.getBE_standName().toString()
        requireView().findViewById<TextView>(R.id.stand_name_translation).text = translations?.getBE_stand_name().toString()
        requireView().findViewById<EditText>(R.id.stand_name).hint = getString(R.string.label_type) +' '+ translations?.getBE_stand_name()

        requireView().findViewById<TextView>(R.id.stand_number_translation).text = translations?.getBE_companyStandNumber().toString()
        requireView().findViewById<EditText>(R.id.stand_number).hint = getString(R.string.label_type) +' '+ translations?.getBE_companyStandNumber()

        // The driver selector title is also the initial driver_value text. A driver chosen from
        // the list or restored from the arguments replaces it and turns the text black.
        driverSelector = getString(R.string.label_select) +' '+ translations?.getBE_driver()
        requireView().findViewById<TextView>(R.id.driver_caption).text = translations?.getBE_driver().toString()
        requireView().findViewById<TextView>(R.id.select_driver_value).text = translations?.getBE_addDriver().toString()
        requireView().findViewById<TextView>(R.id.select_driver_caption).text = this@FlexibleFormFragment.driverSelector
        requireView().findViewById<TextView>(R.id.driver_value).text = getString(R.string.label_select) +' '+ translations?.getBE_driver()
        requireView().findViewById<TextView>(R.id.driver_unknown_translation).text = translations?.getBE_driverUnknown().toString()



        // The vehicle selector title is also the initial vehicle_value text, and it is the key
        // onActivityResult uses to recognise a vehicle selection.
        vehicleSelector = getString(R.string.label_select) +' '+ translations?.getBE_vehicleInfo()
        // This caption is overwritten in displayUIFromSettings, which runs afterwards.
        requireView().findViewById<TextView>(R.id.vehicle_info_caption).text = translations?.getBE_vehicleInfo().toString()
        requireView().findViewById<TextView>(R.id.vehicle_info_value).text = translations?.getBE_addVehicle().toString()
        requireView().findViewById<TextView>(R.id.vehicle_selector_caption).text = translations?.getBE_vehicleInfo().toString()
        requireView().findViewById<TextView>(R.id.vehicle_value).text = this@FlexibleFormFragment.vehicleSelector

        requireView().findViewById<TextView>(R.id.plate_caption).text = translations?.getBE_plate().toString()
        requireView().findViewById<EditText>(R.id.plate_name).hint = getString(R.string.label_type) +' '+ translations?.getBE_plate()

        requireView().findViewById<TextView>(R.id.procore_translations).text = translations?.getPC_submittalInfo().toString()
        requireView().findViewById<TextView>(R.id.procore_value).text = translations?.getPC_submittalName().toString()

        requireView().findViewById<TextView>(R.id.journey_translations).text = translations?.getBE_journyInformation().toString()
        requireView().findViewById<TextView>(R.id.postcode_translations).text = translations?.getBE_originPostcode().toString()
        requireView().findViewById<EditText>(R.id.postcode_name).hint = getString(R.string.label_type) +' '+ translations?.getBE_originPostcode()

        requireView().findViewById<Button>(R.id.submit_btn).text = translations?.getBE_submitBookings().toString()
        requireView().findViewById<Button>(R.id.back_btn).text = translations?.getFORM_back_button().toString()
    }

    private fun loadAllObservers(){

        // Empty or null lists are ignored, so the lateinit properties stay unset and the selectors
        // keep showing the "no result" toast.
        viewModel.procoreSubmittals.observe(viewLifecycleOwner, Observer {
            if (it.isNullOrEmpty()) { return@Observer } else { procoreSubmittals = it }
        })

        viewModel.procoreProjectId.observe(viewLifecycleOwner, Observer {
            if (it == null) { return@Observer } else { procoreProjectId = it }
        })

        // The cast does not copy the list. Later additions from driverResponse therefore go into
        // the same list object the view model emitted.
        viewModel.driverList.observe(viewLifecycleOwner, Observer {
            if (it.isNullOrEmpty())
            { return@Observer }
            else { driverList = it as MutableList<Driver> }
        })

        viewModel.vehiclesList.observe(viewLifecycleOwner, Observer {
            if (it.isNullOrEmpty())
            { return@Observer }
            else {vehicleList = it as MutableList<Vehicle>}
        })

        // A driver created through the add-driver dialog becomes the selected driver at once. It
        // is also appended to driverList, which is created empty first if no list has loaded, so
        // it appears in the selector.
        viewModel.driverResponse.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                return@Observer
            } else {
                mDriverId = it.id
                mDriverName = "${it.name} ${it.lastname}"
                view!!.findViewById<TextView>(R.id.driver_value).text = mDriverName
                view!!.findViewById<TextView>(R.id.driver_value)
                    .setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))

                if (!::driverList.isInitialized) { driverList = ArrayList()  }
                driverList.add(it)
            }
        })

        // A vehicle created through the add-vehicle dialog is selected and appended to vehicleList
        // the same way the driver handler does, creating the list if none has loaded yet.
        viewModel.vehicleResponse.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                return@Observer
            } else {
                mVehicleInfoId = it.id
                mVehicleVrn = it.vrn
                view!!.findViewById<TextView>(R.id.vehicle_value).text = it.vrn
                view!!.findViewById<TextView>(R.id.vehicle_value)
                    .setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))

                if (!::vehicleList.isInitialized) { vehicleList = ArrayList()  }
                vehicleList.add(it)
            }
        })

        // A non-null response means the booking was created, and its reference code goes to the
        // success page. A null response re-enables the submit button, which the submit click
        // disabled.
        viewModel.bookingResponse.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                val bundle =
                    bundleOf("refcode" to it.ref, "pageAction" to pageAction)
                navController.navigate(
                    R.id.action_flexibleform_to_successform,
                    bundle
                )
            } else {
                val btnSubmit = view!!.findViewById<Button>(R.id.submit_btn)
                toggleButton(btnSubmit, true)
                return@Observer
            }
        })

        // Views are built before the saved answers are restored, because restoring finds each
        // answer view by its tag. Each non-empty emission appends a new set of question views to
        // flexible_form_parent.
        viewModel.flexibleFormResponse.observe(viewLifecycleOwner, Observer {
            if (it.isNullOrEmpty())
                return@Observer
            flexibleFormResponse = it
            displayFlexibleForms()
            setFlexibleFormDefaultData()
        })

    }

    private fun setFlexibleFormDefaultData(){
        // Applies each saved answer text to the view tagged with its form and question, and makes
        // the question's wrapper visible. A popup question that held an answer therefore reappears
        // even if it starts hidden.
        if(checklistFormResponse.isNotEmpty() && checklistFormResponse.size > 0){
            for (formData in checklistFormResponse){
                if (formData.answers != null) {
                    for (answer in formData.answers!!) {
                        if (::rootView.isInitialized) {
                            // A missing view gives null, which fails the `is TextView` test, so
                            // answers for questions that no longer exist are skipped.
                            if (rootView.findViewWithTag<View>("${formData.form}_${answer.question}") is TextView) {
                                (rootView.findViewWithTag<View>("${formData.form}_${answer.question}") as TextView).text =
                                    answer.value
                                rootView.findViewWithTag<View>("FRM_QST_${formData.form}_${answer.question}").visibility = View.VISIBLE
                                // Only list-choice views need their answer id recovered. An
                                // EditText answer is read straight from the field when the form is
                                // serialized.
                                if(rootView.findViewWithTag<View>("${formData.form}_${answer.question}") !is EditText){// non edit text view
                                    (rootView.findViewWithTag<View>("${formData.form}_${answer.question}") as TextView).setTextColor((ContextCompat.getColor(context!!, R.color.colorBlack)))
                                    for (uiForm in flexibleFormResponse){
                                        // The id is recovered by matching the saved text with the
                                        // answer values of a question with the same id. For
                                        // example, if question 9 offers {31 "Yes", 32 "No"} and
                                        // "Yes" was saved for form 4, the entry added is (4, 9,
                                        // 31).
                                        val questionId = uiForm.questions?.find { it.id == answer.question }?.answers?.find { it.value == answer.value }?.id
                                        if(questionId != null){
                                            // The duplicate check keeps at most one entry per form
                                            // and question, so matching several forms cannot add
                                            // the same pair twice.
                                            if (!findObjectByValues(formData.form!!, answer.question!!, flexibleFormData)){
                                                flexibleFormData.add(
                                                    ChecklistFormData(formData.form, answer.question, questionId))
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
    }

   private fun displayFlexibleForms(){
        // Each form becomes a bold title, one block per question and a divider. A missing form
        // name shows the text of null, and a missing form id throws at `formModel.id!!`.
        if (::flexibleFormResponse.isInitialized) {
            for (formModel in flexibleFormResponse){
               view!!.findViewById<LinearLayout>(R.id.flexible_form_parent).addView(buildTextView(formModel.name.toString(), true))

               formModel.questions?.forEach { questionModel ->
                   view!!.findViewById<LinearLayout>(R.id.flexible_form_parent).addView(buildQuestion(formModel.id!!, questionModel))
               }
               view!!.findViewById<LinearLayout>(R.id.flexible_form_parent).addView(buildViewDivider())
            }
        }
   }

  private fun buildQuestion(formId: Int, question: ChecklistQuestion) : View{
       val v = LinearLayout(context)
       v.layoutParams = layoutParameters(-1, -2)
       v.orientation = LinearLayout.VERTICAL  //0 = Horizontal,  1 = Vertical
       // Questions whose visibility flag is false start hidden. Only a matching rule in
       // applyFlexibleFormRules or a restored answer makes them visible. A null flag throws.
       if(question.visibility!!){
           v.visibility = View.VISIBLE
       }else{
           v.visibility = View.GONE
       }
       // This wrapper tag is what rules show and hide and what validation checks for visibility.
       // For example, form 4 question 12 gives "FRM_QST_4_12".
       v.tag = "FRM_QST_${formId}_${question.id}"
       val title = question.text.toString()
       // The question title is shown bold only for field type 2.
       v.addView(buildTextView(title, question.fieldType != null && question.fieldType == 2))

       var view: View? = null
      // Field type 1 is typed free text. Every other type, including null, becomes a tappable
      // label that opens the question's answer list.
      if(question.fieldType != null && question.fieldType == 1){
          view = buildEditText(title)
          view.setPadding(25, 20, 25, 20)
          view.setRoundedStrokeBackground(10F, null, 2, R.color.colorGrey)
      }else{
          // The choice label starts out holding the question title as its text. Validation and
          // serialization treat "text equals the question text" as "not answered yet".
          view = buildTextView(title, false)
          view.setPadding(30, 25, 30, 25)
          view.setTextColor(ContextCompat.getColor(context!!, R.color.drop_down_bg))
          view.setRoundedStrokeBackground(10F, null, 2, R.color.drop_down_bg)
          view.ellipsize = TextUtils.TruncateAt.END
          view.setHorizontallyScrolling(false)
          view.setSingleLine()

          view.setOnClickListener {
              // A question with no answers shows a toast instead of opening an empty list.
              if(question.answers.isNullOrEmpty()){
                  context!!.toast(getString(
                      R.string.no_result_found)
                  )
                  return@setOnClickListener
              }

              // The form id and question id go along with the list. onActivityResult reads extras
              // with those names to find and update the answered view.
              this@FlexibleFormFragment.showModalList(
                  parentFragmentManager,
                  title,
                  question.answers.toModalPage(),
                  formId,
                  question.id,
              )

          }

      }

       // The answer view tag has the same key without the prefix, for example "4_12". It is shared
       // by restore, validation, rule evaluation and serialization.
       view.tag = "${formId}_${question.id}"
       v.addView(view)

       return v
   }

    /**
     * Width and height are raw LayoutParams values. The -1 and -2 passed by callers are
     * MATCH_PARENT and WRAP_CONTENT.
     */
    private fun layoutParameters(w: Int, h : Int): LinearLayout.LayoutParams{
        return LinearLayout.LayoutParams(w, h)
    }

    /**
     * A full-width divider 3 pixels high, with 20 pixels of space above and below, separates one
     * form from the next.
     */
    private fun buildViewDivider(): View{
        val divider = layoutParameters(
            ViewGroup.LayoutParams.MATCH_PARENT, 3
        )
        divider.setMargins(0, 20, 0, 20)
        val dividerView = View(context)
        dividerView.layoutParams = divider
        dividerView.setBackgroundColor(ContextCompat.getColor(context!!, R.color.line_grey))
        return dividerView
    }

    /**
     * Text and hint are both the title. Because the text is set, the hint does not show; the text
     * itself then serves as the unanswered marker for choice labels.
     */
    private fun buildTextView(title: String, textBold: Boolean): TextView{
        val tvParam = layoutParameters(-1, -2)
        tvParam.setMargins(0, 10, 0, 10)

        val textView = TextView(context)
        textView.layoutParams = tvParam
        textView.setTextColor(ContextCompat.getColor(context!!, R.color.bookingListText))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        if (textBold) {
            textView.setTypeface(null, Typeface.BOLD)
        }
        textView.text = title
        textView.hint = title

        return textView
    }

    /**
     * The field starts empty, and its hint reads "<type label> <title>". Validation and
     * serialization then see empty text until the user types.
     */
    private fun buildEditText(title: String): EditText{
        val tvParam = layoutParameters(-1, -2)
        tvParam.setMargins(0, 10, 0, 10)

        val editText = EditText(context)
        editText.layoutParams = tvParam
        editText.setTextColor(ContextCompat.getColor(context!!, R.color.bookingListText))
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
        editText.hint = getString(R.string.type_)+" "+title
        return editText
    }

    /**
     * Submit uses this to block repeated taps. It is disabled at the start of a submit, then
     * enabled again on a validation error or on a null booking response.
     */
    private fun toggleButton(btn: Button, status: Boolean){
        if (status) {
            btn.setBackgroundColor(ContextCompat.getColor(context!!, R.color.drop_down_bg))
            btn.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
            btn.isEnabled = true
        } else {
            btn.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorGrey))
            btn.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))
            btn.isEnabled = false
        }
    }

    // Wires the selector, back and submit controls; submit validates the form before creating the booking.
    private fun onClickListeners(){
        // Tenant modal entries are built fresh on each tap from tenantsList. Their ids are list
        // positions, and the result is later matched back by name.
        requireView().findViewById<LinearLayout>(R.id.subcontractor_selector).setOnClickListener {
            showModalList(
                (this),
                parentFragmentManager,
                contractorSelector,
                toModal(tenantsList)
            )

        }
        // The Procore modal title comes from a string resource, not from a field. onActivityResult
        // calls getString again to recognise the result.
        requireView().findViewById<LinearLayout>(R.id.procore_selector).setOnClickListener {
            if(this::procoreSubmittals.isInitialized) {
                showModalList(
                    (this),
                    parentFragmentManager,
                    getString(R.string.search_procore_caption),
                    toModalInfo(procoreSubmittals)
                )
            }else{
                toast(requireContext(), getString(R.string.no_result_found))
            }
        }
        requireView().findViewById<LinearLayout>(R.id.driver_selector).setOnClickListener {
            if(this::driverList.isInitialized) {
                showModalList((this), parentFragmentManager, driverSelector, toModalD(driverList))
            }else{
                toast(requireContext(), getString(R.string.no_result_found))
            }
        }
        requireView().findViewById<LinearLayout>(R.id.vehicle_selector).setOnClickListener {
            if(this::vehicleList.isInitialized) {
                showModalList(
                    (this),
                    parentFragmentManager,
                    vehicleSelector,
                    toModalV(vehicleList)
                )
            }else{
                toast(requireContext(), getString(R.string.no_result_found))
            }

        }
        requireView().findViewById<LinearLayout>(R.id.add_driver_selector).setOnClickListener {
            showAddDriverDialog()
        }
        requireView().findViewById<LinearLayout>(R.id.vehicle_info_selector).setOnClickListener {
            showAddVehicleDialog()
        }
        requireView().findViewById<Button>(R.id.back_btn).setOnClickListener {
            // Each list from the previous page is decoded and then encoded again into the bundle.
            // The previous page gets back the same data it sent, alongside what was entered here.
            val mEventList = Gson().fromJson<List<EventFilter>>(arguments?.get("mEventList") as String?, object : TypeToken<List<EventFilter>>() {}.type)
            val mUserTypeList = Gson().fromJson<List<UserTypes>>(arguments?.get("mUserTypeList") as String?,
                object : TypeToken<List<UserTypes>>() {}.type)
            val mPhaseList = Gson().fromJson<List<PhaseDate>>(arguments?.get("mPhaseList") as String?, object : TypeToken<List<PhaseDate>>() {}.type)
            val mDeliveryAreaList = Gson().fromJson<List<StandZone>>(arguments?.get("mDeliveryAreaList") as String?, object : TypeToken<List<StandZone>>() {}.type)
            val mAccessPointList = Gson().fromJson<List<AccessPoint>>(arguments?.get("mAccessPointList") as String?, object : TypeToken<List<AccessPoint>>() {}.type)
            val mVehicleTypeList = Gson().fromJson<List<Vehicles>>(arguments?.get("mVehicleTypeList") as String?, object : TypeToken<List<Vehicles>>() {}.type)
            val mResourceList = Gson().fromJson<List<Resource>>(arguments?.get("mResourceList") as String?, object : TypeToken<List<Resource>>() {}.type)
            val mSelectableDateValues = Gson().fromJson<MutableList<Dates>>(arguments?.get("mSelectableDateValues") as String?, object : TypeToken<MutableList<Dates>>() {}.type)
            // Saving the checklist texts before the bundle is built lets this page restore the
            // answers when the user comes forward again.
            transformFlexibleFormData(true)
            // These keys mirror the ones read in onCreate and setDefaultFieldValues, so this
            // bundle can rebuild this page when it is opened again. mResourceId.first() always has
            // an element because onCreate adds one.
            val bundle = bundleOf("callback" to "back", "mPageTitle"  to arguments?.get("mPageTitle") as String?,
                "pageAction" to pageAction, "mEventId" to mEventId,
                "mEventName"  to arguments?.get("mEventName") as String?, "mEventList"  to Gson().toJson(mEventList),
                "mBookingDescription"  to arguments?.get("mBookingDescription") as String?,
                "mUserTypeId"  to mUserTypeId, "mUserTypeName"  to arguments?.get("mUserTypeName") as String?,
                "mUserTypeList"  to Gson().toJson(mUserTypeList), "mPhaseId"  to arguments?.get("mPhaseId") as Int?,
                "mPhaseName"  to arguments?.get("mPhaseName") as String?, "mPhaseList"  to Gson().toJson(mPhaseList),
                "mDateValue"  to mDateValue, "mDateId"  to mDateId,
                "mSelectableDateValues"  to Gson().toJson(mSelectableDateValues),
                "mCustomBookingDuration"  to mCustomBookingDuration,"mDeliveryAreaId"  to mDeliveryAreaId,
                "mDeliveryAreaName"  to arguments?.get("mDeliveryAreaName") as String?, "mDeliveryAreaList"  to Gson().toJson(mDeliveryAreaList),
                "mAccessPointList"  to Gson().toJson(mAccessPointList), "mVehicleTypeId"  to mVehicleTypeId,
                "mVehicleTypeName"  to arguments?.get("mVehicleTypeName") as String?,"mVehicleTypeList"  to Gson().toJson(mVehicleTypeList),
                "mResourceId"  to mResourceId?.first(), "mResourceName"  to arguments?.get("mResourceName") as String?,
                "mResourceList"  to Gson().toJson(mResourceList), "mDurationId"  to arguments?.get("mDurationId") as Int?,
                "mTimesId"  to mTimesId, "mTimesName"  to arguments?.get("mTimesName") as String?,
                "isResourceOnlyBooking"  to isResourceOnlyBooking, "tenantsList"  to Gson().toJson(tenantsList),
                "mMultipleCheckins"  to mMultipleCheckins,
                "mMultipleCheckinsVal"  to mNumMultipleCheckins,
                "mCompanyName" to requireView().findViewById<EditText>(R.id.company_name).text.toString(),
                "mCompanyEmail" to requireView().findViewById<EditText>(R.id.email).text.toString(),
                "mContactName" to requireView().findViewById<EditText>(R.id.contact_name).text.toString(),
                "mCompanyPhone" to requireView().findViewById<EditText>(R.id.phone).text.toString(),
                "mCompanyDelName" to requireView().findViewById<EditText>(R.id.company_del_name).text.toString(),
                "mCompanyDelEmail" to requireView().findViewById<EditText>(R.id.email_del).text.toString(),
                "mStandName" to requireView().findViewById<EditText>(R.id.stand_name).text.toString(),
                "mStandNumber" to requireView().findViewById<EditText>(R.id.stand_number).text.toString(),
                "mPlateName" to requireView().findViewById<EditText>(R.id.plate_name).text.toString(),
                "mPostCode" to requireView().findViewById<EditText>(R.id.postcode_name).text.toString(),
                "mDriverId" to mDriverId,
                "mDriverName" to mDriverName,
                "mVehicleInfoId" to mVehicleInfoId,
                "mVehicleVrn" to mVehicleVrn,
                "mUseMyDetails" to mUseMyDetails,
                "mUseMyDetailsDeliver" to mUseMyDetailsDeliver,
                "mDriverUnknown" to mDriverUnknown,
                "checklistFormResponse" to Gson().toJson(checklistFormResponse)
            )
            // Goes back to the basic form with the callback marker "back" and the full state.
            navController.navigate(R.id.action_flexibleform_to_basicform, bundle)
        }
        requireView().findViewById<Button>(R.id.submit_btn).setOnClickListener {
            // The button is disabled before any checks. Each path that does not reach
            // createBooking, or that gets a null booking response, must enable it again.
            toggleButton(requireView().findViewById(R.id.submit_btn),false)
            // The field values are copied into the fields used by createBooking before validation,
            // so the request sends exactly what was on screen at the time of the tap.
            mRecipientCompanyName = requireView().findViewById<EditText>(R.id.company_name).text.toString()
            mRecipientContactEmail = requireView().findViewById<EditText>(R.id.email).text.toString()
            mRecipientContactName = requireView().findViewById<EditText>(R.id.contact_name).text.toString()
            mRecipientMobileNumber = requireView().findViewById<EditText>(R.id.phone).text.toString()

            mVehicleCompany = requireView().findViewById<EditText>(R.id.company_del_name).text.toString()
            mVehicleCompanyEmail = requireView().findViewById<EditText>(R.id.email_del).text.toString()
            mStandName = requireView().findViewById<EditText>(R.id.stand_name).text.toString()
            mStand = requireView().findViewById<EditText>(R.id.stand_number).text.toString()
            mPlateName = requireView().findViewById<EditText>(R.id.plate_name).text.toString()
            postcode = requireView().findViewById<EditText>(R.id.postcode_name).text.toString()
            var hasError = false
            // firstError is overwritten by each failed check in turn. It ends up holding the last
            // invalid field found.
            var firstError: View? = null

            // All four recipient fields are checked independently, so every empty one gets its own
            // error mark in a single pass.
            if(!hideRecipientCompany) {
                if (mRecipientCompanyName.isNullOrEmpty()) {
                    val editText = requireView().findViewById<EditText>(R.id.company_name)
                    editText.error = translations?.SH_fieldRequired.toString()
                    firstError = requireView().findViewById<EditText>(R.id.company_name)
                    hasError = true
                }

                if (mRecipientContactEmail.isNullOrEmpty()) {
                    val editText = requireView().findViewById<EditText>(R.id.email)
                    editText.error = translations?.SH_fieldRequired.toString()
                    firstError = requireView().findViewById<EditText>(R.id.email)
                    hasError = true
                }

                if (mRecipientContactName.isNullOrEmpty()) {
                    val editText = requireView().findViewById<EditText>(R.id.contact_name)
                    editText.error = translations?.SH_fieldRequired.toString()
                    firstError = requireView().findViewById<EditText>(R.id.contact_name)
                    hasError = true
                }

                if (mRecipientMobileNumber.isNullOrEmpty()) {
                    val editText = requireView().findViewById<EditText>(R.id.phone)
                    editText.error = translations?.SH_fieldRequired.toString()
                    firstError = requireView().findViewById<EditText>(R.id.phone)
                    hasError = true
                }
            }

            // The else-if flags only one field per pass. If both delivering fields are empty, only
            // the company name is marked; the email is marked on the next attempt.
            if(!hideDeliveringCompany) {
                if (mVehicleCompany.isNullOrEmpty()) {
                    val editText = requireView().findViewById<EditText>(R.id.company_del_name)
                    editText.error = translations?.SH_fieldRequired.toString()
                    firstError = requireView().findViewById<EditText>(R.id.company_del_name)
                    hasError = true
                } else if (mVehicleCompanyEmail.isNullOrEmpty()) {
                    val editText = requireView().findViewById<EditText>(R.id.email_del)
                    editText.error = translations?.SH_fieldRequired.toString()
                    firstError = requireView().findViewById<EditText>(R.id.email_del)
                    hasError = true
                }
            }

            // The stand number is checked before the stand name, and as with the delivering
            // company, at most one of the two is flagged per attempt.
            if(useStandName) {
                if (mStand.isNullOrEmpty()) {
                    val editText = requireView().findViewById<EditText>(R.id.stand_number)
                    editText.error = translations?.SH_fieldRequired.toString()
                    firstError = requireView().findViewById<EditText>(R.id.stand_number)
                    hasError = true
                } else if (mStandName.isNullOrEmpty()) {
                    val editText = requireView().findViewById<EditText>(R.id.stand_name)
                    editText.error = translations?.SH_fieldRequired.toString()
                    firstError = requireView().findViewById<EditText>(R.id.stand_name)
                    hasError = true
                }
            }

            // A driver is required only when the driver section is shown and "driver unknown" is
            // not checked.
            if(!hideDriver && !mDriverUnknown && mDriverId==null){
                showDialog(requireContext(), getString(R.string.field_required), getString(R.string.driver_info_required), {})
            }

            if(specifyVehicleInfo && mVehicleInfoId==null){
                showDialog(requireContext(), getString(R.string.field_required), getString(R.string.vehicle_info_required), {})
            }

            if(!hidePostCode) {
                if (postcode.isNullOrEmpty()) {
                    val editText = requireView().findViewById<EditText>(R.id.postcode_name)
                    editText.error = translations?.SH_fieldRequired.toString()
                    firstError = requireView().findViewById<EditText>(R.id.postcode_name)
                    hasError = true

                }
            }

            // A required checklist question counts as missing when its view is empty or still
            // shows the question title. It is flagged only if its wrapper is visible, so hidden
            // popup questions never block a submit.
            if (this::flexibleFormResponse.isInitialized) {
                flexibleFormResponse.forEach { datum ->
                    datum.questions?.forEach {
                        val requiredTag = "${datum.id}_${it.id}"

                        // `it.required!!` throws if the flag is null. The `is View` test skips
                        // questions whose view is not found under the tag.
                        if (it.required!! && this::rootView.isInitialized && rootView.findViewWithTag<View>(requiredTag) is View) {
                            val tv = rootView.findViewWithTag<View>(requiredTag) as TextView
                            val textVisibility = rootView.findViewWithTag<View>("FRM_QST_${requiredTag}") as View
                            // For example, an unanswered choice label still reads its question
                            // text, such as "Site induction done?", so it matches `it.text` and is
                            // treated as empty.
                            if (tv.text.isNullOrEmpty() || tv.text == it.text) {
                                if(textVisibility.visibility == View.VISIBLE) {
                                    tv.error = translations?.SH_fieldRequired.toString() // Show error message

                                    firstError = tv

                                    hasError = true
                                }
                            }
                        }
                    }
                }
            }

            if (hasError) {
                // Focus the invalid item found last
                firstError?.requestFocus()
                toggleButton(requireView().findViewById(R.id.submit_btn),true)
            } else {
                // The checklist is serialized only after validation passes. checkListForm then
                // holds one entry per form for createBooking.
                transformFlexibleFormData()
                var plateName = mPlateName
                // With vehicle records enabled, the plate sent is the chosen vehicle's VRN.
                // Otherwise the typed plate is sent and any vehicle id is cleared. For example,
                // typing "AB12" with the setting off sends "AB12" and no vehicle id.
                if(specifyVehicleInfo){
                    plateName = mVehicleVrn
                }
                else{
                    mVehicleInfoId = null
                }
                // The argument order must match the view model's createBooking signature. The
                // multiple check-in count falls back to "0" when the option is off.
                viewModel.createBooking(
                    pageAction, mEventId,
                    mDateId, mDateValue,
                    mJourneyType, if(mMultipleCheckins) mNumMultipleCheckins else "0",
                    mRecipientCompanyName,
                    mRecipientContactEmail, mRecipientContactName, mRecipientMobileNumber,
                    mDeliveryAreaId, mTimesId, mDriverUnknown, mUserTypeId, mVehicleTypeId,
                    mVehicleCompany, mVehicleCompanyEmail, mVehicleInfoId, mDriverId, mforkLift, mGoodsLift,
                    mHoist, mMainLift, mManLift, mPorter, mResourceId,
                    isResourceOnlyBooking, plateName, mStand,
                    mStandName, mCustomBookingDuration, procoreProjectId, mProcoreSubmittalId, mProcoreSubmittalName,
                    checkListForm, enableStandZone)
            }

        }
    }

    private fun transformFlexibleFormData(saveResponse: Boolean = false) {
        // The checklist is only serialized once its definition has arrived. Before that,
        // checkListForm keeps whatever it last held.
        if (!::flexibleFormResponse.isInitialized) return
        val flexibleResponseList = flexibleFormResponse
        // Saving replaces the display-text snapshot rather than adding to it, so each back
        // navigation carries only the current answers.
        if (saveResponse) checklistFormResponse = arrayListOf()
        checkListForm.clear()
        flexibleResponseList.forEach {
            val formCheckListData = ChecklistFormJson()
            formCheckListData.form = it.id
            val answers = arrayListOf<ChecklistAnswers>()

            val formResponseData = ChecklistBookingResponse()
            val answerResponse = arrayListOf<ChecklistAnswer>()
            if (saveResponse) formResponseData.form = it.id
            it.questions?.forEach { ques ->
                if (ques.fieldType != null && ques.fieldType == 1) {
                    if(::rootView.isInitialized){
                        val key = "${it.id}_${ques.id}"
                        if (rootView.findViewWithTag<View>(key) is EditText) {
                            val editTextView = rootView.findViewWithTag<EditText>(key)
                            val content = editTextView.text
                            if (!content.isNullOrEmpty() && content.toString() != ques.text)
                                answers.add(ChecklistAnswers(ques.id, content.toString()))
                        }
                    }
                } else {
                    // List answers come from flexibleFormData and are matched by question id only.
                    // For example, entry (4, 9, 31) adds answer (9, 31) to whichever form has
                    // question 9.
                    val ans = flexibleFormData.firstOrNull { que ->
                        ques.id == que.questionId
                    }
                    ans?.let { chk ->
                        answers.add(ChecklistAnswers(chk.questionId, chk.answerId))
                    }
                }
                // The snapshot stores what each question view shows, typed text or chosen label
                // alike, except when it is empty or still the question title. This matches how
                // setFlexibleFormDefaultData reads it back.
                if(saveResponse) {
                    if(::rootView.isInitialized){
                        val key = "${it.id}_${ques.id}"
                        if (rootView.findViewWithTag<View>(key) is TextView) {
                            val textView = rootView.findViewWithTag<TextView>(key)
                            val textContent = textView.text
                            if (!textContent.isNullOrEmpty() && textContent.toString() != ques.text)
                                answerResponse.add(
                                        ChecklistAnswer(null, ques.id,
                                        textContent.toString())
                                )
                        }
                    }
                }
            }
            formCheckListData.answers = answers
            checkListForm.add(formCheckListData)
            // Every form gets an entry in both lists, even one with no answers, so the serialized
            // checklist always covers every form in the definition.
            if(saveResponse) {
                formResponseData.answers = answerResponse
                checklistFormResponse.add(formResponseData)
            }
        }
    }

    private fun showAddVehicleDialog() {
        // The activity's content view is only the parent used for layout parameters, since
        // attachToRoot is false. The `!!` throws if the fragment is no longer attached.
        val viewGroup = activity?.findViewById<ViewGroup>(android.R.id.content)!!
        val dialogView = LayoutInflater.from(context).inflate(R.layout.add_vehicle_modal, viewGroup, false)
        val builder = AlertDialog.Builder(context)
        //setting view to alert dialog
        builder.setView(dialogView)

        // create and show the alert dialog
        val alertDialog = builder.create()
        alertDialog.show()
        // Captions, hint styling and button texts are applied after show(), so the dialog appears
        // first and its texts are filled in right after.
        dialogView.findViewById<TextView>(R.id.vehicle_modal_title).text = "${translations?.m_AD_AddVehicle.toString()}"

        dialogView.findViewById<TextView>(R.id.license_plate_caption).text = "${translations?.m_VEHICLE_DETAILS_vrn.toString()} * :"
        dialogView.findViewById<TextView>(R.id.vehicle_make_caption).text = "${translations?.m_VEHICLE_DETAILS_make.toString()} :"
        dialogView.findViewById<TextView>(R.id.vehicle_model_caption).text = "${translations?.m_VEHICLE_DETAILS_model.toString()} :"
        dialogView.findViewById<TextView>(R.id.vehicle_color_caption).text = "${translations?.m_VEHICLE_DETAILS_color.toString()} :"

        dialogView.findViewById<EditText>(R.id.license_plate).setRoundedStrokeBackground(10F, null, 2, R.color.colorGrey)
        dialogView.findViewById<EditText>(R.id.vehicle_make).setRoundedStrokeBackground(10F, null, 2, R.color.colorGrey)
        dialogView.findViewById<EditText>(R.id.vehicle_model).setRoundedStrokeBackground(10F, null, 2, R.color.colorGrey)
        dialogView.findViewById<EditText>(R.id.vehicle_color).setRoundedStrokeBackground(10F, null, 2, R.color.colorGrey)

        dialogView.findViewById<TextView>(R.id.vehicle_asterisk_field).text = "* ${translations?.ASTERIX_FIELDS.toString()}"

        dialogView.findViewById<Button>(R.id.vehicle_save_btn).text = translations?.m_SMS_Save.toString()
        dialogView.findViewById<Button>(R.id.vehicle_close_btn).text = translations?.m_SMS_Close.toString()

        dialogView.findViewById<Button>(R.id.vehicle_save_btn).setRoundedStrokeBackground(15F, R.color.drop_down_bg)
        dialogView.findViewById<Button>(R.id.vehicle_close_btn).setRoundedStrokeBackground(15F, R.color.line_grey)

        //setting cancel listener
        val cancelListener = View.OnClickListener { alertDialog.cancel() }
        dialogView.findViewById<Button>(R.id.vehicle_close_btn).setOnClickListener(cancelListener)

        //setting save listener
        val saveListener = object : View.OnClickListener {
            override fun onClick(view: View) {
                var focusView: View? = null
                var cancel = false

                // Reset errors.
                dialogView.findViewById<EditText>(R.id.license_plate).error = null
                dialogView.findViewById<EditText>(R.id.vehicle_make).error = null
                dialogView.findViewById<EditText>(R.id.vehicle_model).error = null
                dialogView.findViewById<EditText>(R.id.vehicle_color).error = null

                // Store values at the time of the save attempt.
                val licensePlateStr = dialogView.findViewById<EditText>(R.id.license_plate).text.toString()
                val vehicleMakeStr = dialogView.findViewById<EditText>(R.id.vehicle_make).text.toString()
                val vehicleModelStr = dialogView.findViewById<EditText>(R.id.vehicle_model).text.toString()
                val vehicleColorStr = dialogView.findViewById<EditText>(R.id.vehicle_color).text.toString()

                // check for empty
                if(licensePlateStr.isEmpty()) {
                    dialogView.findViewById<EditText>(R.id.license_plate).error = "${translations?.SH_fieldRequired.toString()}"
                    focusView = dialogView.findViewById(R.id.license_plate)
                    cancel = true
                }

                if (cancel) {
                    // There was an error; don't add the vehicle and focus the first
                    // form field with an error.
                    focusView?.requestFocus()
                } else {
                    // close the dialog and add the vehicle
                    alertDialog.cancel()
                    // The new vehicle does not come back from this call. It arrives later through
                    // the vehicleResponse observer, which selects it and adds it to vehicleList.
                    viewModel.addVehicle(context!!, licensePlateStr, vehicleMakeStr, vehicleModelStr, vehicleColorStr)
                }
            }
        }

        dialogView.findViewById<Button>(R.id.vehicle_save_btn).setOnClickListener(saveListener)
    }

    private fun showAddDriverDialog() {
        // The content root serves only as the inflate parent for layout parameters. The `!!`
        // throws when the fragment has no activity.
        val root = activity?.findViewById<ViewGroup>(android.R.id.content)!!

        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.add_driver_modal, root, false)

        val builder = AlertDialog.Builder(context)
        builder.setView(dialogView)

        val dialog = builder.create()
        dialog.show()

        dialogView.findViewById<TextView>(R.id.driver_modal_title).text =
            translations?.m_AD_AddDriver.toString()

        // These captions use string templates without toString(), so a missing dictionary shows
        // the text of null followed by the asterisk marker.
        dialogView.findViewById<TextView>(R.id.driver_first_name_caption).text =
            "${translations?.m_SMS_DriverName} * :"

        dialogView.findViewById<TextView>(R.id.driver_last_name_caption).text =
            "${translations?.m_SMS_DriverLastName} * :"

        dialogView.findViewById<TextView>(R.id.driver_last_mobile_caption).text =
            "${translations?.m_SMS_MobileNumber} * :"

        dialogView.findViewById<TextView>(R.id.driver_license_caption).text =
            "${translations?.m_SMS_DriveLicenceNumber} * :"

        dialogView.findViewById<EditText>(R.id.driver_first_name).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)
        dialogView.findViewById<EditText>(R.id.driver_last_name).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)
        dialogView.findViewById<EditText>(R.id.driver_mobile).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)
        dialogView.findViewById<EditText>(R.id.driver_license).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)

        dialogView.findViewById<TextView>(R.id.driver_asterisk_field).text =
            "* ${translations?.ASTERIX_FIELDS}"

        dialogView.findViewById<Button>(R.id.save_btn).text =
            translations?.m_SMS_Save.toString()

        dialogView.findViewById<Button>(R.id.close_btn).text =
            translations?.m_SMS_Close.toString()

        dialogView.findViewById<Button>(R.id.save_btn).setRoundedStrokeBackground(15f, R.color.drop_down_bg)
        dialogView.findViewById<Button>(R.id.close_btn).setRoundedStrokeBackground(15f, R.color.line_grey)

        dialogView.findViewById<Button>(R.id.close_btn).setOnClickListener { dialog.cancel() }

        dialogView.findViewById<Button>(R.id.save_btn).setOnClickListener {
            val firstNameInput = dialogView.findViewById<EditText>(R.id.driver_first_name)
            firstNameInput.error = null
            val lastNameInput = dialogView.findViewById<EditText>(R.id.driver_last_name)
            lastNameInput.error = null
            val mobileInput = dialogView.findViewById<EditText>(R.id.driver_mobile)
            mobileInput.error = null
            val licenceInput = dialogView.findViewById<EditText>(R.id.driver_license)
            licenceInput.error = null

            val firstName = firstNameInput.text.toString()
            val lastName = lastNameInput.text.toString()
            val mobile = mobileInput.text.toString()
            val licence = licenceInput.text.toString()

            // Only the first empty field is flagged and focused
            var focusView: EditText? = null

            // All four driver fields are required. For example, if both the last name and the
            // mobile are empty, only the last name gets an error on this tap.
            when {
                firstName.isEmpty() -> {
                    firstNameInput.error = translations?.SH_fieldRequired.toString()
                    focusView = firstNameInput
                }

                lastName.isEmpty() -> {
                    lastNameInput.error = translations?.SH_fieldRequired.toString()
                    focusView = lastNameInput
                }

                mobile.isEmpty() -> {
                    mobileInput.error = translations?.SH_fieldRequired.toString()
                    focusView = mobileInput
                }

                licence.isEmpty() -> {
                    licenceInput.error = translations?.SH_fieldRequired.toString()
                    focusView = licenceInput
                }
            }

            if (focusView != null) {
                focusView.requestFocus()
            } else {
                dialog.cancel()
                // The new driver comes back through the driverResponse observer, which selects it
                // and adds it to driverList.
                viewModel.addDriver(context!!, firstName, lastName, mobile, licence)
            }
        }
    }

    private fun toModalD(drivers: List<Driver>): List<Modal> {
        // Drivers with no first name are left out of the list. Each label is the first and last
        // name joined by a space, and the driver id travels back as the modal id.
        return drivers.filter { !it.name.isNullOrEmpty() }.map { driver -> Modal(driver.id, "${driver.name} ${driver.lastname}") }
    }

    private fun toModalV(vehicles: List<Vehicle>): List<Modal> {
        // Vehicles with no VRN are left out, because the VRN is both the label shown and the value
        // that becomes mVehicleVrn.
        return vehicles.filter { !it.vrn.isNullOrEmpty() }.map { vehicle -> Modal(vehicle.id, vehicle.vrn) }
    }

    // Tenants have no id of their own, so their list position is used instead
    private fun toModal(tenants: List<Tenant>): List<Modal> {
        // indexOf returns the first matching position, so the id comes from list order.
        // onActivityResult does not use this id; it finds the tenant by name.
        return tenants.map { modal -> Modal(tenants.indexOf(modal), modal.name) }
    }

    private fun toModalInfo(submittals: List<ProcoreSubmittals>): List<Modal> {
        // The submittal id and title become mProcoreSubmittalId and mProcoreSubmittalName when one
        // is picked.
        return submittals.map { modal -> Modal(modal.id, modal.title) }
    }

    private fun List<ChecklistAnswer>.toModalPage(): List<Modal> {
        // Each answer's id and text travel together. onActivityResult shows the text and stores
        // the id in flexibleFormData.
        return this.map { modal -> Modal(modal.id, modal.value) }
    }

    private fun setPageTitle() {
        // Every access goes through `?.`, so a host activity without these header views is left
        // unchanged instead of throwing.
        val pageTitle = activity?.findViewById<TextView>(R.id.page_title)
        pageTitle?.visibility = View.VISIBLE
        pageTitle?.text = translations?.BE_step_1_title.toString()
        activity?.findViewById<TextView>(R.id.venue_title)?.visibility = View.GONE
        activity?.findViewById<ImageView>(R.id.app_logo)?.visibility = View.VISIBLE
        activity?.findViewById<ImageView>(R.id.app_close_btn)?.visibility = View.GONE
    }

    private fun setUIElements() {
        // `view!!` requires the fragment view to exist, which holds because this runs from
        // onViewCreated.
        view!!.findViewById<EditText>(R.id.company_name).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)
        view!!.findViewById<EditText>(R.id.contact_name).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)
        view!!.findViewById<EditText>(R.id.email).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)
        view!!.findViewById<EditText>(R.id.phone).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)
        view!!.findViewById<EditText>(R.id.company_del_name).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)
        view!!.findViewById<EditText>(R.id.email_del).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)
        view!!.findViewById<EditText>(R.id.stand_number).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)
        view!!.findViewById<EditText>(R.id.stand_name).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)
        view!!.findViewById<EditText>(R.id.plate_name).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)
        view!!.findViewById<EditText>(R.id.postcode_name).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)
        view!!.findViewById<Button>(R.id.back_btn).setRoundedStrokeBackground(20f, null, 2, R.color.drop_down_bg)
        view!!.findViewById<Button>(R.id.submit_btn).setRoundedStrokeBackground(20f, R.color.drop_down_bg, 2, R.color.drop_down_bg)
    }

    private fun displayUIFromSettings(){
        // Each venue flag maps onto one container's visibility. Hidden sections are also skipped
        // by the matching checks in submit, except the stand section, whose check follows
        // useStandName directly.
        if(showTenantsList){
            requireView().findViewById<LinearLayout>(R.id.subcontractor_selector).visibility = View.VISIBLE
        }else{
            requireView().findViewById<LinearLayout>(R.id.subcontractor_selector).visibility = View.GONE
        }

        if(hideDeliveringCompany){
            requireView().findViewById<LinearLayout>(R.id.delivering_company_holder).visibility = View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.delivering_company_holder).visibility = View.VISIBLE
        }

        if(hideRecipientCompany){
            requireView().findViewById<LinearLayout>(R.id.recipient_company_section).visibility = View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.recipient_company_section).visibility = View.VISIBLE
        }

        if(useStandName){
            requireView().findViewById<LinearLayout>(R.id.stand_details_holder).visibility = View.VISIBLE
        }else{
            requireView().findViewById<LinearLayout>(R.id.stand_details_holder).visibility = View.GONE
        }

        if(hideDriver){
            requireView().findViewById<LinearLayout>(R.id.driver_holder).visibility = View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.driver_holder).visibility = View.VISIBLE
        }

        // With vehicle records enabled, the user picks or adds a vehicle and the free-text plate
        // is hidden. Otherwise only the plate field shows, under a "comments" caption. Submit
        // picks the plate source by the same flag.
        if(specifyVehicleInfo){
            requireView().findViewById<TextView>(R.id.vehicle_info_caption).text = context?.getString(R.string.title_vehicle).toString()
            requireView().findViewById<LinearLayout>(R.id.vehicle_info_selector).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.vehicle_selector_caption).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.vehicle_selector).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.plate_holder).visibility = View.GONE
        }else{
            requireView().findViewById<TextView>(R.id.vehicle_info_caption).text = context?.getString(R.string.comments).toString()
            requireView().findViewById<LinearLayout>(R.id.vehicle_info_selector).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.vehicle_selector_caption).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.vehicle_selector).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.plate_holder).visibility = View.VISIBLE
        }

        if(hidePostCode){
            requireView().findViewById<LinearLayout>(R.id.journey_holder).visibility = View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.journey_holder).visibility = View.VISIBLE
        }

        // The checklist container is hidden when checklists are off. In that case no definition is
        // requested, so the container also stays empty.
        if(enableCheckList){
            requireView().findViewById<LinearLayout>(R.id.flexible_form_parent).visibility = View.VISIBLE
        }else{
            requireView().findViewById<LinearLayout>(R.id.flexible_form_parent).visibility = View.GONE
        }


    }

    private fun toggleUseDetailsSubContractor(){
        // Turning the switch on fills the recipient fields from the stored user. Turning it off
        // clears all four fields, including anything typed or filled from a tenant.
        requireView().findViewById<SwitchCompat>(R.id.useMyDetails).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                requireView().findViewById<EditText>(R.id.company_name).setText(prefs.user?.company.toString())
                requireView().findViewById<EditText>(R.id.contact_name).setText("${prefs.user?.firstName} ${prefs.user?.lastName}")
                requireView().findViewById<EditText>(R.id.email).setText(prefs.user?.email.toString())
                requireView().findViewById<EditText>(R.id.phone).setText(prefs.user?.mobile.toString())
                mUseMyDetails = true
            }else{
                requireView().findViewById<EditText>(R.id.company_name).setText("")
                requireView().findViewById<EditText>(R.id.contact_name).setText("")
                requireView().findViewById<EditText>(R.id.email).setText("")
                requireView().findViewById<EditText>(R.id.phone).setText("")
                mUseMyDetails = false
            }
        }

        // The delivering-company switch works the same way but covers only the company name and
        // email.
        requireView().findViewById<SwitchCompat>(R.id.useMyDetailsDeliver).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                requireView().findViewById<EditText>(R.id.company_del_name).setText(prefs.user?.company.toString())
                requireView().findViewById<EditText>(R.id.email_del).setText(prefs.user?.email.toString())
                mUseMyDetailsDeliver = true
            }else{
                requireView().findViewById<EditText>(R.id.company_del_name).setText("")
                requireView().findViewById<EditText>(R.id.email_del).setText("")
                mUseMyDetailsDeliver = false
            }
        }

        // Tapping anywhere on the row flips the checkbox. The checkbox's own listener then updates
        // mDriverUnknown and shows the information dialog.
        requireView().findViewById<LinearLayout>(R.id.driver_unknown_parent).setOnClickListener {
            requireView().findViewById<CheckBox>(R.id.driver_unknown_check).isChecked = !requireView().findViewById<CheckBox>(R.id.driver_unknown_check).isChecked
        }

        requireView().findViewById<CheckBox>(R.id.driver_unknown_check).setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                mDriverUnknown = true
                popDriverInformation()
            }else{
                mDriverUnknown = false
            }
        }
    }

    private fun popDriverInformation() {

        // The information dialog can only be closed with its OK button, since it is not
        // cancelable.
        val builder = AlertDialog.Builder(context)
        val alert = builder.create()
        alert.show()
        builder.setTitle(getString(R.string.driver_information))
      .setCancelable(false)
      .setMessage(getText(R.string.driver_information_message))
      .setPositiveButton(getString(R.string.ok), DialogInterface.OnClickListener { _, _ -> alert.dismiss() })
        val popAlert = builder.create()
        popAlert.show()
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are routed by comparing the returned title with each selector title. A result
        // whose title matches none of them changes no selector, but it can still be a checklist
        // answer below.
        val title = data?.getStringExtra("title")
        val responseData: Modal? = data?.getParcelableExtra("responseData")
        if(responseData != null){
            // Picking a tenant copies that tenant's contact details into the recipient fields,
            // looking the tenant up by the chosen name.
            if(title == contractorSelector){
                mSubcontactor = responseData.name
                requireView().findViewById<TextView>(R.id.subcontractor_value).text = mSubcontactor
                requireView().findViewById<TextView>(R.id.subcontractor_value).setTextColor(
                    context?.let {
                        ContextCompat.getColor(
                            it, R.color.colorBlack
                        )
                    }!!)
                mSubcontactor?.let { populateContractorDetails(it) }
            }else if( title == vehicleSelector){
                // The modal id becomes the vehicle id sent with the booking, and the modal name
                // becomes the VRN used as the plate.
                mVehicleInfoId = responseData.id
                mVehicleVrn = responseData.name
                requireView().findViewById<TextView>(R.id.vehicle_value).text = responseData.name
                requireView().findViewById<TextView>(R.id.vehicle_value).setTextColor(
                    context?.let {
                        ContextCompat.getColor(
                            it, R.color.colorBlack
                        )
                    }!!)
            }else if(title == driverSelector){
                mDriverId = responseData.id
                mDriverName = responseData.name
                requireView().findViewById<TextView>(R.id.driver_value).text = responseData.name
                requireView().findViewById<TextView>(R.id.driver_value).setTextColor(
                    context?.let {
                        ContextCompat.getColor(
                            it, R.color.colorBlack
                        )
                    }!!)

            }else if(title == getString(R.string.search_procore_caption)){
                mProcoreSubmittalId = responseData.id
                mProcoreSubmittalName = responseData.name
                requireView().findViewById<TextView>(R.id.procore_value).text = responseData.name
                requireView().findViewById<TextView>(R.id.procore_value).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack))
            }

            // `data!!` cannot fail here because responseData was read from data. Checklist results
            // are recognised by carrying both the formId and questionId extras.
            if(data!!.hasExtra("formId") && data.hasExtra("questionId")){
                val formId = data.getIntExtra("formId", 0)
                val questionId = data.getIntExtra("questionId", 0)
                if(this::rootView.isInitialized){
                    if(rootView.findViewWithTag<View>("${formId}_$questionId") is TextView){
                        val answerView = rootView.findViewWithTag<View>("${formId}_$questionId") as TextView
                        answerView.text = responseData.name
                        answerView.setTextColor( context?.let {
                            ContextCompat.getColor(
                                it, R.color.colorBlack
                            )
                        }!!)
                        answerView.error = null
                        // one answer is kept per question: update it if present, otherwise add it
                        val exists =  findObjectByValues(formId, questionId, flexibleFormData)
                        // Keeps one entry per question. For example, choosing "No" (id 32) after
                        // "Yes" (id 31) for form 4 question 9 replaces (4, 9, 31) with (4, 9, 32).
                        if(exists){
                            updateObjectByValues(formId, questionId, responseData.id!!, flexibleFormData)
                        }else{
                            flexibleFormData.add(ChecklistFormData(formId, questionId, responseData.id))
                        }
                        // Rules are evaluated after the answer is stored and shown, because they
                        // read the answered view's current text.
                        applyFlexibleFormRules(formId, questionId, responseData.id!!, responseData.name!!)
                    }
                }
            }
        }

    }

    private fun compareWithOperator(valLeft: String?, valRight: String?, operator: String): Boolean{
        // Both values must be non-empty; otherwise, and for any unrecognised operator, the result
        // is false. The ordering operators compare strings character by character, so "10" < "9"
        // is true.
        if((!valLeft.isNullOrEmpty()) && (!valRight.isNullOrEmpty())){
            when(operator){
                "=="->{
                    if(valLeft == valRight) return true
                }
                "!="->{
                    if(valLeft != valRight) return true
                }
                "<="->{
                    if(valLeft <= valRight) return true
                }
                ">="->{
                    if(valLeft >= valRight) return true
                }
                "Contains"->{
                    // The condition value is the left operand. "Contains" therefore asks whether
                    // the condition's value contains the current answer; "Yes" contains "Ye", for
                    // example.
                    if(valLeft.contains(valRight)) return true
                }
                "Does not Contains"->{
                    if(!valLeft.contains(valRight)) return true
                }
                "<"->{
                    if(valLeft < valRight) return true
                }
                ">"->{
                    if(valLeft > valRight) return true
                }
            }
        }
        return false
    }

    /// apply flexible form rules
    private fun applyFlexibleFormRules(formId: Int, questionId: Int, answerId: Int, answerValue: String) {

        // Only the rules of the form just answered are evaluated, and every one of them is run
        // again on each answer, whichever question it watches.
        if (this::flexibleFormResponse.isInitialized) {

            val flexibleForm = flexibleFormResponse.find { it.id == formId }

            if (flexibleForm != null && flexibleForm.rules != null) {

                val rules = flexibleForm.rules

                for (rule in rules!!) {
                    val conditions = rule.conditions

                    if (conditions != null && conditions.isNotEmpty()) {

                        // Only the first condition of each rule is used. Any further conditions in
                        // the list have no effect.
                        val condition: ChecklistConditions = conditions!![0]
                        var popupQuestionView: View? = null
                        var popupQuestionAnswer: TextView? = null
                        var answerCurrentValue: String? = null

                        if (this::rootView.isInitialized) {

                            // A lookup that finds no view returns null, which fails the `is` test.
                            // The popup view, popup answer and current value then stay null.
                            if (rootView.findViewWithTag<View>("FRM_QST_" + formId + "_" + rule.action?.popupQuestion) is View) {

                                popupQuestionView = rootView.findViewWithTag("FRM_QST_" + formId + "_" + rule.action?.popupQuestion)
                            }

                            if (rootView.findViewWithTag<View>("" + formId + "_" + rule.action?.popupQuestion) is TextView) {

                                popupQuestionAnswer = rootView.findViewWithTag("" + formId + "_" + rule.action?.popupQuestion)
                            }

                            // The current value is whatever the watched question shows. For an
                            // unanswered choice that is its question title, which is compared like
                            // any other answer.
                            if (rootView.findViewWithTag<View>(formId.toString() + "_" + condition.question) is TextView) {

                                val textView: TextView = rootView.findViewWithTag(formId.toString() + "_" + condition.question)
                                answerCurrentValue = textView.text.toString()
                            }
                        }

                        // `condition.value!!` and `condition.operator!!` throw if the rule omits
                        // them. A null current value makes the comparison false, so the popup
                        // question is hidden.
                        if (compareWithOperator(condition.value!!, answerCurrentValue, condition.operator!!)) {

                            if (rule.action != null) {

                                val action: ChecklistAction? = rule.action

                                // A match shows the popup question's wrapper, and validation
                                // starts treating that question as required if it is marked so.
                                if (action != null && action.showPopupQuestion!! && popupQuestionView != null) {

                                    popupQuestionView.visibility = View.VISIBLE
                                }

                                if (rule.action!!.showPopupText!!) {

                                    val question: Int? = condition.question

                                    // The popup text is shown only when the rule watches the
                                    // question just answered. Re-running the other rules of the
                                    // form therefore raises no dialog for them.
                                    if (question != null && question == questionId) {

                                        val caption: String = getString(R.string.popup_caption)
                                        showDialog(context!!, caption, rule.action!!.popupText.toString()) {}
                                    }
                                }
                            }
                        } else {

                            if (rule.action != null) {

                                val action: ChecklistAction? = rule.action

                                // A failed condition hides the popup question, empties its text
                                // and drops its stored answer. For example, a rule "question 9 ==
                                // Yes" on form 4 with popup question 12 removes (4, 12, …) when
                                // the answer changes to "No".
                                if (action != null && action.showPopupQuestion!!) {

                                    popupQuestionView?.visibility = View.GONE
                                    popupQuestionAnswer?.text = ""

                                    if (rule.action?.popupQuestion != null) {

                                        removeObjectAtIndex(formId, rule.action?.popupQuestion!!, flexibleFormData)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun removeObjectAtIndex(formId: Int, questionId: Int, data: MutableList<ChecklistFormData>) {

        // Removes only the first entry for the pair. Because updates replace entries and additions
        // check first, at most one entry exists per pair anyway.
        val index = data.indexOfFirst { it.formId == formId && it.questionId == questionId }

        if (index >= 0) {

            data.removeAt(index)
        }
    }

    /**
     * This replaces an existing entry and does nothing if there is none. Callers check with
     * findObjectByValues first and add the entry themselves when it is missing.
     */
    private fun updateObjectByValues(formId: Int, questionId: Int, answerId: Int, data: MutableList<ChecklistFormData>) {

        val index = data.indexOfFirst { it.formId == formId && it.questionId == questionId }

        if (index >= 0) {

            data[index] = ChecklistFormData(formId, questionId, answerId)
        }
    }

    private fun findObjectByValues(formId: Int, questionId: Int, data: MutableList<ChecklistFormData>): Boolean {

        // The answer id is ignored; only the form and question pair is checked.
        val index = data.indexOfFirst { it.formId == formId && it.questionId == questionId }

        return index >= 0
    }

    /// populate contractor's details
    @SuppressLint("SetTextI18n")
    private fun populateContractorDetails(name: String) {

        // The first tenant with this exact name is used. If none matches, the fields are left as
        // they are.
        val tenant = tenantsList.find { it.name == name }
        if (tenant != null){

            view!!.findViewById<EditText>(R.id.company_name).setText(tenant.name.toString( ))
            view!!.findViewById<EditText>(R.id.contact_name).setText(tenant.pocName.toString( ))
            view!!.findViewById<EditText>(R.id.email).setText(tenant.pocEmail.toString( ))
            view!!.findViewById<EditText>(R.id.phone).setText(tenant.pocPhone.toString( ))
        }
    }

    /**
     * Makes the whole window ignore touches while a request runs. onSuccess or onFailure must
     * follow to clear the flag; `view!!` requires the view to still exist when the callback
     * arrives.
     */
    override fun onStarted() {

        // onStarted callback
        view!!.findViewById<ProgressBar>(R.id.progress_bar)?.show()
        activity?.window?.setFlags(FLAG_NOT_TOUCHABLE, FLAG_NOT_TOUCHABLE)
    }

    /**
     * Clears the touch block set by onStarted. Navigation on a created booking happens in the
     * bookingResponse observer, not here.
     */
    override fun onSuccess(message: String?) {

        // onSuccess callback
        view!!.findViewById<ProgressBar>(R.id.progress_bar)?.hide()
        activity?.window?.clearFlags(FLAG_NOT_TOUCHABLE)
    }

    /**
     * Unblocks the window and shows the failure message in a snackbar. A failure message is
     * passed, unlike onSuccess, where the message is optional.
     */
    override fun onFailure(message: String) {

        // onFailure callback
        view!!.findViewById<ProgressBar>(R.id.progress_bar)?.hide()
        activity?.window?.clearFlags(FLAG_NOT_TOUCHABLE)
        view!!.findViewById<CoordinatorLayout>(R.id.root_layout)?.snackbar(message)
    }
}
