package com.dorreno.android.ui.makebooking

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Dates
import com.dorreno.android.data.db.entities.Dictionary
import com.dorreno.android.data.db.entities.Modal
import com.dorreno.android.data.db.entities.PhaseDate
import com.dorreno.android.data.db.entities.Resource
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.ui.bookings.BookingListener
import com.dorreno.android.util.hide
import com.dorreno.android.util.snackbar
import com.dorreno.android.util.toast
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class BasicFormFragment : Fragment(), BookingListener,
    KodeinAware {

    override val kodein: Kodein by kodein()

    private val factory: MakeBookingViewModelFactory by instance()
    private val prefs: PreferenceProvider by instance()

    private lateinit var viewModel: MakeBookingViewModel

    private var selectableDateValues: MutableList<Dates>? = null

    private var enableResourceBooking = false

    private var useEventCheck = false

    lateinit var phaseDateList: MutableList<PhaseDate>
    lateinit var resourceList: MutableList<Resource>

    private var translations: Dictionary? = null

    var mDateId: Int? = null
    var mEventId: Int? = null

    private var mDeliveryAreaId: Int? = null
    private var mVehicleTypeId: Int? = null
    private var mTimesId: Int? = null
    private var mUserTypeId: Int? = null
    private var mPhaseId: Int? = null
    private var mResourceId: Int? = null
    private var mDurationId: Int? = null
    private var mDateValue: String? = null

    private var mEventName: String? = null
    private var mUserTypeName: String? = null
    private var mPhaseName: String? = null
    private var mDeliveryAreaName: String? = null
    private var mVehicleTypeName: String? = null
    private var mResourceName: String? = null
    private var mTimesName: String? = null
    private var mCustomBookingDuration: String? = null

    private var eventSelector: String? = null
    private var userTypeSelector: String? = null
    private var phasesSelector: String? = null
    private var zoneSelector: String? = null
    private var vehicleSelector: String? = null
    private var resourceSelector: String? = null

    private var hideGetTime = false

    private var resourceOnly: Boolean = false

    /**
     * Called when a booking request fails. It stops the progress indicator, lets the screen take
     * touches again and shows the message.
     */
    override fun onFailure(message: String) {
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.hide()
        // The window is made untouchable while a request runs. Without clearing the flag, the
        // screen stays frozen after a failure.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        requireView().findViewById<CoordinatorLayout>(R.id.root_layout)?.snackbar(message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val title = data?.getStringExtra("title")
        val responseData: Modal? = data?.getParcelableExtra<Modal>("responseData")

        if (responseData != null) {
            // Each branch compares the returned title to a picker title by equality, and the first
            // match wins. If two selectors hold the same string, the result always goes to the
            // earlier branch.
            when (title) {
                eventSelector -> {
                    // This throws if the picker returns a choice with no id.
                    mEventId = responseData.id!!
                    mEventName = responseData.name
                    requireView().findViewById<TextView>(R.id.event_value).text = mEventName
                    requireView().findViewById<TextView>(R.id.event_value).setTextColor(ContextCompat.getColor(this.context!!, R.color.colorBlack))
                    viewModel.getBookingByEventId(this.context!!, responseData.id!!, false)
                }
                userTypeSelector -> {
                    mUserTypeId = responseData.id!!
                    mUserTypeName = responseData.name

                    requireView().findViewById<TextView>(R.id.user_type_value).text = mUserTypeName
                    requireView().findViewById<TextView>(R.id.user_type_value).setTextColor(ContextCompat.getColor(this.context!!, R.color.colorBlack))
                    // Dates are looked up by event. If no event is chosen yet, nothing is loaded
                    // and a toast is shown instead.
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

                    // A new phase makes every later choice stale, so date, area, vehicle,
                    // resource, times and the submit button are all cleared before new dates load.
                    resetDeliveryResourceData(true, true, true, true, true, true)

                    // The phase date list may not have arrived yet. In that case the calendar
                    // keeps its current dates.
                    if (::phaseDateList.isInitialized) {
                        // first throws NoSuchElementException if no loaded phase has the chosen
                        // id.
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

                    // A zone change keeps date and vehicle but clears resource, times and submit,
                    // because resources depend on the zone.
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
                    // A resource change clears only the chosen time and hides submit.
                    resetDeliveryResourceData(false, false, false, false, true, true)
                }
                else -> if (title == translations?.BO_customDurationPlaceholder.toString()) {
                    mDurationId = responseData.id!!
                    // The times dialog view may not be inflated yet. The lateinit check avoids
                    // UninitializedPropertyAccessException.
                    if (::dialogView.isInitialized) {
                        dialogView.findViewById<TextView>(R.id.duration_value).text = responseData.name
                        dialogView.findViewById<TextView>(R.id.duration_value).setTextColor(ContextCompat.getColor(this.context!!, R.color.colorBlack))
                        mCustomBookingDuration = responseData.name
                        // Slots are refetched for the new duration only once the times dialog
                        // exists.
                        if (::selectTimesAlertDialog.isInitialized) {
                            getBookingSlot(false)
                        }
                    }
                } else if (title == translations?.BO_timeSelectPlaceholder.toString()) {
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

            // Runs after any non-null result, including titles that match no branch, so the
            // buttons always reflect the current choices.
            checkDisplayGetTimes()
        }

    }

    lateinit var dialogView: View
    lateinit var selectTimesAlertDialog: AlertDialog

    /**
     * Sets visibility of the get-times row and the submit holder from the current choices. In
     * resource-only mode, a resource is all that is needed. Otherwise date, event, area, user type
     * and vehicle must all be set. When hideGetTime is true, the submit holder is shown instead of
     * the get-times row.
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
            // button_holder. With no time chosen, it hides the holder even when hideGetTime just
            // showed it.
            if (mTimesId != null && mDeliveryAreaId != null && mVehicleTypeId != null) {
                enableButtonFromMultipleCheckins()
            } else {
                requireView().findViewById<LinearLayout>(R.id.button_holder).visibility = GONE
            }
        }
        else
        {
            // Resource-only mode ignores event, date, area and vehicle.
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

            if (mTimesId != null && mResourceId != null) {
                enableButtonFromMultipleCheckins()
            } else {
                requireView().findViewById<LinearLayout>(R.id.button_holder).visibility = GONE
            }
        }
    }

    /**
     * Each flag clears one group of choices. The id and name become null, and the field goes back
     * to its placeholder text and placeholder colour. Flags are independent, so callers clear only
     * the choices that depend on what changed.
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

            // Assigning a new empty list also initialises resourceList, so later reads cannot fail
            // as uninitialised.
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

        // Hiding submit here does not re-show get-times. checkDisplayGetTimes decides that
        // afterwards.
        if (submit) {
            requireView().findViewById<LinearLayout>(R.id.button_holder).visibility = GONE
        }

    }
}
