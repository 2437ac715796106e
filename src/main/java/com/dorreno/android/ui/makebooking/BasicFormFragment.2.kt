package com.dorreno.android.ui.makebooking

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.AccessPoint
import com.dorreno.android.data.db.entities.Dates
import com.dorreno.android.data.db.entities.EventFilter
import com.dorreno.android.data.db.entities.PhaseDate
import com.dorreno.android.data.db.entities.Resource
import com.dorreno.android.data.db.entities.StandZone
import com.dorreno.android.data.db.entities.Tenant
import com.dorreno.android.data.db.entities.UserTypes
import com.dorreno.android.data.db.entities.Vehicles
import com.dorreno.android.ui.bookings.BookingListener
import com.dorreno.android.util.Datetime
import com.dorreno.android.util.setReadOnly
import com.dorreno.android.util.setRoundedStrokeBackground
import kotlinx.android.synthetic.main.basic_form_fragment.view.*
import org.kodein.di.KodeinAware

class BasicFormFragment : Fragment(), BookingListener, KodeinAware {

    private var bookingDescription: String? = null
    private var callback: String? = null
    private var enablePhases = false
    private var enableResourceBooking = false
    private var enableStandZone = false
    lateinit var eventList: List<EventFilter>
    private var hideGetTime = false
    private var hideUserType = false
    private var mCustomBookingDuration: String? = null
    private var mDateId: Int? = null
    private var mDateValue: String? = null
    private var mDeliveryAreaId: Int? = null
    private var mDeliveryAreaName: String? = null
    private var mDurationId: Int? = null
    private var mEventId: Int? = null
    private var mEventName: String? = null
    private var mPhaseId: Int? = null
    private var mPhaseName: String? = null
    private var mResourceId: Int? = null
    private var mResourceName: String? = null
    private var mTimesId: Int? = null
    private var mTimesName: String? = null
    private var mUserTypeId: Int? = null
    private var mUserTypeName: String? = null
    private var mVehicleTypeId: Int? = null
    private var mVehicleTypeName: String? = null
    private var multipleCheckins = false
    private lateinit var navController: NavController
    private var pageAction: String? = null
    lateinit var phaseDateList: List<PhaseDate>
    lateinit var resourceList: List<Resource>
    private var resourceOnly = false
    lateinit var standzoneList: List<StandZone>
    private lateinit var tenantsList: List<Tenant>
    private var useEventCheck = false
    lateinit var usertypeList: List<UserTypes>
    lateinit var vehicleList: List<Vehicles>
    private lateinit var viewModel: MakeBookingViewModel
    private lateinit var accesspointList: List<AccessPoint>
    private var bookingsDateFormat: String? = null
    private var multipleCheckinsVal: String? = null
    private var loadResourceOnTabChange = false
    private lateinit var selectableDateValues: List<Dates>

    // Sets up the form: wires up the observers, reads the saved booking arguments,
    // fills the fields and tabs, and shows or hides the sections that apply.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before the view model is asked below for the event list or the
        // edit lists.
        loadAllObservers()
        navController = Navigation.findNavController(view)
        setLanguageTranslations()
        val nextBtn : Button = requireView().nextBtn
        nextBtn.setRoundedStrokeBackground(20f, R.color.drop_down_bg)
        setAllOnClickListeners()
        toggleMultipleCheckins()
        // Every section starts hidden, and the branches below make visible only the ones that
        // apply.
        hideAllViews()
        configureTabView()
        // An empty or absent callback means a new booking, so only the event list is requested.
        // Any other callback restores a form from the navigation arguments.
        callback = arguments?.get("callback") as String?
        pageAction = arguments?.get("pageAction") as String?
        if (callback.isNullOrEmpty()) {
            //eventList
            viewModel.eventList(context!!, Datetime.getDateTime()!!)
        } else {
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
            // This is cleared before a tab is selected below, so that selection runs with the flag
            // already false.
            loadResourceOnTabChange = false

            //if resource booking only
            if (resourceOnly) {
                requireView().tab_body_holder.visibility = View.GONE
                requireView().resource_holder.visibility = View.VISIBLE
                val tabLayout: TabLayout = requireView().tab_layout
                tabLayout.getTabAt(1)?.select()
            } else {
                //show tab body
                requireView().tab_body_holder.visibility = View.VISIBLE
                // The resource section is shown only when resource booking is enabled.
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
            // The stored date is converted from yyyy-MM-dd into bookingsDateFormat for display. An
            // empty date leaves the field text unchanged.
            if (!mDateValue.isNullOrEmpty()){
                requireView().date_value.setText(Datetime.getFormatedDate(mDateValue!!,bookingsDateFormat,"yyyy-MM-dd"))
            }
            // The text colour is set even when no date was restored.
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
                // Going back requires both checkin arguments, because the non-null casts fail on a
                // missing key.
                multipleCheckinsVal = arguments?.get("mMultipleCheckinsVal") as String
                multipleCheckins = arguments?.get("mMultipleCheckins") as Boolean
                //multiple checkins
                requireView().multiple_checkins_number.setText(multipleCheckinsVal.toString())
                // The checkbox is restored directly from the arguments, without the "0" check used
                // when editing.
                requireView().multiple_checkins_select.isChecked = multipleCheckins

                mDurationId = arguments?.get("mDurationId") as Int?
                val gson = Gson()

                // The lists travel in the arguments as JSON strings and are rebuilt here with
                // Gson.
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
                // The field text is replaced only when a name exists, so an empty name keeps the
                // field's current text and colour.
                if (mDeliveryAreaName.isNullOrEmpty().not()) {
                    requireView().delivery_area_value.setText(mDeliveryAreaName)
                    requireView().delivery_area_value.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))
                }

                mVehicleTypeName = arguments?.get("mVehicleTypeName") as String?
                vehicleList = gson.fromJson( arguments?.get("mVehicleTypeList") as String?, object : TypeToken<List<Vehicles>>() {}.type)
                // As with the delivery area, the vehicle type is shown only when a name exists.
                if (mVehicleTypeName.isNullOrEmpty().not()) {
                    requireView().vehicle_type_value.setText(mVehicleTypeName)
                    requireView().vehicle_type_value.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))
                }

                //Handle Resource Display
                mResourceName = arguments?.get("mResourceName") as String?
                resourceList = gson.fromJson( arguments?.get("mResourceList") as String?, object : TypeToken<List<Resource>>() {}.type)
                // The resource list is always restored, but the chosen name is shown only when
                // resource booking is enabled.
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
                // An empty value or "0" turns multiple checkins off. Any other value, such as "3",
                // turns them on and fills the number field.
                if (multipleCheckinsVal.isNullOrEmpty().not() && multipleCheckinsVal != "0") {
                    multipleCheckins = true
                    requireView().multiple_checkins_number.setText(multipleCheckinsVal.toString())
                }else{
                    multipleCheckins = false
                }
                requireView().multiple_checkins_select.isChecked = multipleCheckins

                // With stand zones disabled, the delivery area field shows the access point name
                // from the arguments instead.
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
        // The checkin count can only be typed, as a number, while multiple checkins are on.
        // Otherwise the field is read-only.
        if (multipleCheckins) { requireView().multiple_checkins_number.setReadOnly(false, InputType.TYPE_CLASS_NUMBER) } else { requireView().multiple_checkins_number.setReadOnly(true) }
        setPageTitle()
    }
    
}
