package com.dorreno.android.ui.makebooking

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorreno.android.R
import com.dorreno.android.data.network.responses.ChecklistBookingResponse
import com.dorreno.android.ui.bookings.BookingListener
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein

/**
 * Booking form screen; every field it shows can be pre-filled from the fragment arguments.
 */
class FlexibleFormFragment : Fragment(), BookingListener, KodeinAware {

    override val kodein by kodein()

    private var mVehicleInfoId : Int? = null
    private var mVehicleVrn :String? = null
    private var mDriverId : Int? = null
    private var mDriverName :String? = null
    private var mDriverUnknown :Boolean = false
    private var mMultipleCheckins :Boolean = false
    private var mNumMultipleCheckins :String? = null
    private var mUseMyDetails :Boolean = false
    private var mUseMyDetailsDeliver :Boolean = false
    private var enableCheckList :Boolean = false
    private var checklistFormResponse: MutableList<ChecklistBookingResponse>? = null

    private lateinit var navController: NavController
    private lateinit var viewModel:  MakeBookingViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadAllObservers()
        viewModel.getProcoreSubmittals(requireContext())
        viewModel.getDriversAndVehicles(requireContext())
        if(enableCheckList){
            viewModel.checklistFlexibleForm(1, 0, 0)
        }
        setLanguageTranslations()
        setUIElements()

        // Looked up from the view, which throws IllegalStateException if the view is not inside a
        // navigation host.
        navController = Navigation.findNavController(view)

        displayUIFromSettings()
        toggleUseDetailsSubContractor()
        onClickListeners()
        // Pre-filling runs after the UI set-up and listeners, so the argument values are the last
        // ones written to the views.
        setDefaultFieldValues()
    }

    // Pre-fills the form from the fragment arguments; the string "null" counts as no value.
    private fun setDefaultFieldValues() {
        arguments?.get("mCompanyName")?.let{
            // Every text argument must be a String; any other type makes this cast throw
            // ClassCastException.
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

        arguments?.get("mVehicleInfoId")?.let{
            mVehicleInfoId = it as Int
            // Whenever mVehicleInfoId is passed, mVehicleVrn must be passed as a non-null String
            // too, or this cast throws.
            mVehicleVrn = arguments?.get("mVehicleVrn") as String
            val vehicleValueTv = requireView().findViewById<TextView>(R.id.vehicle_value)
            vehicleValueTv.text = mVehicleVrn
            // Switches the label to black once it holds a passed-in value.
            requireView().findViewById<TextView>(R.id.vehicle_value).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.colorBlack))
        }

        arguments?.get("mDriverId")?.let{
            mDriverId = it as Int
            // Unlike the vehicle, a missing driver name is allowed and leaves the label text null.
            mDriverName = arguments?.get("mDriverName") as String?
            val driverValueTv = requireView().findViewById<TextView>(R.id.driver_value)
            driverValueTv.text = mDriverName
            requireView().findViewById<TextView>(R.id.driver_value).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.colorBlack))
        }

        // Switch and checkbox states come straight from Boolean arguments; any other type throws
        // on the cast.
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

        // Only the fields are kept; no view is updated for the multiple check-in values.
        arguments?.get("mMultipleCheckins")?.let{
            mMultipleCheckins = it as Boolean
        }

        arguments?.get("mMultipleCheckinsVal")?.let{
            // The check-in count stays the String it arrives as and is not parsed to a number.
            mNumMultipleCheckins = it as String
        }

        // The checklist arrives as a JSON string, not as a list object.
        if(arguments != null && arguments?.get("checklistFormResponse") != null){
            val gson = Gson()
            val json = arguments?.get("checklistFormResponse") as String? ?: null
            // The TypeToken carries the full generic list type, which a plain class literal loses
            // to type erasure; malformed JSON makes Gson throw JsonSyntaxException.
            val response: MutableList<ChecklistBookingResponse> = gson.fromJson(json, object: TypeToken<ArrayList<ChecklistBookingResponse>>() {}.type)
            checklistFormResponse = response
        }
    }

}
