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

class BasicFormFragment : Fragment(), BookingListener, KodeinAware {

    /**
     * Kodein and the injected properties below resolve lazily from the closest Kodein container,
     * so they must not be read before the fragment has a context.
     */
    override val kodein by closestKodein()
    private val factory: MakeBookingViewModelFactory by instance()
    private val prefs: PreferenceProvider by instance()

    private var pageTitle: String? = null
    private var pageAction: String? = null
    private var callback: String? = null

    private lateinit var viewModel: MakeBookingViewModel
    private lateinit var navController: NavController
    private lateinit var dpd: DatePickerDialog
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

    lateinit var eventList: List<EventFilter>
    private lateinit var tenantsList: List<Tenant>
    lateinit var usertypeList: List<UserTypes>
    lateinit var vehicleList: List<Vehicles>
    lateinit var firstSelect: String
    lateinit var selectTimesAlertDialog: AlertDialog
    lateinit var standzoneList: List<StandZone>
    lateinit var resourceList: List<Resource>
    lateinit var dialogView: View
    lateinit var phaseDateList: List<PhaseDate>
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
    private val TAG = javaClass.simpleName
    private var accesspointList = emptyList<AccessPoint>()
    private var translations: Dictionary? = null
    /**
     * Captured once, when the fragment is constructed, and never refreshed.
     */
    private val now = Calendar.getInstance()
    /**
     * Stays empty until onCreate loads the venue's medium date format.
     */
    private var bookingsDateFormat: String = ""
    private var multipleCheckins: Boolean = false
    private var multipleCheckinsVal: String = ""
    private var loadResourceOnTabChange = true
    private var dateListener : DatePickerDialog.OnDateSetListener?=null

    private var allDurations: MutableList<String> = ArrayList()
    private var selectableDurations: MutableList<String> = ArrayList()
    /**
     * Kept sorted by ascending key.
     */
    private var allSelectTimes: SortedMap<Int, String> = sortedMapOf()
    private var selectableDateValues: MutableList<Dates> = ArrayList()

    private var eventSelector: String = ""
    private var userTypeSelector: String = ""
    private var phasesSelector: String = ""
    private var zoneSelector: String = ""
    private var vehicleSelector: String = ""
    private var resourceSelector: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAllDurations()

        // Venue flags are read once per fragment instance; later preference changes are not seen
        // until the fragment is recreated.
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

        // Both `!!` throw NullPointerException when the language code or stored translations are
        // missing, so onCreate fails before any view exists.
        val language = prefs.languageCode!!
        translations = getTranslations(language, prefs.translations?.translations!!)
        // The picked date is applied to a fresh Calendar instance, not to `now`, so each selection
        // starts from the current time rather than the fragment's creation time.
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
        // Rebuilt on each view creation; `dpd` is lateinit, so touching it before onCreateView
        // throws UninitializedPropertyAccessException.
        dpd = getDatePickerDialogInstance()
        // Scoped to this fragment, so the view model outlives view recreation. The listener is
        // re-set on every view creation so that callbacks reach the current fragment.
        viewModel = ViewModelProvider(this, factory).get(MakeBookingViewModel::class.java)
        viewModel.setBookingListener(this)
        return inflater.inflate(R.layout.basic_form_fragment, container, false)
    }
}
