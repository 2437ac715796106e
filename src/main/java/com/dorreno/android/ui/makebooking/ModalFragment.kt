/*
 * Shows a full-screen dialog that lists Modal entries as radio buttons, lets the user narrow them
 * with a text filter, and hands the chosen entry back to the target fragment. The view is built in
 * onViewCreated from the full list, and each filter keystroke rebuilds the radio group from the
 * matching subset. A button click stores the selection in responseData and re-syncs the checks
 * through checkSelectedItem. Done then packs responseData, title and the optional ids into an
 * Intent for the target's onActivityResult. Because responseData outlives each rebuild, the chosen
 * entry is re-checked whenever a filter still shows it.
 */
package com.dorreno.android.ui.makebooking

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Modal
import com.dorreno.android.util.setRoundedStrokeBackground
import com.dorreno.android.util.toast
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder

import java.util.Locale

class ModalFragment(val title : String = "", modalList: List<Modal> = emptyList(),
                    private val formId: Int? = null, private val questionId: Int? = null) : DialogFragment() {
    private lateinit var rootView: View
    private var mAdapter: GroupAdapter<ViewHolder>? = null
    private val listItems : List<Modal>? = modalList
    /**
     * Starts equal to the full list, so checkSelectedItem can find the buttons before anything has
     * been typed.
     */
    private var filteredListItems : List<Modal>? = modalList
    /**
     * Set by a button click and never cleared by filtering; sendResult requires it to be non-null.
     */
    var responseData: Modal? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the full-screen style is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // The dialog's window exists by onStart, so it is stretched to fill the screen here.
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialog.window?.setWindowAnimations(R.style.AppTheme_Slide)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.modal_layout, container, false)
        return rootView
    }

    // This event is triggered soon after onCreateView()
    // Any view setup should occur here.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
            requireView().findViewById<TextView>(R.id.modal_title).text = title
            requireView().findViewById<EditText>(R.id.filter_list).hint = title
            requireView().findViewById<RelativeLayout>(R.id.modal_parent).setRoundedStrokeBackground(40f, R.color.colorWhite)
            requireView().findViewById<EditText>(R.id.filter_list).setRoundedStrokeBackground(40f, R.color.modal_filter_bg)
            requireView().findViewById<Button>(R.id.done).setRoundedStrokeBackground(30f, R.color.drop_down_bg)
            requireView().findViewById<LinearLayout>(R.id.cancel).setOnClickListener{ dismiss() }
            requireView().findViewById<Button>(R.id.done).setOnClickListener{ sendResult() }
        addRadioButtons(listItems)

        requireView().findViewById<EditText>(R.id.filter_list).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            /**
             * This method is called to notify you that, within s, the count characters beginning at start have just
             * replaced old text that had length before.
             */
            override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Case-insensitive substring match in the default locale, so "ab" keeps both
                // "Cabin" and "ABC"; an empty query keeps every entry and restores the full list.
                filteredListItems = listItems?.filter{ it.name.toString().lowercase(Locale.getDefault()).contains(charSequence.toString().lowercase(Locale.getDefault())) }
                // Clearing the check before removing the old buttons leaves the group with no
                // checked id left over from the previous set.
                requireView().findViewById<RadioGroup>(R.id.radioGroup).clearCheck()
                requireView().findViewById<RadioGroup>(R.id.radioGroup).removeAllViews()
                addRadioButtons(filteredListItems)
            }

            override fun afterTextChanged(p0: Editable?) {}
        })
    }

    private fun addRadioButtons(listItem : List<Modal>?) {
        // Runs only for its side effects, and a null list adds no buttons.
        listItem?.map { entry ->
            val radioButton = RadioButton(context)
            // set values to radio button
            radioButton.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            radioButton.setTextColor(ContextCompat.getColor(context!!, R.color.bookingListText))

            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            radioButton.text = entry.name.toString()
            // The button's view id is the entry id, which is how checkSelectedItem finds it again;
            // an entry without an id throws here.
            radioButton.id = entry.id!!
            radioButton.setPadding(20, 20, 20, 20)
            // Re-checks a rebuilt button when its id matches the stored selection, which keeps a
            // choice visible after the filter changes.
            responseData?.let { data -> radioButton.isChecked = data.id != null && data.id == radioButton.id
            } ?: run {
                radioButton.isChecked = false
            }

            radioButton.setOnClickListener {
                // Stores a fresh Modal built from only the entry's id and name.
                responseData = Modal(entry.id, entry.name)
                checkSelectedItem(responseData!!)

            }
            // Add the radio buttons to the RadioGroup
            requireView().findViewById<RadioGroup>(R.id.radioGroup).addView(radioButton)
        }
    }

    /**
     * Clears the group, then checks only the visible button whose id equals item.id; before the
     * view exists it shows a toast instead.
     */
    internal fun checkSelectedItem(item: Modal) {
        if (this::rootView.isInitialized) {
            requireView().findViewById<RadioGroup>(R.id.radioGroup).clearCheck()
            filteredListItems?.map {
                // Skips ids that match no view or match a view that is not a RadioButton.
                if (rootView.findViewById<View>(it.id!!) is RadioButton) {
                    rootView.findViewById<RadioButton>(it.id!!).isChecked =
                        item.id == it.id
                }
            }
        } else{
            context?.let {  toast(it, getString(R.string.view_not_initialised)) }
        }
    }

    private val onItemClickListener =
        OnItemClickListener { item, view ->
            responseData = view.tag as Modal
            checkSelectedItem(responseData!!)
        }


    private fun toModalItem(modals: List<Modal>): List<ModalItem> {
        return modals.map {
            ModalItem(it)
        }
    }


    private fun sendResult(){
        // Without a target fragment, pressing Done does nothing.
        targetFragment?.let{
            if(responseData != null) {
                val intent = Intent().apply {
                    putExtra("responseData", responseData)
                    putExtra("title", title)
                    formId?.let { putExtra("formId", it) }
                    questionId?.let { putExtra("questionId", it) }
                }
                // Calls the target's onActivityResult directly with the stored request code. The
                // extras are keyed "responseData" and "title", plus "formId" and "questionId" when
                // those ids are present.
                it.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                dismiss()
            } else{
                // With nothing selected, the dialog stays open and only a toast is shown.
                context?.let { toast(it, getString(R.string.no_selection)) }
            }

        }
    }

    companion object {
        fun getInstance(title : String, modalList: List<Modal>,
                        formId: Int? = null, questionId: Int? = null) =
            ModalFragment(title, modalList, formId, questionId)
    }
}
