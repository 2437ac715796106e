package com.dorreno.android.ui.makebooking

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.ChecklistFormData
import com.dorreno.android.data.db.entities.Modal
import com.dorreno.android.ui.bookings.BookingListener
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class FlexibleFormFragment : Fragment(), BookingListener, KodeinAware {

    /**
     * This holds at most one entry per (formId, questionId) pair, as kept by onActivityResult.
     */
    private var flexibleFormData : MutableList<ChecklistFormData> = ArrayList()

    lateinit var rootView: View
    override val kodein by closestKodein()

    private val factory: ViewModelBookingFactory by instance()

    private val mViewModelDrivers : DriverViewModel by instance()

    private val appCenterViewModel : AppCenterViewModel by instance()

    private val prefs: PreferenceProvider by instance()
    /**
     * This is read once, when the fragment is constructed. PrefManagement.user must already hold a
     * value, or construction throws.
     */
    private val site = PrefManagement.user.value!!.company
    private val MANUAL_BOOKINGS_AND_QUOTES = "FlexibleForm"

    private var mDriverId: Int? =  null
    private var mDriverName: String? =  null

    private var mDriverUnknown: Boolean = false

    private var mVehicleVrn: String? =  null
    private var mVehicleInfoId: Int? =  null
    private var mUseMyDetails: Boolean = false
    private var mUseMyDetailsDeliver: Boolean = false

    private var driverSelector: String? = null
    private var vehicleSelector: String? = null
    private var contractorSelector: String? = null
    private var mSubcontactor: String? = null

    private var showTenantsList: Boolean = false
    private var hideDeliveringCompany: Boolean = false
    private var hideRecipientCompany: Boolean = false
    private var useStandName: Boolean = false
    private var hideDriver: Boolean = false
    private var specifyVehicleInfo: Boolean = false
    private var hidePostCode: Boolean = false
    /**
     * The checklist is the only section shown by default. All other flags start false, so their
     * sections fall back to the else branches in displayUIFromSettings.
     */
    private var enableCheckList:Boolean =  true

    /**
     * This needs the view to exist, since requireView throws before onCreateView or after
     * onDestroyView. Call it again after any flag changes, because visibility is not updated on
     * its own.
     */
    private fun displayUIFromSettings(){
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

        // Vehicle selection and the plate field exclude each other. When vehicle info is specified
        // the caption becomes the vehicle title, and otherwise it is reused as the comments label.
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

        if(enableCheckList){
            requireView().findViewById<LinearLayout>(R.id.flexible_form_parent).visibility = View.VISIBLE
        }else{
            requireView().findViewById<LinearLayout>(R.id.flexible_form_parent).visibility = View.GONE
        }


    }

    private fun toggleUseDetailsSubContractor(){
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

        // The delivering switch fills only company and email, not contact name or phone.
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

        // Tapping the row flips the checkbox, which fires the listener below. The whole row
        // therefore behaves like the checkbox, including the dialog that appears on each check.
        requireView().findViewById<LinearLayout>(R.id.driver_unknown_parent).setOnClickListener {
            requireView().findViewById<CheckBox>(R.id.driver_unknown_check).isChecked = !requireView().findViewById<CheckBox>(R.id.driver_unknown_check).isChecked
        }

        // Only checking shows the driver dialog. Unchecking just clears the flag.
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
        val title = data?.getStringExtra("title")
        val responseData: Modal? = data?.getParcelableExtra("responseData")
        if(responseData != null){
            // Only the first matching title is handled. If two selector titles are equal, or a
            // title and a selector are both null, the later branches never run for that result.
            if(title == contractorSelector){
                mSubcontactor = responseData.name
                requireView().findViewById<TextView>(R.id.subcontractor_value).text = mSubcontactor
                // The !! throws if the fragment is no longer attached to a context when the result
                // is delivered.
                requireView().findViewById<TextView>(R.id.subcontractor_value).setTextColor(
                    context?.let {
                        ContextCompat.getColor(
                            it, R.color.colorBlack
                        )
                    }!!)
                populateContractorDetails(mSubcontactor)
            }else if( title == vehicleSelector){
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

            }

            // formId and questionId are read only when both extras are present, so the default of
            // 0 never feeds a lookup.
            if(data!!.hasExtra("formId") && data.hasExtra("questionId")){
                val formId = data.getIntExtra("formId", 0)
                val questionId = data.getIntExtra("questionId", 0)
                // A result can arrive before rootView is assigned. In that case the checklist
                // answer is dropped rather than throwing.
                if(this::rootView.isInitialized){
                    // Answer views are found by a tag built as "formId_questionId". For example,
                    // formId 3 and questionId 12 give "3_12". Views with that tag that are not a
                    // TextView are left unchanged.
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
                        if(exists){
                            // The id and name must be non-null from here on, because the !! throws
                            // otherwise. The answer is stored and the form rules run only after
                            // the view shows the new value.
                            updateObjectByValues(formId, questionId, responseData.id!!, flexibleFormData)
                        }else{
                            flexibleFormData.add(ChecklistFormData(formId, questionId, responseData.id))
                        }
                        applyFlexibleFormRules(formId, questionId, responseData.id!!, responseData.name!!)
                    }
                }
            }
        }

    }

    /**
     * Values are compared as strings, so ordering is lexicographic: "10" < "9" is true and "10" >=
     * "9" holds. If either side is null or empty, the result is always false, even for "!=" and
     * "Does not Contains". An operator not listed here also yields false.
     */
    private fun compareWithOperator(valLeft: String?, valRight: String?, operator: String): Boolean{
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
}
