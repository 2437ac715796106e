package com.dorreno.android.ui.makebooking

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.ChecklistFormData
import com.dorreno.android.data.db.entities.ChecklistQuestion
import com.dorreno.android.data.db.entities.Driver
import com.dorreno.android.data.db.entities.ProcoreSubmittals
import com.dorreno.android.data.db.entities.Vehicle
import com.dorreno.android.data.network.responses.ChecklistBookingResponse
import com.dorreno.android.data.network.responses.ChecklistFormResponse
import com.dorreno.android.ui.bookings.BookingListener
import com.dorreno.android.util.setRoundedStrokeBackground
import com.dorreno.android.util.showModalList
import com.dorreno.android.util.toast
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class FlexibleFormFragment : Fragment(), BookingListener, KodeinAware {

    override val kodein by kodein()
    private val factory : MakeBookingViewModelFactory by instance()

    private lateinit var viewModel: MakeBookingViewModel
    private lateinit var rootView: View
    private var pageAction: String? = null



    private var mVehicleInfoId: Int? = null
    private var mVehicleVrn: String? = null
    private var mDriverId: Int? = null
    private var mDriverName: String? = null

    private var vehicleList:  MutableList<Vehicle>? = null

    private var driverList: MutableList<Driver>? = null

    private lateinit var flexibleFormResponse : List<ChecklistFormResponse>

    private var procoreSubmittals: List<ProcoreSubmittals>? =  null
    private  var procoreProjectId: Int? = null



    private fun loadAllObservers(){

        // Null or empty emissions are ignored, keeping the last non-empty value.
        viewModel.procoreSubmittals.observe(viewLifecycleOwner, Observer {
            if (it.isNullOrEmpty()) { return@Observer } else { procoreSubmittals = it }
        })

        viewModel.procoreProjectId.observe(viewLifecycleOwner, Observer {
            if (it == null) { return@Observer } else { procoreProjectId = it }
        })

        viewModel.driverList.observe(viewLifecycleOwner, Observer {
            if (it.isNullOrEmpty())
            { return@Observer }
            else { driverList = it as MutableList<Driver> }
        })

        viewModel.vehiclesList.observe(viewLifecycleOwner, Observer {
            if (it.isNullOrEmpty())
            { return@Observer }
            else {vehicleList = it as MutableList<Vehicle>}
        })

        viewModel.driverResponse.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                return@Observer
            } else {
                mDriverId = it.id
                mDriverName = "${it.name} ${it.lastname}"
                // Observers are bound to viewLifecycleOwner, so a value is only delivered while
                // the view exists.
                view!!.findViewById<TextView>(R.id.driver_value).text = mDriverName
                view!!.findViewById<TextView>(R.id.driver_value)
                    .setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))

                // A newly returned driver is appended so it is selectable with the rest, even if
                // no driver list had loaded yet.
                if ( driverList == null) { driverList = ArrayList()  }
                driverList?.add(it)
            }
        })

        viewModel.vehicleResponse.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                return@Observer
            } else {
                mVehicleInfoId = it.id
                mVehicleVrn = it.vrn
                view!!.findViewById<TextView>(R.id.vehicle_value).text = it.vrn
                view!!.findViewById<TextView>(R.id.vehicle_value)
                    .setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))

                // Same as for drivers: the new vehicle joins the list, which is created if nothing
                // loaded yet.
                if ( vehicleList == null) { vehicleList = ArrayList()  }
                vehicleList?.add(it)
            }
        })

        // A null booking result re-enables the submit button so the user can try again. A non-null
        // result carries the booking ref to the success screen.
        viewModel.bookingResponse.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                val bundle =
                    bundleOf("refcode" to it.ref, "pageAction" to pageAction)
                navController.navigate(
                    R.id.action_flexibleform_to_successform,
                    bundle
                )
            } else {
                val btnSubmit = view!!.findViewById<Button>(R.id.submit_btn)
                toggleButton(btnSubmit, true)
                return@Observer
            }
        })

        // An empty or null form list is ignored. Rendering must come before prefilling, because
        // the prefill looks views up by tag.
        viewModel.flexibleFormResponse.observe(viewLifecycleOwner, Observer {
            if (it.isNullOrEmpty())
                return@Observer
            flexibleFormResponse = it
            displayFlexibleForms()
            setFlexibleFormDefaultData()
        })

    }


    private var flexibleFormData : MutableList<ChecklistFormData> = ArrayList()
    private var checklistFormResponse : List<ChecklistBookingResponse> = ArrayList()

    /**
     * Prefills answers into the views built by displayFlexibleForms, so it must run after them.
     * Views are located by the tags set in buildQuestion, and a question with a saved answer has
     * its container made visible even if it was built hidden.
     */
    private fun setFlexibleFormDefaultData(){
        if(checklistFormResponse.isNotEmpty() && checklistFormResponse.size > 0){
            for (formData in checklistFormResponse){
                if (formData.answers != null) {
                    for (answer in formData.answers!!) {
                        if (::rootView.isInitialized) {
                            if (rootView.findViewWithTag<View>("${formData.form}_${answer.question}") is TextView) {
                                (rootView.findViewWithTag<View>("${formData.form}_${answer.question}") as TextView).text =
                                    answer.value
                                rootView.findViewWithTag<View>("FRM_QST_${formData.form}_${answer.question}").visibility = View.VISIBLE
                                // Only dropdown-style questions are recorded in flexibleFormData
                                // here. A free-text answer is only written into its EditText.
                                if(rootView.findViewWithTag<View>("${formData.form}_${answer.question}") !is EditText){// non edit text view
                                    (rootView.findViewWithTag<View>("${formData.form}_${answer.question}") as TextView).setTextColor((ContextCompat.getColor(context!!, R.color.colorBlack)))
                                    for (uiForm in flexibleFormResponse){
                                        // The saved answer stores the option text, so the option
                                        // id is found by matching that text against the question's
                                        // answers. If no option matches, nothing is recorded.
                                        val questionId = uiForm.questions?.find { it.id == answer.question }?.answers?.find { it.value == answer.value }?.id
                                        if(questionId != null){
                                            // A form/question pair is skipped when
                                            // findObjectByValues matches it in flexibleFormData,
                                            // so a repeated answer is not added twice.
                                            if (!findObjectByValues(formData.form!!, answer.question!!, flexibleFormData)){
                                                flexibleFormData.add(
                                                    ChecklistFormData(formData.form, answer.question, questionId))
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
    }

   private fun displayFlexibleForms(){
        // Guards the lateinit property, which is only set once a non-empty form list arrives.
        if (::flexibleFormResponse.isInitialized) {
            for (formModel in flexibleFormResponse){
               // Each form renders as a bold name, then its questions, then a divider.
               // formModel.id must be non-null.
               view!!.findViewById<LinearLayout>(R.id.flexible_form_parent).addView(buildTextView(formModel.name.toString(), true))

               formModel.questions?.forEach { questionModel ->
                   view!!.findViewById<LinearLayout>(R.id.flexible_form_parent).addView(buildQuestion(formModel.id!!, questionModel))
               }
               view!!.findViewById<LinearLayout>(R.id.flexible_form_parent).addView(buildViewDivider())
            }
        }
   }

  /**
   * Builds one question block: the title plus an input tagged "formId_questionId", inside a
   * container tagged "FRM_QST_formId_questionId". question.visibility must be non-null or this
   * throws.
   */
  private fun buildQuestion(formId: Int, question: ChecklistQuestion) : View{
       val v = LinearLayout(context)
       // -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
       v.layoutParams = layoutParameters(-1, -2)
       v.orientation = LinearLayout.VERTICAL  //0 = Horizontal,  1 = Vertical
       if(question.visibility!!){
           v.visibility = View.VISIBLE
       }else{
           v.visibility = View.GONE
       }
       v.tag = "FRM_QST_${formId}_${question.id}"
       val title = question.text.toString()
       // fieldType 2 gets a bold title.
       v.addView(buildTextView(title, question.fieldType != null && question.fieldType == 2))

       var view: View? = null
      // fieldType 1 is free text. Every other type, including null, is a tap-to-choose TextView.
      if(question.fieldType != null && question.fieldType == 1){
          view = buildEditText(title)
          view.setPadding(25, 20, 25, 20)
          view.setRoundedStrokeBackground(10F, null, 2, R.color.colorGrey)
      }else{
          view = buildTextView(title, false)
          view.setPadding(30, 25, 30, 25)
          view.setTextColor(ContextCompat.getColor(context!!, R.color.drop_down_bg))
          view.setRoundedStrokeBackground(10F, null, 2, R.color.drop_down_bg)
          view.ellipsize = TextUtils.TruncateAt.END
          view.setHorizontallyScrolling(false)
          view.setSingleLine()

          view.setOnClickListener {
              // A question with no answer options shows a toast and no list.
              if(question.answers.isNullOrEmpty()){
                  context!!.toast(getString(
                      R.string.no_result_found)
                  )
                  return@setOnClickListener
              }

              this@FlexibleFormFragment.showModalList(
                  parentFragmentManager,
                  title,
                  question.answers.toModalPage(),
                  formId,
                  question.id,
              )

          }

      }

       // setFlexibleFormDefaultData finds this view by this exact tag format.
       view.tag = "${formId}_${question.id}"
       v.addView(view)

       return v
   }

    private fun layoutParameters(w: Int, h : Int): LinearLayout.LayoutParams{
        return LinearLayout.LayoutParams(w, h)
    }

    private fun buildViewDivider(): View{
        val divider = layoutParameters(
            ViewGroup.LayoutParams.MATCH_PARENT, 3
        )
        // Sizes and margins here are raw pixels, not dp.
        divider.setMargins(0, 20, 0, 20)
        val dividerView = View(context)
        dividerView.layoutParams = divider
        dividerView.setBackgroundColor(ContextCompat.getColor(context!!, R.color.line_grey))
        return dividerView
    }


    private fun buildTextView(title: String, textBold: Boolean): TextView{
        val tvParam = layoutParameters(-1, -2)
        tvParam.setMargins(0, 10, 0, 10)

        val textView = TextView(context)
        textView.layoutParams = tvParam
        textView.setTextColor(ContextCompat.getColor(context!!, R.color.bookingListText))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        if (textBold) {
            textView.setTypeface(null, Typeface.BOLD)
        }
        textView.text = title
        // The hint repeats the title, so it still shows if the text is cleared.
        textView.hint = title

        return textView
    }




    private fun buildEditText(title: String): EditText{
        val tvParam = layoutParameters(-1, -2)
        tvParam.setMargins(0, 10, 0, 10)

        val editText = EditText(context)
        editText.layoutParams = tvParam
        editText.setTextColor(ContextCompat.getColor(context!!, R.color.bookingListText))
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
        editText.hint = getString(R.string.type_)+" "+title
        return editText
    }

    /**
     * true enables the button with the active colours, false disables and greys it.
     */
    private fun toggleButton(btn: Button, status: Boolean){
        if (status) {
            btn.setBackgroundColor(ContextCompat.getColor(context!!, R.color.drop_down_bg))
            btn.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
            btn.isEnabled = true
        } else {
            btn.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorGrey))
            btn.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))
            btn.isEnabled = false
        }
    }



}
