package com.dorreno.android.ui.makebooking

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Dictionary
import com.dorreno.android.ui.bookings.BookingListener
import org.kodein.di.KodeinAware

/**
 * Form fragment for a booking whose captions, hints and button labels come from the translation
 * dictionary.
 */
class FlexibleFormFragment: Fragment(), BookingListener, KodeinAware {
    private var translations: Dictionary? = null
    /**
     * Prompt texts built by setLanguageTranslations; they stay null until it has run.
     */
    private var driverSelector : String? = null
    private var vehicleSelector : String? = null
    private var contractorSelector : String? = null

    // Fills the form's labels, hints and buttons with translated text; a missing dictionary shows "null".
    private fun setLanguageTranslations(){
        // requireView() throws IllegalStateException before the view is created or after it is
        // destroyed, so this must run only while the view exists. A view id absent from the
        // inflated layout fails with a NullPointerException on assignment.
        requireView().findViewById<TextView>(R.id.subcontractor_caption).text = translations?.getBE_deliveryRecipientTenantsOn().toString()

        // String concatenation renders a null term as "null". The result is the label_choose text,
        // a space, then the term, kept in the field as well as shown.
        contractorSelector = getString(R.string.label_choose) +' '+ translations?.getBE_deliveryRecipientTenantsOn()
        requireView().findViewById<TextView>(R.id.subcontractor_value).text = this@FlexibleFormFragment.contractorSelector

        // Both "use my details" switches, this one and useMyDetailsDeliver, carry the same
        // BE_useMyDetails text.
        requireView().findViewById<SwitchCompat>(R.id.useMyDetails).text = translations?.getBE_useMyDetails().toString()

        requireView().findViewById<TextView>(R.id.company_caption).text = translations?.getBE_companyName().toString()
        // Hints follow one pattern: the label_type text, a space, then the caption's term.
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

        // select_driver_caption receives this prompt, while select_driver_value receives the
        // add-driver text.
        driverSelector = getString(R.string.label_select) +' '+ translations?.getBE_driver()
        requireView().findViewById<TextView>(R.id.driver_caption).text = translations?.getBE_driver().toString()
        requireView().findViewById<TextView>(R.id.select_driver_value).text = translations?.getBE_addDriver().toString()
        requireView().findViewById<TextView>(R.id.select_driver_caption).text = this@FlexibleFormFragment.driverSelector
        // Builds the same text as driverSelector again instead of reading the field, so the two
        // must be kept in step by hand.
        requireView().findViewById<TextView>(R.id.driver_value).text = getString(R.string.label_select) +' '+ translations?.getBE_driver()
        requireView().findViewById<TextView>(R.id.driver_unknown_translation).text = translations?.getBE_driverUnknown().toString()



        vehicleSelector = getString(R.string.label_select) +' '+ translations?.getBE_vehicleInfo()
        requireView().findViewById<TextView>(R.id.vehicle_info_caption).text = translations?.getBE_vehicleInfo().toString()
        requireView().findViewById<TextView>(R.id.vehicle_info_value).text = translations?.getBE_addVehicle().toString()
        // This caption repeats vehicle_info_caption, and vehicle_value below takes the stored
        // prompt.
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
}
