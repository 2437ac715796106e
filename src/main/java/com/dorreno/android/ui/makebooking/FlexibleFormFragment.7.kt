package com.dorreno.android.ui.makebooking

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.ChecklistAnswer
import com.dorreno.android.data.db.entities.Dictionary
import com.dorreno.android.data.db.entities.Driver
import com.dorreno.android.data.db.entities.Modal
import com.dorreno.android.data.db.entities.ProcoreSubmittals
import com.dorreno.android.data.db.entities.Tenant
import com.dorreno.android.data.db.entities.Vehicle
import com.dorreno.android.databinding.FragmentFlexibleFormBinding
import com.dorreno.android.ui.bookings.BookingListener
import com.dorreno.android.util.setRoundedStrokeBackground
import io.reactivex.disposables.CompositeDisposable
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein

class FlexibleFormFragment : Fragment(), BookingListener, KodeinAware {
    override val kodein by closestKodein()

    private lateinit var _binding: FragmentFlexibleFormBinding
    private var hiddenFields: ArrayList<String>? = null
    private var venueStands: List<VenueStand>? = null
    private lateinit var viewModel: MakeBookingViewModel
    private val compositeDisposable = CompositeDisposable()
    private var isVehicleType = 0
    private var standNameToBooking = ""

    private var isEditMode = false
    private var draftData: FlexibleFormDraftData? = null
    private var upcomingBookingDetailsId = 0

    private var translations: Dictionary? = null

    var deliveryNotes: ArrayList<String> = arrayListOf();
    private var transformedListMyBooking = mutableListOf<MyBooking>()

    private fun showAddDriverDialog() {
        // Throws if the fragment is not attached to an activity, so this must only run while
        // attached.
        val root = activity?.findViewById<ViewGroup>(android.R.id.content)!!

        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.add_driver_modal, root, false)

        val builder = AlertDialog.Builder(context)
        builder.setView(dialogView)

        val dialog = builder.create()
        dialog.show()

        // If translations is null, toString() on the null result gives the text "null", and the
        // captions below read "null * :".
        dialogView.findViewById<TextView>(R.id.driver_modal_title).text =
            translations?.m_AD_AddDriver.toString()

        dialogView.findViewById<TextView>(R.id.driver_first_name_caption).text =
            "${translations?.m_SMS_DriverName} * :"

        dialogView.findViewById<TextView>(R.id.driver_last_name_caption).text =
            "${translations?.m_SMS_DriverLastName} * :"

        dialogView.findViewById<TextView>(R.id.driver_last_mobile_caption).text =
            "${translations?.m_SMS_MobileNumber} * :"

        dialogView.findViewById<TextView>(R.id.driver_license_caption).text =
            "${translations?.m_SMS_DriveLicenceNumber} * :"

        dialogView.findViewById<EditText>(R.id.driver_first_name).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)
        dialogView.findViewById<EditText>(R.id.driver_last_name).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)
        dialogView.findViewById<EditText>(R.id.driver_mobile).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)
        dialogView.findViewById<EditText>(R.id.driver_license).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)

        dialogView.findViewById<TextView>(R.id.driver_asterisk_field).text =
            "* ${translations?.ASTERIX_FIELDS}"

        dialogView.findViewById<Button>(R.id.save_btn).text =
            translations?.m_SMS_Save.toString()

        dialogView.findViewById<Button>(R.id.close_btn).text =
            translations?.m_SMS_Close.toString()

        dialogView.findViewById<Button>(R.id.save_btn).setRoundedStrokeBackground(15f, R.color.drop_down_bg)
        dialogView.findViewById<Button>(R.id.close_btn).setRoundedStrokeBackground(15f, R.color.line_grey)

        dialogView.findViewById<Button>(R.id.close_btn).setOnClickListener { dialog.cancel() }

        dialogView.findViewById<Button>(R.id.save_btn).setOnClickListener {
            val firstNameInput = dialogView.findViewById<EditText>(R.id.driver_first_name)
            // Errors left over from an earlier Save tap are cleared first, so only the fields that
            // are still empty get flagged.
            firstNameInput.error = null
            val lastNameInput = dialogView.findViewById<EditText>(R.id.driver_last_name)
            lastNameInput.error = null
            val mobileInput = dialogView.findViewById<EditText>(R.id.driver_mobile)
            mobileInput.error = null
            val licenceInput = dialogView.findViewById<EditText>(R.id.driver_license)
            licenceInput.error = null

            // The text is not trimmed, so input made only of spaces passes the isEmpty checks
            // below.
            val firstName = firstNameInput.text.toString()
            val lastName = lastNameInput.text.toString()
            val mobile = mobileInput.text.toString()
            val licence = licenceInput.text.toString()

            // Only the first empty field is flagged and focused
            var focusView: EditText? = null

            when {
                firstName.isEmpty() -> {
                    firstNameInput.error = translations?.SH_fieldRequired.toString()
                    focusView = firstNameInput
                }

                lastName.isEmpty() -> {
                    lastNameInput.error = translations?.SH_fieldRequired.toString()
                    focusView = lastNameInput
                }

                mobile.isEmpty() -> {
                    mobileInput.error = translations?.SH_fieldRequired.toString()
                    focusView = mobileInput
                }

                licence.isEmpty() -> {
                    licenceInput.error = translations?.SH_fieldRequired.toString()
                    focusView = licenceInput
                }
            }

            // The dialog closes and the driver is added only when all four fields are non-empty;
            // otherwise it stays open on the flagged field.
            if (focusView != null) {
                focusView.requestFocus()
            } else {
                dialog.cancel()
                // context!! throws if the fragment has been detached by the time Save is tapped.
                viewModel.addDriver(context!!, firstName, lastName, mobile, licence)
            }
        }
    }

    /**
     * Drivers with a null or empty name are dropped, so positions in the result do not line up
     * with the input list; each entry keeps driver.id instead.
     */
    private fun toModalD(drivers: List<Driver>): List<Modal> {
        return drivers.filter { !it.name.isNullOrEmpty() }.map { driver -> Modal(driver.id, "${driver.name} ${driver.lastname}") }
    }

    /**
     * Vehicles with a null or empty vrn never reach the picker; each kept entry keeps vehicle.id.
     */
    private fun toModalV(vehicles: List<Vehicle>): List<Modal> {
        return vehicles.filter { !it.vrn.isNullOrEmpty() }.map { vehicle -> Modal(vehicle.id, vehicle.vrn) }
    }

    // Tenants have no id of their own, so their list position is used instead
    private fun toModal(tenants: List<Tenant>): List<Modal> {
        // indexOf returns the first equal entry, so two equal tenants get the same id, and each
        // lookup rescans the list.
        return tenants.map { modal -> Modal(tenants.indexOf(modal), modal.name) }
    }

    private fun toModalInfo(submittals: List<ProcoreSubmittals>): List<Modal> {
        return submittals.map { modal -> Modal(modal.id, modal.title) }
    }

    private fun toModalPage(answers: List<ChecklistAnswer>): List<Modal> {
        return answers.map { modal -> Modal(modal.id, modal.value) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (compositeDisposable.isDisposed)
            compositeDisposable.clear()
    }

    private fun setPageTitle() {
        val pageTitle = activity?.findViewById<TextView>(R.id.page_title)
        pageTitle?.visibility = View.VISIBLE
        pageTitle?.text = translations?.BE_step_1_title.toString()
        activity?.findViewById<TextView>(R.id.venue_title)?.visibility = View.GONE
        activity?.findViewById<ImageView>(R.id.app_logo)?.visibility = View.VISIBLE
        activity?.findViewById<ImageView>(R.id.app_close_btn)?.visibility = View.GONE
    }

    private fun setUIElements() {
        // view!! throws before onCreateView or after onDestroyView, so this must only run while
        // the view exists.
        view!!.findViewById<EditText>(R.id.company_name).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)
        view!!.findViewById<EditText>(R.id.contact_name).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)
        view!!.findViewById<EditText>(R.id.email).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)
        view!!.findViewById<EditText>(R.id.phone).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)
        view!!.findViewById<EditText>(R.id.company_del_name).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)
        view!!.findViewById<EditText>(R.id.email_del).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)
        view!!.findViewById<EditText>(R.id.stand_number).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)
        view!!.findViewById<EditText>(R.id.stand_name).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)
        view!!.findViewById<EditText>(R.id.plate_name).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)
        view!!.findViewById<EditText>(R.id.postcode_name).setRoundedStrokeBackground(10f, null, 2, R.color.colorGrey)
        view!!.findViewById<Button>(R.id.back_btn).setRoundedStrokeBackground(20f, null, 2, R.color.drop_down_bg)
        view!!.findViewById<Button>(R.id.submit_btn).setRoundedStrokeBackground(20f, R.color.drop_down_bg, 2, R.color.drop_down_bg)
    }
}
