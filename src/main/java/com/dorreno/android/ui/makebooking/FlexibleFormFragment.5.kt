package com.dorreno.android.ui.makebooking

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.AccessPoint
import com.dorreno.android.data.db.entities.ChecklistFormJson
import com.dorreno.android.data.db.entities.Dates
import com.dorreno.android.data.db.entities.Dictionary
import com.dorreno.android.data.db.entities.Driver
import com.dorreno.android.data.db.entities.EventFilter
import com.dorreno.android.data.db.entities.PhaseDate
import com.dorreno.android.data.db.entities.ProcoreSubmittals
import com.dorreno.android.data.db.entities.Resource
import com.dorreno.android.data.db.entities.StandZone
import com.dorreno.android.data.db.entities.UserTypes
import com.dorreno.android.data.db.entities.Vehicle
import com.dorreno.android.data.db.entities.Vehicles
import com.dorreno.android.data.network.responses.ChecklistBookingResponse
import com.dorreno.android.data.network.responses.ChecklistFormResponse
import com.dorreno.android.ui.bookings.BookingListener
import com.dorreno.android.util.showDialog
import com.dorreno.android.util.showModalList
import com.dorreno.android.util.toast
import org.kodein.di.KodeinAware

/**
 * Booking form step shown after the basic form. It collects recipient, delivering company, stand,
 * driver, vehicle and checklist answers, then creates the booking through viewModel.
 */
class FlexibleFormFragment : Fragment(), KodeinAware, BookingListener {
    /**
     * The lateinit lists are read only after an isInitialized check. Reading one before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var driverList: List<Driver>
    private lateinit var vehicleList: List<Vehicle>
    private lateinit var flexibleFormResponse: List<ChecklistFormResponse>
    private lateinit var procoreSubmittals: List<ProcoreSubmittals>
    private lateinit var rootView : View
    private var mDateId: Int? = null
    private var mDateValue: String? = null
    private var mDeliveryAreaId: Int? = null
    private var mTimesId: Int? = null
    private var mVehicleTypeId: Int? = null
    private var mJourneyType: Int = 0
    private var mResourceId: List<Int>? = null
    private var mNumMultipleCheckins: String? = null
    private var mMultipleCheckins: Boolean = false
    private var mRecipientCompanyName: String? = null
    private var mRecipientContactEmail: String? = null
    private var mRecipientContactName: String? = null
    private var mRecipientMobileNumber: String? = null
    private var postcode: String? = null
    private var mDriverUnknown: Boolean = false
    private var mUserTypeId: Int? = null
    private var mVehicleCompany: String? = null
    private var mVehicleCompanyEmail: String? = null
    private var isResourceOnlyBooking: Boolean = false
    private var mVehicleVrn: String? = null
    private var mCustomBookingDuration: String? = null
    private var mVehicleInfoId: Int? = null
    private var mDriverId: Int? = null
    private var mDriverName: String? = null
    private var mPlateName: String? = null
    private var mStand: String? = null
    private var mStandName: String? = null
    private var mforkLift: Boolean = false
    private var mGoodsLift: Boolean = false
    private var mHoist: Boolean = false
    private var mMainLift: Boolean = false
    private var mManLift: Boolean = false
    private var mPorter: Boolean = false
    private var mProcoreSubmittalId: Int? = null
    private var mProcoreSubmittalName: String? = null
    private var mUseMyDetails : Boolean = false
    private var mUseMyDetailsDeliver : Boolean = false
    private var pageAction: String? = null
    private var mEventId: Int? = null
    private var checkListForm: List<ChecklistFormJson>? = null
    private var checklistFormResponse: List<ChecklistBookingResponse>? = null
    private var hideRecipientCompany : Boolean = false
    private var hideDriver : Boolean = false
    private var hideDeliveringCompany : Boolean = false
    private var specifyVehicleInfo : Boolean = false
    private var hidePostCode : Boolean = false
    private var procoreProjectId : Int? = null
    private var useStandName : Boolean = false
    private var enableStandZone: Boolean = false
    private var translations: Dictionary? = null
    /**
     * These hold the titles for the selector modals. They are empty until assigned, so a modal
     * opened before then has an empty title.
     */
    private var driverSelector: String = ""
    private var vehicleSelector: String = ""
    private var contractorSelector: String = ""

    // Wires the selector, back and submit controls; submit validates the form before creating the booking.
    private fun onClickListeners(){
        requireView().findViewById<LinearLayout>(R.id.subcontractor_selector).setOnClickListener {
            showModalList(
                (this),
                parentFragmentManager,
                contractorSelector,
                toModal(tenantsList)
            )

        }
        requireView().findViewById<LinearLayout>(R.id.procore_selector).setOnClickListener {
            // If the submittals have not been loaded yet, the user gets a "no result" toast
            // instead of a crash on the lateinit read.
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
            // Each list argument is parsed and then re-serialized into the back bundle, so the
            // basic form gets the same lists it passed in. Each argument must be a String or
            // absent, because any other type fails the "as String?" cast.
            val mEventList = Gson().fromJson<List<EventFilter>>(arguments?.get("mEventList") as String?, object : TypeToken<List<EventFilter>>() {}.type)
            val mUserTypeList = Gson().fromJson<List<UserTypes>>(arguments?.get("mUserTypeList") as String?,
                object : TypeToken<List<UserTypes>>() {}.type)
            val mPhaseList = Gson().fromJson<List<PhaseDate>>(arguments?.get("mPhaseList") as String?, object : TypeToken<List<PhaseDate>>() {}.type)
            val mDeliveryAreaList = Gson().fromJson<List<StandZone>>(arguments?.get("mDeliveryAreaList") as String?, object : TypeToken<List<StandZone>>() {}.type)
            val mAccessPointList = Gson().fromJson<List<AccessPoint>>(arguments?.get("mAccessPointList") as String?, object : TypeToken<List<AccessPoint>>() {}.type)
            val mVehicleTypeList = Gson().fromJson<List<Vehicles>>(arguments?.get("mVehicleTypeList") as String?, object : TypeToken<List<Vehicles>>() {}.type)
            val mResourceList = Gson().fromJson<List<Resource>>(arguments?.get("mResourceList") as String?, object : TypeToken<List<Resource>>() {}.type)
            val mSelectableDateValues = Gson().fromJson<MutableList<Dates>>(arguments?.get("mSelectableDateValues") as String?, object : TypeToken<MutableList<Dates>>() {}.type)
            // This runs before the bundle is built, so the back navigation carries the current
            // checklist state in checklistFormResponse.
            transformFlexibleFormData(true)
            // Text fields are read straight from the EditTexts, not from the member copies, so
            // unsubmitted edits survive the trip back. Only the first resource id is returned: a
            // null list gives null, and an empty list makes first() throw.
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
            navController.navigate(R.id.action_flexibleform_to_basicform, bundle)
        }
        requireView().findViewById<Button>(R.id.submit_btn).setOnClickListener {
            // The button is disabled while validating. It is re-enabled here only on the error
            // path; on success it stays disabled.
            toggleButton(requireView().findViewById(R.id.submit_btn),false)
            // The field texts are copied into members first because both the checks below and
            // createBooking read those members.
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
            // Despite the name, every failing check overwrites this, so the last failing field in
            // check order gets focus.
            var firstError: View? = null

            // The four recipient fields are checked independently, so all empty ones show an error
            // at the same time.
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

            // This is an else-if chain, so the email error only appears once the company name is
            // filled in.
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

            // The stand number is checked first; the stand name is checked only when a number is
            // present.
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

            // This only shows a dialog and leaves hasError unchanged, so on its own it does not
            // stop the booking below.
            if(!hideDriver && !mDriverUnknown && mDriverId==null){
                showDialog(requireContext(), getString(R.string.field_required), getString(R.string.driver_info_required), {})
            }

            // This also only shows a dialog, and hasError is unchanged. When specifyVehicleInfo is
            // false, mVehicleInfoId is cleared later anyway.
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

            // Checklist questions are validated only once the form definition has loaded.
            if (this::flexibleFormResponse.isInitialized) {
                flexibleFormResponse.forEach { datum ->
                    datum.questions?.forEach {
                        // The tag has the form "<form id>_<question id>". For example, form 3
                        // question 12 gives "3_12", and its wrapper view is tagged "FRM_QST_3_12".
                        val requiredTag = "${datum.id}_${it.id}"

                        // A question with required == null throws here. The "is View" test is
                        // false for a missing view, so unrendered questions are skipped.
                        if (it.required!! && this::rootView.isInitialized && rootView.findViewWithTag<View>(requiredTag) is View) {
                            // Both tagged views must exist, and the answer view must be a
                            // TextView, or these casts throw.
                            val tv = rootView.findViewWithTag<View>(requiredTag) as TextView
                            val textVisibility = rootView.findViewWithTag<View>("FRM_QST_${requiredTag}") as View
                            // An answer equal to the question's own text counts as unanswered, the
                            // same as an empty one.
                            if (tv.text.isNullOrEmpty() || tv.text == it.text) {
                                // Questions whose wrapper is hidden are never required, however
                                // their required flag is set.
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
                // This is only reached when every blocking check passed, so checkListForm is built
                // only for a booking that will be sent.
                transformFlexibleFormData()
                // When specifyVehicleInfo is set, the selected vehicle's VRN replaces the typed
                // plate. Otherwise the vehicle id is cleared so that an earlier selection is not
                // sent.
                var plateName = mPlateName
                if(specifyVehicleInfo){
                    plateName = mVehicleVrn
                }
                else{
                    mVehicleInfoId = null
                }
                // The multiple check-in count is sent as "0" when multiple check-ins are off,
                // whatever the stored value.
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

}
