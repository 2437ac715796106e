package com.dorreno.android.ui.makebooking

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.AccessPoint
import com.dorreno.android.data.db.entities.CheckListFormResponse
import com.dorreno.android.data.db.entities.Dates
import com.dorreno.android.data.db.entities.EventFilter
import com.dorreno.android.data.db.entities.PhaseDate
import com.dorreno.android.data.db.entities.Resource
import com.dorreno.android.data.db.entities.StandZone
import com.dorreno.android.data.db.entities.UserTypes
import com.dorreno.android.data.db.entities.Vehicles
import com.dorreno.android.ui.bookings.BookingListener
import com.dorreno.android.util.toast
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein

// This file shows part of the class BasicFormFragment: the click listeners wired to the
// form's selector rows and buttons, and the toggle that shows or hides the times loader.
// Members declared in other parts that this part uses:
//   fun getBookingSlot(loadModal: Boolean = true)
//   fun List<EventFilter>.toModalData(): List<Modal>
//   fun List<UserTypes>.toModData(): List<Modal>
//   fun List<PhaseDate>.toModDat(): List<Modal>
//   fun List<StandZone>.toModalD(): List<Modal>
//   fun List<AccessPoint>.toModalA(): List<Modal>
//   fun List<Vehicles>.toModalDat(): List<Modal>
//   fun List<Resource>.toModalDs(): List<Modal>
//   fun showModalList(title: String?, modaList: List<Modal>): ModalFragment
class BasicFormFragment : Fragment(), KodeinAware, BookingListener {

    /**
     * Resolves the nearest enclosing Kodein container for this fragment's injections.
     */
    override val kodein by closestKodein()

    private var pageTitle: String? = null
    private var pageAction: String? = null

    private var mEventId: Int? = null
    private var mEventName: String? = null
    private var mUserTypeId: Int? = null
    private var mUserTypeName: String? = null
    private var mPhaseId: Int? = null
    private var mPhaseName: String? = null
    private var mDateValue: String? = null
    private var mDateId: Int? = null
    private var mDeliveryAreaId: Int? = null
    private var mDeliveryAreaName: String? = null
    private var mVehicleTypeId: Int? = null
    private var mVehicleTypeName: String? = null
    private var mResourceId: Int? = null
    private var mResourceName: String? = null
    private var mTimesId: Int? = null
    private var mTimesName: String? = null
    private lateinit var eventList: List<EventFilter>
    private lateinit var usertypeList: List<UserTypes>
    private lateinit var phaseDateList: List<PhaseDate>
    private lateinit var standzoneList: List<StandZone>
    private var accesspointList: List<AccessPoint>? = null
    private lateinit var vehicleList: List<Vehicles>
    private lateinit var resourceList: List<Resource>
    private var multipleCheckins: Boolean = false
    /**
     * Stays "0" until Next reads the check-ins field.
     */
    private var multipleCheckinsVal: String = "0"

    private var enableStandZone: Boolean = false
    private var resourceOnly: Boolean = false
    private lateinit var tenantsList: List<Any>

    private var mCustomBookingDuration: String? = null

    private var mDurationId: Int? = null
    private var selectableDateValues: List<Dates>? = null
    private lateinit var dpd: DatePickerDialog
    private lateinit var navController: NavController

    /**
     * Used as modal titles. A null here passes a null title to showModalList.
     */
    private var eventSelector: String? = null
    private var userTypeSelector: String? = null
    private var phasesSelector: String? = null
    private var zoneSelector: String? = null
    private var vehicleSelector: String? = null
    private var resourceSelector: String? = null

    private var bookingDescription: String? = null

    private lateinit var dialogView: View

    /**
     * Uses view!!, so this may only run while the fragment's view exists, between onCreateView and
     * onDestroyView.
     */
    private fun setAllOnClickListeners() {
        view!!.findViewById<LinearLayout>(R.id.event_selector).setOnClickListener {
            // The lateinit lists are filled only after their data loads. Checking isInitialized
            // turns an early tap into a toast instead of a crash. An initialized but empty list
            // still opens the modal.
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
            // enableStandZone picks which list backs the delivery area row: stand zones when true,
            // access points when false. Both branches share zoneSelector as the modal title.
            if (enableStandZone) {
                if (::standzoneList.isInitialized) {
                    showModalList(zoneSelector, standzoneList.toModalD())
                } else {
                    context!!.toast(getString(R.string.no_result_found))
                }
            } else {
                // accesspointList is nullable rather than lateinit. Null and empty both end in the
                // same toast, so the modal never opens with nothing to pick.
                accesspointList?.let { it1 ->
                    if (it1.isNotEmpty()) {
                        showModalList(zoneSelector, it1.toModalA())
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
            // Uses the default loadModal = true, so the slot list is shown once fetched.
            getBookingSlot()
        }

        view!!.findViewById<TextView>(R.id.reload_page).setOnClickListener { }

        view!!.findViewById<LinearLayout>(R.id.date_selector).setOnClickListener {
            // dpd must be assigned before this row can be tapped, since it is lateinit.
            dpd.show(parentFragmentManager, "Datepickerdialog")
        }

        // Next collects every choice into one bundle. Every lateinit list read below, plus dpd's
        // caller data, must already be set when it is tapped, or reading it throws
        // UninitializedPropertyAccessException. A missing checklist argument becomes an empty
        // list, so it is sent on as "[]".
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
            val checkListForm: List<CheckListFormResponse> = if (arguments?.get("checklistFormResponse") == null) arrayListOf() else Gson().fromJson(
                arguments?.get("checklistFormResponse") as String?,
                object : TypeToken<List<CheckListFormResponse>>() {}.type
            )
            // The field is read at tap time, so the value sent is whatever is typed now. It can be
            // an empty string if the field was cleared.
            multipleCheckinsVal = view!!.findViewById<EditText>(R.id.multiple_checkins_number).text.toString()
            // Lists travel as Gson JSON strings, so the receiving screen must parse them with
            // matching element types. Flags that were absent stay null rather than false, so
            // "never set" can be told apart from "off".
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
            // The flexible form receives all state through args. Any key renamed here must be
            // renamed where it is read.
            navController.navigate(R.id.action_basicform_to_flexibleform, args)
        }
    }

    /**
     * A no-op until dialogView has been assigned, so callers may invoke it before the times dialog
     * is built. GONE, unlike INVISIBLE, also frees the bar's layout space.
     */
    private fun getTimesLoader(show: Boolean) {
        if (::dialogView.isInitialized) {
            dialogView.findViewById<ProgressBar>(R.id.progress_bar_times).visibility =
                if (show) View.VISIBLE else View.GONE
        }
    }

}
