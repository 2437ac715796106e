package com.dorreno.android.ui.makebooking

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.ChecklistAnswer
import com.dorreno.android.data.db.entities.ChecklistAnswers
import com.dorreno.android.data.db.entities.ChecklistFormData
import com.dorreno.android.data.db.entities.ChecklistFormJson
import com.dorreno.android.data.db.entities.Dictionary
import com.dorreno.android.data.network.responses.ChecklistBookingResponse
import com.dorreno.android.data.network.responses.ChecklistFormResponse
import com.dorreno.android.ui.bookings.BookingListener
import com.dorreno.android.util.setRoundedStrokeBackground
import org.kodein.di.KodeinAware

class FlexibleFormFragment() : Fragment(), BookingListener, KodeinAware{

    lateinit var rootView: View
    private var flexibleFormData: List<ChecklistFormData> = listOf()
    lateinit var flexibleFormResponse: List<ChecklistFormResponse>
    private var checkListForm = mutableListOf<ChecklistFormJson>()
    private var checklistFormResponse = mutableListOf<ChecklistBookingResponse>()
    private var translations: Dictionary? = null

    private fun transformFlexibleFormData(saveResponse: Boolean = false) {
        // With no form response loaded yet, nothing is built and both lists stay as they were.
        if (!::flexibleFormResponse.isInitialized) return
        val flexibleResponseList = flexibleFormResponse
        // The response list is rebuilt only when saving. Otherwise it keeps its earlier contents.
        if (saveResponse) checklistFormResponse = arrayListOf()
        flexibleResponseList.forEach {
            val formCheckListData = ChecklistFormJson()
            formCheckListData.form = it.id
            val answers = arrayListOf<ChecklistAnswers>()

            val formResponseData = ChecklistBookingResponse()
            val answerResponse = arrayListOf<ChecklistAnswer>()
            if (saveResponse) formResponseData.form = it.id
            it.questions?.forEach { ques ->
                if (ques.fieldType != null && ques.fieldType == 1) {
                    if(::rootView.isInitialized){
                        val key = "${it.id}_${ques.id}"
                        // findViewWithTag returns null when no view carries the tag, so the
                        // is-check also skips questions that have no field on screen.
                        if (rootView.findViewWithTag<View>(key) is EditText) {
                            val editTextView = rootView.findViewWithTag<EditText>(key)
                            val content = editTextView.text
                            // Empty text, or text equal to the question's own text, is not sent as
                            // an answer.
                            if (!content.isNullOrEmpty() && content.toString() != ques.text)
                                answers.add(ChecklistAnswers(ques.id, content.toString()))
                        }
                    }
                } else {
                    // Only the first entry with a matching questionId is used. With no match, the
                    // question gets no answer.
                    val ans = flexibleFormData.firstOrNull { que ->
                        ques.id == que.questionId
                    }
                    ans?.let { chk ->
                        answers.add(ChecklistAnswers(chk.questionId, chk.answerId))
                    }
                }
                if(saveResponse) {
                    if(::rootView.isInitialized){
                        val key = "${it.id}_${ques.id}"
                        // EditText extends TextView, so the typed fields of fieldType 1 questions
                        // also match here and appear in the saved response.
                        if (rootView.findViewWithTag<View>(key) is TextView) {
                            val textView = rootView.findViewWithTag<TextView>(key)
                            val textContent = textView.text
                            if (!textContent.isNullOrEmpty() && textContent.toString() != ques.text)
                                answerResponse.add(
                                        ChecklistAnswer(null, ques.id,
                                        textContent.toString())
                                )
                        }
                    }
                }
            }
            formCheckListData.answers = answers
            // checkListForm is not cleared in this method, so each call appends one entry per form
            // to what is already there.
            checkListForm.add(formCheckListData)
            if(saveResponse) {
                formResponseData.answers = answerResponse
                checklistFormResponse.add(formResponseData)
            }
        }
    }

    private fun showAddVehicleDialog() {
        // Throws if the fragment is not attached to an activity.
        val viewGroup = activity?.findViewById<ViewGroup>(android.R.id.content)!!
        // Passing the parent with attachToRoot false resolves the layout params while leaving the
        // view for the dialog to own.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.add_vehicle_modal, viewGroup, false)
        val builder = AlertDialog.Builder(context)
        //setting view to alert dialog
        builder.setView(dialogView)

        // create and show the alert dialog
        val alertDialog = builder.create()
        alertDialog.show()
        // If translations is null, toString() gives the text "null" for every caption below.
        dialogView.findViewById<TextView>(R.id.vehicle_modal_title).text = "${translations?.m_AD_AddVehicle.toString()}"

        dialogView.findViewById<TextView>(R.id.license_plate_caption).text = "${translations?.m_VEHICLE_DETAILS_vrn.toString()} * :"
        dialogView.findViewById<TextView>(R.id.vehicle_make_caption).text = "${translations?.m_VEHICLE_DETAILS_make.toString()} :"
        dialogView.findViewById<TextView>(R.id.vehicle_model_caption).text = "${translations?.m_VEHICLE_DETAILS_model.toString()} :"
        dialogView.findViewById<TextView>(R.id.vehicle_color_caption).text = "${translations?.m_VEHICLE_DETAILS_color.toString()} :"

        dialogView.findViewById<EditText>(R.id.license_plate).setRoundedStrokeBackground(10F, null, 2, R.color.colorGrey)
        dialogView.findViewById<EditText>(R.id.vehicle_make).setRoundedStrokeBackground(10F, null, 2, R.color.colorGrey)
        dialogView.findViewById<EditText>(R.id.vehicle_model).setRoundedStrokeBackground(10F, null, 2, R.color.colorGrey)
        dialogView.findViewById<EditText>(R.id.vehicle_color).setRoundedStrokeBackground(10F, null, 2, R.color.colorGrey)

        dialogView.findViewById<TextView>(R.id.vehicle_asterisk_field).text = "* ${translations?.ASTERIX_FIELDS.toString()}"

        dialogView.findViewById<Button>(R.id.vehicle_save_btn).text = translations?.m_SMS_Save.toString()
        dialogView.findViewById<Button>(R.id.vehicle_close_btn).text = translations?.m_SMS_Close.toString()

        dialogView.findViewById<Button>(R.id.vehicle_save_btn).setRoundedStrokeBackground(15F, R.color.drop_down_bg)
        dialogView.findViewById<Button>(R.id.vehicle_close_btn).setRoundedStrokeBackground(15F, R.color.line_grey)

        //setting cancel listener
        val cancelListener = View.OnClickListener { alertDialog.cancel() }
        dialogView.findViewById<Button>(R.id.vehicle_close_btn).setOnClickListener(cancelListener)

        //setting save listener
        val saveListener = object : View.OnClickListener {
            override fun onClick(view: View) {
                // Holds the field that gets focus on failure. With a single check, this is always
                // the license plate.
                var focusView: View? = null
                var cancel = false

                // Reset errors.
                dialogView.findViewById<EditText>(R.id.license_plate).error = null
                dialogView.findViewById<EditText>(R.id.vehicle_make).error = null
                dialogView.findViewById<EditText>(R.id.vehicle_model).error = null
                dialogView.findViewById<EditText>(R.id.vehicle_color).error = null

                // Store values at the time of the save attempt.
                val licensePlateStr = dialogView.findViewById<EditText>(R.id.license_plate).text.toString()
                val vehicleMakeStr = dialogView.findViewById<EditText>(R.id.vehicle_make).text.toString()
                val vehicleModelStr = dialogView.findViewById<EditText>(R.id.vehicle_model).text.toString()
                val vehicleColorStr = dialogView.findViewById<EditText>(R.id.vehicle_color).text.toString()

                // check for empty
                if(licensePlateStr.isEmpty()) {
                    dialogView.findViewById<EditText>(R.id.license_plate).error = "${translations?.SH_fieldRequired.toString()}"
                    focusView = dialogView.findViewById(R.id.license_plate)
                    cancel = true
                }

                if (cancel) {
                    // There was an error; don't add the vehicle and focus the first
                    // form field with an error.
                    focusView?.requestFocus()
                } else {
                    // close the dialog and add the vehicle
                    alertDialog.cancel()
                    // context!! throws if the fragment has been detached by the time Save is
                    // tapped.
                    viewModel.addVehicle(context!!, licensePlateStr, vehicleMakeStr, vehicleModelStr, vehicleColorStr)
                }
            }
        }

        dialogView.findViewById<Button>(R.id.vehicle_save_btn).setOnClickListener(saveListener)
    }

}
