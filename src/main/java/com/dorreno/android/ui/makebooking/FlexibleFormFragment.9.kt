package com.dorreno.android.ui.makebooking

import android.annotation.SuppressLint
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.ChecklistAction
import com.dorreno.android.data.db.entities.ChecklistConditions
import com.dorreno.android.data.db.entities.ChecklistFormData
import com.dorreno.android.data.db.entities.Tenant
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.data.network.responses.ChecklistFormResponse
import com.dorreno.android.ui.bookings.BookingListener
import com.dorreno.android.util.hide
import com.dorreno.android.util.show
import com.dorreno.android.util.showDialog
import com.dorreno.android.util.snackbar
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class FlexibleFormFragment: Fragment(), BookingListener, KodeinAware{

    override val kodein by kodein( )
    private val factory: MakeBookingViewModelFactory by instance( )
    private val prefs: PreferenceProvider by instance( )

    lateinit var rootView: View
    lateinit var flexibleFormResponse: MutableList<ChecklistFormResponse>
    private var flexibleFormData: MutableList<ChecklistFormData> = mutableListOf( )
    private lateinit var tenantsList: List<Tenant>

    /// apply flexible form rules
    private fun applyFlexibleFormRules(formId: Int, questionId: Int, answerId: Int, answerValue: String) {

        // Does nothing until the form response has been assigned.
        if (this::flexibleFormResponse.isInitialized) {

            val flexibleForm = flexibleFormResponse.find { it.id == formId }

            if (flexibleForm != null && flexibleForm.rules != null) {

                val rules = flexibleForm.rules

                for (rule in rules!!) {
                    val conditions = rule.conditions

                    if (conditions != null && conditions.isNotEmpty()) {

                        // Only the first condition of each rule is evaluated; any further
                        // conditions in the list are ignored.
                        val condition: ChecklistConditions = conditions!![0]
                        var popupQuestionView: View? = null
                        var popupQuestionAnswer: TextView? = null
                        var answerCurrentValue: String? = null

                        if (this::rootView.isInitialized) {

                            // Views are found by tag: the popup question's container is tagged
                            // "FRM_QST_<formId>_<question>" and its answer text is tagged
                            // "<formId>_<question>".
                            if (rootView.findViewWithTag<View>("FRM_QST_" + formId + "_" + rule.action?.popupQuestion) is View) {

                                popupQuestionView = rootView.findViewWithTag("FRM_QST_" + formId + "_" + rule.action?.popupQuestion)
                            }

                            if (rootView.findViewWithTag<View>("" + formId + "_" + rule.action?.popupQuestion) is TextView) {

                                popupQuestionAnswer = rootView.findViewWithTag("" + formId + "_" + rule.action?.popupQuestion)
                            }

                            // The answer stays null when the condition's question view isn't found
                            // or rootView isn't set yet; that null is what gets compared.
                            if (rootView.findViewWithTag<View>(formId.toString() + "_" + condition.question) is TextView) {

                                val textView: TextView = rootView.findViewWithTag(formId.toString() + "_" + condition.question)
                                answerCurrentValue = textView.text.toString()
                            }
                        }

                        if (compareWithOperator(condition.value!!, answerCurrentValue, condition.operator!!)) {

                            if (rule.action != null) {

                                val action: ChecklistAction? = rule.action

                                if (action != null && action.showPopupQuestion!! && popupQuestionView != null) {

                                    popupQuestionView.visibility = View.VISIBLE
                                }

                                if (rule.action!!.showPopupText!!) {

                                    val question: Int? = condition.question

                                    // The popup text is shown only when the question just answered
                                    // is the one this rule's condition watches, so re-evaluating
                                    // after other answers won't repeat the dialog.
                                    if (question != null && question == questionId) {

                                        val caption: String = getString(R.string.popup_caption)
                                        showDialog(context!!, caption, rule.action!!.popupText.toString()) {}
                                    }
                                }
                            }
                        } else {

                            if (rule.action != null) {

                                val action: ChecklistAction? = rule.action

                                if (action != null && action.showPopupQuestion!!) {

                                    popupQuestionView?.visibility = View.GONE
                                    popupQuestionAnswer?.text = ""

                                    if (rule.action?.popupQuestion != null) {

                                        removeObjectAtIndex(formId, rule.action?.popupQuestion!!, flexibleFormData)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Removes only the first entry for this form and question; does nothing if there is none.
     */
    private fun removeObjectAtIndex(formId: Int, questionId: Int, data: MutableList<ChecklistFormData>) {

        val index = data.indexOfFirst { it.formId == formId && it.questionId == questionId }

        if (index >= 0) {

            data.removeAt(index)
        }
    }


    /**
     * Replaces an existing entry only; when none matches, nothing is added.
     */
    private fun updateObjectByValues(formId: Int, questionId: Int, answerId: Int, data: MutableList<ChecklistFormData>) {

        val index = data.indexOfFirst { it.formId == formId && it.questionId == questionId }

        if (index >= 0) {

            data[index] = ChecklistFormData(formId, questionId, answerId)
        }
    }


    /**
     * True if any entry exists for this form and question pair.
     */
    private fun findObjectByValues(formId: Int, questionId: Int, data: MutableList<ChecklistFormData>): Boolean {

        val index = data.indexOfFirst { it.formId == formId && it.questionId == questionId }

        return index >= 0
    }


    /// populate contractor's details
    @SuppressLint("SetTextI18n")
    private fun populateContractorDetails(name: String) {

        // Tenants are matched by exact name; with no match the contact fields keep their current
        // text.
        val tenant = tenantsList.find { it.name == name }
        if (tenant != null){

            view!!.findViewById<EditText>(R.id.company_name).setText(tenant.name.toString( ))
            view!!.findViewById<EditText>(R.id.contact_name).setText(tenant.pocName.toString( ))
            view!!.findViewById<EditText>(R.id.email).setText(tenant.pocEmail.toString( ))
            view!!.findViewById<EditText>(R.id.phone).setText(tenant.pocPhone.toString( ))
        }
    }


    override fun onStarted() {

        // onStarted callback
        view!!.findViewById<ProgressBar>(R.id.progress_bar)?.show()
        // Blocks touches on the whole window while the request runs; onSuccess and onFailure must
        // clear the flag or the screen stays unresponsive.
        activity?.window?.setFlags(FLAG_NOT_TOUCHABLE, FLAG_NOT_TOUCHABLE)
    }


    override fun onSuccess(message: String?) {

        // onSuccess callback
        view!!.findViewById<ProgressBar>(R.id.progress_bar)?.hide()
        // Clearing the flag restores touch input set in onStarted.
        activity?.window?.clearFlags(FLAG_NOT_TOUCHABLE)
    }


    override fun onFailure(message: String) {

        // onFailure callback
        view!!.findViewById<ProgressBar>(R.id.progress_bar)?.hide()
        activity?.window?.clearFlags(FLAG_NOT_TOUCHABLE)
        view!!.findViewById<CoordinatorLayout>(R.id.root_layout)?.snackbar(message)
    }
}
