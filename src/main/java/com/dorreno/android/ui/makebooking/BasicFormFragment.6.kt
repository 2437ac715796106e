package com.dorreno.android.ui.makebooking

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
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
import org.kodein.di.KodeinAware

class BasicFormFragment : Fragment(), BookingListener, KodeinAware {
    private lateinit var viewModel: MakeBookingViewModel

    private var bookingDescription: String? = null
    private var callback: String? = null
    private var enablePhases = false
    private var enableStandZone = false
    private var hideUserType = false
    private var useEventCheck = false

    private var mDateId: Int? = null
    private var mDateValue: String? = null
    private var mDeliveryAreaId: Int? = null
    private var mDeliveryAreaName: String? = null
    private var mPhaseId: Int? = null
    private var mPhaseName: String? = null
    private var mResourceId: Int? = null
    private var mResourceName: String? = null
    private var mUserTypeId: Int? = null
    private var mVehicleTypeId: Int? = null
    private var mVehicleTypeName: String? = null

    private lateinit var eventList: List<EventFilter>
    private lateinit var phaseDateList: List<PhaseDate>
    private lateinit var resourceList: List<Resource>
    private lateinit var standzoneList: List<StandZone>
    private lateinit var tenantsList: List<Tenant>
    private lateinit var usertypeList: List<UserTypes>
    private lateinit var vehicleList: List<Vehicles>
    private lateinit var accesspointList: List<AccessPoint>

    private var allDurations = mutableListOf<String>()
    private var selectableDurations = mutableListOf<String>()
    /**
     * A sorted map, so times iterate in ascending key order whatever order they arrive in.
     */
    private var allSelectTimes = sortedMapOf<Int, String>()
    private var selectableDateValues = mutableListOf<Dates>()

    /**
     * Observers are bound to viewLifecycleOwner and call requireView(), so this must run only
     * after the fragment's view exists.
     */
    private fun loadAllObservers() {
        this.viewModel.eventFilter.observe(viewLifecycleOwner, Observer { data ->
            if (data != null && data.isNotEmpty()) {
                eventList = data

                // Only dates from today onwards can be selected
                data.map { eventFilter ->
                    eventFilter.dates?.map { date ->
                        if (Datetime.compareTwoDates(Datetime.getDateTime()!!, date) <= 0) {
                            // Appends without clearing, so each emission adds to the dates
                            // gathered by earlier ones; each date keeps the id of the event it
                            // came from.
                            selectableDateValues.add(Dates(eventFilter.id, date))
                        }

                    }
                }

                // With the event check on, the calendar is filled from the first phase's dates in
                // the phaseDateList observer instead.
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

                // Null or empty data still initialises the lateinit list, so later reads get an
                // empty list instead of an UninitializedPropertyAccessException.
                checkMutipleCheckins()
            } else {
                eventList = emptyList()
            }
        }
        )

        this.viewModel.vehicleList.observe(viewLifecycleOwner, { data ->
            if (data != null && data.isNotEmpty()) {
                vehicleList = data

                // In edit mode the stored id is turned back into a display name; the text turns
                // black only when the id matches an entry.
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
                        // Without stand zones the area is looked up by name, so this relies on
                        // mDeliveryAreaName already holding the edited booking's area name; no
                        // match leaves the id null.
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

                // Only new bookings pick a user type here; a hidden user type silently defaults to
                // the first entry, which exists because the list was checked as non-empty.
                if (callback == null || callback?.isEmpty() == true) {
                    if (hideUserType) {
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

                displayWebviewDescription(data)
            }
        }
        )

        this.viewModel.phaseDateList.observe(viewLifecycleOwner, { data ->
            if (data != null && data.isNotEmpty()) {
                phaseDateList = data

                // A new booking starts on the first phase, while an edit keeps its stored phase id
                // and only resolves its name.
                if (callback == null || callback?.isEmpty() == true) {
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

                    // Takes the dates of the first phase only, and throws if that phase has no
                    // date list.
                    selectableDateValues = data.first().dates!!.toMutableList()

                    updateCalendarSelectableDates(selectableDateValues)
                } else {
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

                    // Matches on the date string, so if two phases hold the same date, the id from
                    // the earlier phase wins.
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
                // appended in that order. Results are appended to what is already there.
                data.filter { durationId -> durationId.allowed == true }
                    .map { selectable ->
                        selectableDurations.add(allDurations[selectable.durationId!!])
                    }
            } else {
                // This assigns the same list instance, not a copy, so later additions through
                // either name show in both.
                selectableDurations = allDurations
            }
        }
        )

        // getTimesLoader(false) runs before the new times are stored.
        this.viewModel.bookingResourceSlot.observe(viewLifecycleOwner, { data ->
            getTimesLoader(false)

            allSelectTimes = data
        }
        )
    }

}
