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

class FlexibleFormFragment : Fragment(), BookingListener, KodeinAware {

    override val kodein by kodein()
    private val factory: MakeBookingViewModelFactory by instance()
    private val prefs: PreferenceProvider by instance()

    private lateinit var viewModel: MakeBookingViewModel
    private lateinit var rootView: View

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
     * onCreate always adds exactly one entry from the mResourceId argument. When that argument is
     * absent, the entry is null rather than the list staying empty.
     */
    private var mResourceId  = mutableListOf<Int?>()
    private var mTimesId: Int? = null
    private var mInventoryAdd  = mutableListOf<Int>()


    //Multiple Bookings
    private var mMultipleCheckins: Boolean = false
    private var mNumMultipleCheckins: String = ""

    //driver list variables
    private var mDriverId: Int? = null
    private var mDriverName: String? = null
    private var mDriverUnknown: Boolean = false

    //user account setting
    private lateinit var navController: NavController
    /**
     * This is set from the isResourceOnlyBooking argument. It must be present, because the cast to
     * non-null Boolean throws if the key or the whole arguments bundle is missing.
     */
    private var isResourceOnlyBooking = false
    private var showTenantsList : Boolean = false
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
    private lateinit var vehicleList: List<Vehicle>
    private lateinit var driverList: List<Driver>
    private var hidePostCode: Boolean = false
    private var postcode: String? = null
    private var procoreIntegration: Boolean = false
    private var procoreProjectId: Int? = null
    private lateinit var procoreSubmittals: List<ProcoreSubmittals>
    private var mProcoreSubmittalName: String? = null
    private var mProcoreSubmittalId: Int? = null
    private var enableCheckList : Boolean = false
    private var enableStandZone: Boolean = false

    // checklist form state
    private lateinit var flexibleFormResponse: List<ChecklistFormResponse>
    /**
     * The form lists start empty, so code that reads them before any form data arrives sees no
     * items rather than an uninitialised property.
     */
    private var checkListForm: List<ChecklistFormJson> = mutableListOf()
    private var flexibleFormData: List<ChecklistFormData> = mutableListOf()
    private var checklistFormResponse: List<ChecklistBookingResponse> = mutableListOf()

    // selector values
    private var driverSelector: String = ""
    private var vehicleSelector: String = ""
    private var contractorSelector: String = ""


    /**
     * This reads venue settings, translations and the previous page's arguments before any view
     * exists, so onCreateView can rely on them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Venue settings are read only once, when the fragment is created. Changes saved
        // afterwards are not seen until a new instance is made.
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

        // Both the language code and the stored translations must already be saved, because the !!
        // here and on the translations lookup throw in onCreate when either is null.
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
        mTimesId = arguments?.get("mTimesId") as Int?
        isResourceOnlyBooking = arguments?.get("isResourceOnlyBooking") as Boolean
        // This is a JSON string decoded just below. The anonymous TypeToken keeps the List<Tenant>
        // element type at runtime, so Gson builds Tenant objects instead of generic maps.
        val tenantsListParam = arguments?.get("tenantsList") as String?
        val tenantListType: Type = object : TypeToken<List<Tenant>>() {}.type
        tenantsList = Gson().fromJson<List<Tenant>>(tenantsListParam, tenantListType)

        pageAction = arguments?.get("pageAction") as String?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // bind view model to makebooking vm
        viewModel = ViewModelProvider(this, factory).get(MakeBookingViewModel::class.java)
        // This runs on every view creation, so a recreated view re-registers this fragment for
        // booking callbacks.
        viewModel.bookingListener = this

        setPageTitle()

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_flexible_form, container, false)
        return rootView
    }

}
