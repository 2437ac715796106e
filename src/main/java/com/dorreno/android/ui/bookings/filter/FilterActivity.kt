/*
 * Shows a booking filter screen and hands the chosen filters back to the launching screen as an
 * activity result. onCreate reads everything from the launching Intent: JSON lists of stand zones,
 * events and resources, JSON count maps, serialized selection maps and optional start and end
 * dates. It then builds the status checkboxes directly and asks FilterViewModel either to fetch
 * the lists or to reuse them. The view model answers through dataState, and subscribeObservers
 * routes each BookingFilterState to the list, dropdown, date picker or progress handlers; checkbox
 * listeners edit the selection maps in place and the apply button writes those maps, the lists and
 * both date fields into the result Intent.
 */
package com.dorreno.android.ui.bookings.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Dictionary
import com.dorreno.android.data.db.entities.EventFilter
import com.dorreno.android.data.db.entities.Resource
import com.dorreno.android.data.db.entities.StandZone
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.databinding.ActivityFilterBinding
import com.dorreno.android.state.BookingFilterState
import com.dorreno.android.util.collapse
import com.dorreno.android.util.expand
import com.dorreno.android.util.getTranslations
import com.dorreno.android.util.hide
import com.dorreno.android.util.setRoundedStrokeBackground
import com.dorreno.android.util.show
import com.dorreno.android.util.snackbar
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

/**
 * Keeps its UI state in fields: the selection maps are what gets returned on apply, and the
 * checkbox arrays are slots that the check-all and uncheck-all helpers fill.
 */
class FilterActivity: AppCompatActivity(), KodeinAware {

    override val kodein by closestKodein()
    private val factory: FilterViewModelFactory by instance()
    private val prefs: PreferenceProvider by instance()
    /**
     * Captured once when the activity is constructed and used only as the fallback date for a
     * picker whose incoming date extra is null.
     */
    private val now: Calendar = Calendar.getInstance()

    /**
     * Both dialogs are built once at the end of onCreate and reused by every later click on the
     * date fields.
     */
    private lateinit var dpdFrom: DatePickerDialog
    private lateinit var dpdTo: DatePickerDialog

    private lateinit var viewModel: FilterViewModel

    private lateinit var binding: ActivityFilterBinding
    private lateinit var translations: Dictionary

    /**
     * Gets one slot per status entry; slots stay null until a check-all or uncheck-all pass stores
     * the looked-up views.
     */
    private lateinit var statusCheckBoxList: Array<CheckBox?>
    /**
     * checkStatusIds[i] is the view id given to the i-th status checkbox, startStatusCheckId + i.
     */
    private lateinit var checkStatusIds: IntArray

    private lateinit var resourceCheckBoxList: Array<CheckBox?>

    private lateinit var standZoneCheckBoxList: Array<CheckBox?>

    private lateinit var eventCheckBoxList: Array<CheckBox?>
    /**
     * First view id for status checkboxes; the dynamic lists start at 200, 400 and 600, so the id
     * blocks stay apart while there are at most 100 statuses and at most 200 events or stand
     * zones.
     */
    private var startStatusCheckId = 100
    /**
     * Index into checkStatusIds, advanced once per created status checkbox so the n-th entry
     * receives the n-th id.
     */
    private val statusCounter: AtomicInteger = AtomicInteger(0)
    /**
     * Counter maps are keyed by item name and hold the count shown in brackets after each checkbox
     * label; setupCounters replaces them from JSON.
     */
    private var standZoneCounter: LinkedHashMap<String, Int?> = LinkedHashMap()
    private var eventCounter: LinkedHashMap<String, Int?> = LinkedHashMap()
    private var resourceCounter: LinkedHashMap<String, Int?> = LinkedHashMap()

    /**
     * Selected items keyed by item id with the item name as value; filled from the launching
     * Intent and edited by the checkbox listeners in displayDataList.
     */
    private lateinit var selectedEvent: HashMap<Int, String?>
    private lateinit var selectedResource: HashMap<Int, String?>
    private lateinit var selectedStandZone: HashMap<Int, String?>

    /**
     * Each flag starts false and flips on every toggle; while it is false the next toggle
     * collapses the section, while it is true the next toggle expands it.
     */
    private var eventExpand = false
    private var standZoneExpand = false
    private var statusExpand = false
    private var resourceExpand = false

    /**
     * Order matters here: the view model and the selection maps are set before subscribeObservers,
     * so a success state that builds checkboxes finds selectedEvent, selectedStandZone and
     * selectedResource ready, and the date listeners are assigned before the dialogs are built
     * from them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter)

        binding = DataBindingUtil.setContentView<ActivityFilterBinding>(this, R.layout.activity_filter)

        binding.lifecycleOwner = this

        // Both the language code and the stored translations are unwrapped with !!, so this screen
        // needs them saved in preferences before it opens.
        val languageCode = prefs.languageCode!!
        val translation = prefs.getTranslations()
        val translationsData = translation?.translations!!
        translations = getTranslations(languageCode, translationsData)

        if (this::translations.isInitialized){
            binding.translation = translations
        }

        // When the layout has a title view it receives the translated filter title.
        val pageTitle: TextView? = findViewById(R.id.page_title)
        if (pageTitle != null){
            pageTitle.text = translations.MOBILE_MAPP_FILTER_SORT_filterTitle.toString()
        }

        viewModel = ViewModelProvider(this, factory).get(FilterViewModel::class.java)
        // Each list arrives as a JSON string extra; a missing extra gives null from Gson, and the
        // view model's current list is then left as it is.
        val standzoneList = Gson().fromJson<List<StandZone>>(intent?.getStringExtra("standzoneList"), object : TypeToken<List<StandZone>>() {}.type)
        val eventList = Gson().fromJson<List<EventFilter>>(intent?.getStringExtra("eventList"), object : TypeToken<List<EventFilter>>() {}.type)
        val resourceList = Gson().fromJson<List<Resource>>(intent?.getStringExtra("resourceList"), object : TypeToken<List<Resource>>() {}.type)

        if (standzoneList != null){
            viewModel.standzoneList = standzoneList
        }

        if (eventList != null){
            viewModel.eventList = eventList
        }

        if (resourceList != null){
            viewModel.resourceList = resourceList
        }

        // Only when all three lists are null or empty is GetDataListEvent sent; otherwise
        // UpdateDataListEvent is sent with the lists already placed in the view model.
        if (viewModel.standzoneList.isNullOrEmpty() && viewModel.eventList.isNullOrEmpty() && viewModel.resourceList.isNullOrEmpty()){
            viewModel.setStateEvent(FilterStateEvent.GetDataListEvent)
        }else{
            viewModel.setStateEvent(FilterStateEvent.UpdateDataListEvent)
        }

        // These three maps are cast without a null check, so the launching Intent has to carry all
        // of them; the activity edits them in place and returns them on apply.
        selectedEvent = intent.getSerializableExtra("selectedEvent") as HashMap<Int, String?>
        selectedStandZone = intent.getSerializableExtra("selectedStandZone") as HashMap<Int, String?>
        selectedResource = intent.getSerializableExtra("selectedResource") as HashMap<Int, String?>

        subscribeObservers()

        val fromEditText: EditText = findViewById<EditText>(R.id.date_from)
        fromEditText.setRoundedStrokeBackground(10f, cornerStroke =  2, color = R.color.colorGrey)

        val toEditText: EditText = findViewById<EditText>(R.id.date_to)
        toEditText.setRoundedStrokeBackground(10f, cornerStroke =  2, color = R.color.colorGrey)


        // Incoming dates prefill the fields as given; getDatePickerDialogInstance splits the same
        // strings as yyyy-MM-dd.
        val startDate: String? = intent.getStringExtra("startDate")
        if (startDate != null) {
            findViewById<EditText>(R.id.date_from).setText(startDate)
        }
        val endDate: String? = intent.getStringExtra("endDate")
        if (endDate != null) {
            findViewById<EditText>(R.id.date_to).setText(endDate)
        }

        // selectedStatus maps a status label to the number from getStatusNumber; the statusCounter
        // JSON maps label to count and is read into a LinkedHashMap, so its entry order decides
        // the order of the status checkboxes.
        val selectedStatus: HashMap<String, Int> = intent.getSerializableExtra("selectedStatus") as HashMap<String, Int>
        val statusCounterJson: String? = intent.getStringExtra("statusCounter")
        val type: Type = object : TypeToken<LinkedHashMap<String, Int?>>() {}.type
        val statusCounts: LinkedHashMap<String, Int?> = Gson().fromJson(statusCounterJson, type)

        // Loads the three name-to-count maps before any list is displayed, since displayDataList
        // reads them for the labels.
        setupCounters()

        // Both arrays are sized from the status map, so each entry has one id and one slot; with
        // three entries the ids are 100, 101 and 102.
        statusCheckBoxList = arrayOfNulls<CheckBox>(statusCounts.size)
        checkStatusIds = IntArray(statusCounts.size)

        for (i in 0 until statusCounts.size) {
            checkStatusIds[i] = startStatusCheckId + i
        }

        // One row per status entry: the label reads "label (count)", the box starts checked when
        // the label is already in selectedStatus (set before the listener is attached, so
        // prefilling does not rewrite the map), and its listener keeps selectedStatus in step.
        for (entry in statusCounts.entries) {
            val context = this
            val statusLinearLayout = LinearLayout(context)
            statusLinearLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            statusLinearLayout.orientation = LinearLayout.VERTICAL

            val checkBox = CheckBox(context)
            checkBox.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            checkBox.setTextColor(ContextCompat.getColor(context, R.color.bookingListText))
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            checkBox.text = "${entry.key} (${entry.value})"
            // Takes the next id from checkStatusIds so checkAllStatuses can find this box again
            // through findViewById.
            checkBox.id = checkStatusIds[statusCounter.get()]
            statusCounter.getAndIncrement()

            if (selectedStatus.containsKey(entry.key)) {
                checkBox.isChecked = true
            }

            // Checking adds label to number, e.g. the checkedin label stores 1, and the box whose
            // label equals the all string also checks or unchecks every status box, itself
            // included. A CompoundButton fires its listener only when its state actually changes,
            // so these nested calls end without recursion.
            checkBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    if (isChecked) {
                        if (!selectedStatus.containsKey(entry.key)) {
                            selectedStatus[entry.key] = getStatusNumber(entry.key)
                        }
                        if (entry.key == getString(R.string.all)) {
                            checkAllStatuses(checkStatusIds, statusCheckBoxList)
                        }
                    } else {
                        if (selectedStatus.containsKey(entry.key)) {
                            selectedStatus.remove(entry.key)
                        }
                        if (entry.key == getString(R.string.all)) {
                            unCheckAllStatuses(checkStatusIds, statusCheckBoxList)
                        }
                    }
                }
            })

            statusLinearLayout.addView(checkBox)
            // Rows go into status_parent, the view that toggleStatusDropdown expands and
            // collapses.
            findViewById<LinearLayout>(R.id.status_parent).addView(statusLinearLayout)
        }

        // selectedStatus is passed on so the apply button returns the same map instance the
        // listeners edit.
        setClickListeners(selectedStatus)

        // Each listener writes the picked date into its own field; both must be assigned before
        // getDatePickerDialogInstance below reads these lateinit properties.
        dateListenerFrom = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                val myCalendar = Calendar.getInstance()
                val editText: EditText = findViewById(R.id.date_from)
                onDateSelected(myCalendar, year, monthOfYear, dayOfMonth, editText)
            }
        }
        dateListenerTo = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                val myCalendar = Calendar.getInstance()
                val editText: EditText = findViewById(R.id.date_to)
                onDateSelected(myCalendar, year, monthOfYear, dayOfMonth, editText)
            }
        }

        // Each dialog's preset date comes from the incoming extras, not from what the fields show
        // later.
        dpdFrom = getDatePickerDialogInstance(dateListenerFrom, intent.getStringExtra("startDate"))
        dpdTo = getDatePickerDialogInstance(dateListenerTo, intent.getStringExtra("endDate"))

        // Clicks do not open a dialog directly: they send an event to the view model, and the
        // LaunchFromDatePicker or LaunchToDatePicker state delivered back through
        // subscribeObservers shows it.
        findViewById<EditText>(R.id.date_from)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (this@FilterActivity::viewModel.isInitialized) {
                        viewModel.setStateEvent(FilterStateEvent.ShowFromCalanderEvent)
                    }
                }
            })
        findViewById<EditText>(R.id.date_to)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (this@FilterActivity::viewModel.isInitialized) {
                        viewModel.setStateEvent(FilterStateEvent.ShowToCalanderEvent)
                    }
                }
            })

    }

    /**
     * Each counter extra is JSON of item name to count, parsed with a LinkedHashMap type token so
     * entry order is kept; all three extras are read unconditionally.
     */
    private fun setupCounters() {
        val standzoneCounterJson: String? = intent.getStringExtra("standZoneCounter")
        val standzoneCounterType: Type = object : TypeToken<LinkedHashMap<String, Int?>>() {}.type
        standZoneCounter  = Gson().fromJson(standzoneCounterJson, standzoneCounterType)

        val eventCounterJson: String? = intent.getStringExtra("eventCounter")
        val eventCounterType: Type = object : TypeToken<LinkedHashMap<String, Int?>>() {}.type
        eventCounter = Gson().fromJson(eventCounterJson, eventCounterType)

        val resourceCounterJson: String? = intent.getStringExtra("resourceCounter")
        val resourceCounterType: Type = object : TypeToken<LinkedHashMap<String, Int?>>() {}.type
        resourceCounter = Gson().fromJson(resourceCounterJson, resourceCounterType)
    }

    /**
     * Sets only year, month and day on a fresh Calendar, so the time of day stays at the moment of
     * the call and only the date part is formatted.
     */
    private fun onDateSelected(myCalendar: Calendar, year: Int, monthOfYear: Int, dayOfMonth: Int, editText: EditText) {
        myCalendar.set(Calendar.YEAR, year)
        myCalendar.set(Calendar.MONTH, monthOfYear)
        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        val myFormat = "yyyy-MM-dd"
        // Locale.US keeps the digits ASCII, so the text matches the dash split that
        // getDatePickerDialogInstance performs.
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        editText.setText(sdf.format(myCalendar.time))
    }

    private lateinit var dateListenerFrom : DatePickerDialog.OnDateSetListener
    private lateinit var dateListenerTo  : DatePickerDialog.OnDateSetListener

    /**
     * Builds a picker preset to selectedDate, or to today from now when it is null. The string
     * needs at least three dash-separated numeric parts, otherwise the index access or toInt
     * throws.
     */
    private fun getDatePickerDialogInstance(dateListener: DatePickerDialog.OnDateSetListener,
                                            selectedDate: String?): DatePickerDialog {

        var year: Int? = null
        var month: Int? = null
        var day: Int? = null

        if (selectedDate != null) {
            val arrDate = selectedDate.split("-")
            year = arrDate[0].toInt()
            // Calendar months count from zero, so a month part of 03 becomes 2.
            month = arrDate[1].toInt() -1
            day = arrDate[2].toInt()
        }

        val datePickerDialog = DatePickerDialog.newInstance(
            dateListener,
            year ?: now.get(Calendar.YEAR),   // current year
            month ?: now.get(Calendar.MONTH), // current month
            day ?: now.get(Calendar.DAY_OF_MONTH)
        )

        return datePickerDialog
    }

    /**
     * Shows the prebuilt from-dialog; reached only through the LaunchFromDatePicker state.
     */
    private fun launchDatePickerFrom() {
        dpdFrom.show(
            supportFragmentManager,
            "Datepickerdialog"
        )
    }

    private fun launchDatePickerTo() {
        dpdTo.show(
            supportFragmentManager,
            "Datepickerdialog"
        )
    }

    /**
     * Wires the fixed controls; the dropdown headers and the reload link send view model events
     * instead of acting directly.
     */
    private fun setClickListeners(selectedStatus:HashMap<String, Int>) {
        findViewById<ImageView>(R.id.close_button)
            .setOnClickListener(object : View.OnClickListener {
                // Finishing without setResult leaves the activity result as RESULT_CANCELED.
                override fun onClick(view: View) {
                    finish()
                }
            })

        findViewById<Button>(R.id.apply_filter_btn)
            .setOnClickListener(object : View.OnClickListener {
                // Returns what the caller needs to reopen this screen in the same state: the four
                // selection maps, the three lists as JSON under the same keys onCreate reads, and
                // both date fields as text, which is an empty string when no date was set.
                override fun onClick(view: View) {
                    val returnIntent = Intent()
                    returnIntent.putExtra("selectedStatus", selectedStatus)
                    returnIntent.putExtra("selectedEvent", selectedEvent)
                    returnIntent.putExtra("selectedStandZone", selectedStandZone)
                    returnIntent.putExtra("selectedResource", selectedResource)
                    returnIntent.putExtra("standzoneList", Gson().toJson(viewModel.standzoneList))
                    returnIntent.putExtra("eventList", Gson().toJson(viewModel.eventList))
                    returnIntent.putExtra("resourceList", Gson().toJson(viewModel.resourceList))

                    val startDate = findViewById<EditText>(R.id.date_from)
                    returnIntent.putExtra("startDate", startDate.text.toString())

                    val endDate = findViewById<EditText>(R.id.date_to)
                    returnIntent.putExtra("endDate", endDate.text.toString())
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                }
            })
        findViewById<LinearLayout>(R.id.status_selector)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    viewModel.setStateEvent(FilterStateEvent.ToggleStatusDropDown)
                }
            })
        findViewById<LinearLayout>(R.id.event_selector)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    viewModel.setStateEvent(FilterStateEvent.ToggleEventDropDown)
                }
            })
        findViewById<LinearLayout>(R.id.delivery_area_selector)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    viewModel.setStateEvent(FilterStateEvent.ToggleStandZoneDropDown)
                }
            })
        findViewById<LinearLayout>(R.id.resource_selector)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    viewModel.setStateEvent(FilterStateEvent.ToggleResourceDropDown)
                }
            })
        findViewById<TextView>(R.id.reload_page)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Hides the reload link before refetching; onFailure shows it again only for
                    // the no-internet or no-network messages.
                    view.visibility = View.GONE
                    viewModel.setStateEvent(FilterStateEvent.GetDataListEvent)
                }
            })
    }

    /**
     * Follows the same flag pattern as the other toggles but drives status_parent and
     * arrow_pointer directly instead of calling toggleDropDown.
     */
    private fun toggleStatusDropdown() {
        if (statusExpand) {
            statusExpand = false
            val relativeLayout: View = findViewById<LinearLayout>(R.id.status_parent)
            relativeLayout.expand()
            findViewById<ImageView>(R.id.arrow_pointer).setImageResource(R.drawable.ccp_up_arrow)
        } else {
            statusExpand = true
            val relativeLayout: View = findViewById<LinearLayout>(R.id.status_parent)
            relativeLayout.collapse()
            findViewById<ImageView>(R.id.arrow_pointer).setImageResource(R.drawable.ccp_down_arrow)
        }
    }

    /**
     * Flips eventExpand and passes its old value to toggleDropDown, so a false flag collapses and
     * a true flag expands; the stand zone and resource toggles repeat this on their own views.
     */
    private fun toggleEventDropdown() {
        if (eventExpand) {
            eventExpand = false
            val relativeLayout: View = findViewById<LinearLayout>(R.id.event_parent)
            val arrow: ImageView = findViewById(R.id.event_pointer)
            toggleDropDown(true,  relativeLayout, arrow)
        } else {
            eventExpand = true
            val relativeLayout: View = findViewById<LinearLayout>(R.id.event_parent)
            val arrow: ImageView = findViewById(R.id.event_pointer)
            toggleDropDown(false,  relativeLayout, arrow)
        }
    }

    private fun toggleStandZoneDropdown() {
        if (standZoneExpand) {
            standZoneExpand = false
            val relativeLayout: View = findViewById<LinearLayout>(R.id.delivery_area_parent)
            val arrow: ImageView = findViewById(R.id.delivery_area_pointer)
            toggleDropDown(true,  relativeLayout, arrow)
        } else {
            standZoneExpand = true
            val relativeLayout: View = findViewById<LinearLayout>(R.id.delivery_area_parent)
            val arrow: ImageView = findViewById(R.id.delivery_area_pointer)
            toggleDropDown(false,  relativeLayout, arrow)
        }
    }

    private fun toggleResourceDropdown() {
        if (resourceExpand) {
            resourceExpand = false
            val relativeLayout: View = findViewById<LinearLayout>(R.id.resource_parent)
            val arrow: ImageView = findViewById(R.id.resource_pointer)
            toggleDropDown(true,  relativeLayout, arrow)
        } else {
            resourceExpand = true
            val relativeLayout: View = findViewById<LinearLayout>(R.id.resource_parent)
            val arrow: ImageView = findViewById(R.id.resource_pointer)
            toggleDropDown(false,  relativeLayout, arrow)
        }
    }

    /**
     * action true expands the section and shows the up arrow; false collapses it and shows the
     * down arrow.
     */
    private fun toggleDropDown(action: Boolean, parentView: View, arrow: ImageView) {
        if (action) {
            parentView.expand()
            arrow.setImageResource(R.drawable.ccp_up_arrow)
        } else {
            parentView.collapse()
            arrow.setImageResource(R.drawable.ccp_down_arrow)
        }
    }

    /**
     * Observes with this activity as owner, so states arrive only while it is started. Loading
     * blocks touches, and only ResourceSuccess, Error or an empty list clear that block, so
     * StandZoneSuccess and EventSuccess draw their lists while touches stay disabled.
     */
    private fun subscribeObservers(){

        viewModel.dataState.observe(this, Observer{ state ->

            when(state) {
                is BookingFilterState.Loading -> {
                    onStarted()
                }
                is BookingFilterState.StandZoneSuccess -> {
                    displayStandZoneList(state.data)
                }
                is BookingFilterState.EventSuccess -> {
                    displayEventList(state.data)
                }
                is BookingFilterState.ResourceSuccess -> {
                    // onSuccess runs before displayResourceList, so touch input returns even when
                    // the resource list turns out empty and a snackbar is shown through onFailure.
                    onSuccess("")
                    displayResourceList(state.data)
                }
                is BookingFilterState.Error -> {
                    onFailure(state.errorMessage)
                }
                is BookingFilterState.LaunchFromDatePicker -> {
                    launchDatePickerFrom()
                }
                is BookingFilterState.LaunchToDatePicker -> {
                    launchDatePickerTo()
                }
                is BookingFilterState.ToggleStatusDropDown -> {
                    toggleStatusDropdown()
                }
                is BookingFilterState.ToggleEventDropDown -> {
                    toggleEventDropdown()
                }
                is BookingFilterState.ToggleStandZoneDropDown -> {
                    toggleStandZoneDropdown()
                }
                is BookingFilterState.ToggleResourceDropDown -> {
                    toggleResourceDropdown()
                }
            }
        })
    }

    /**
     * Stores non-empty data back into the view model so apply returns what is shown, sizes the
     * check-all slots to it and renders it under event_parent with ids from 200; an empty list
     * shows the no-result message and leaves earlier rows in place.
     */
    private fun displayEventList(data: List<EventFilter>) {
        if (data.isNotEmpty()) {
            viewModel.eventList = data
            eventCheckBoxList = arrayOfNulls(data.size)

            val dataHolder: List<DataHolder> = data.toDataHolder()
            val parentList: LinearLayout = findViewById<LinearLayout>(R.id.event_parent)
            displayDataList(dataHolder, startCheckId = 200, parentList, selectedEvent, eventCheckBoxList, eventCounter)
        }else{
            val message: String = getString(R.string.no_result_found)
            onFailure(message)
        }
    }

    /**
     * Same path as displayEventList for stand zones, with ids from 400 under delivery_area_parent.
     */
    private fun displayStandZoneList(data: List<StandZone>) {
        if (data.isNotEmpty()) {
            viewModel.standzoneList = data
            standZoneCheckBoxList = arrayOfNulls(data.size)

            val dataHolder: List<DataHolder> = data.toDataLHolder()
            val parentList: LinearLayout = findViewById<LinearLayout>(R.id.delivery_area_parent)
            displayDataList(
                dataHolder, startCheckId = 400, parentList, selectedStandZone, standZoneCheckBoxList, standZoneCounter
            )
        }else{
            val message: String = getString(R.string.no_result_found)
            onFailure(message)
        }
    }

    /**
     * Same path for resources, with ids from 600 under resource_parent.
     */
    private fun displayResourceList(data: List<Resource>) {
        if (data.isNotEmpty()) {
            viewModel.resourceList = data
            resourceCheckBoxList = arrayOfNulls(data.size)

            val dataHolder: List<DataHolder> = data.toDataRHolder()
            val parentList: LinearLayout = findViewById<LinearLayout>(R.id.resource_parent)
            displayDataList(dataHolder,
                startCheckId = 600, parentList, selectedResource, resourceCheckBoxList, resourceCounter)
        }else{
            val message: String = getString(R.string.no_result_found)
            onFailure(message)
        }
    }

    /**
     * Maps each item to a DataHolder of id and name so all three lists share displayDataList.
     */
    private fun List<EventFilter>.toDataHolder(): List<DataHolder> {
        return this.map {
            DataHolder(id = it.id, name = it.name)
        }
    }

    private fun List<StandZone>.toDataLHolder(): List<DataHolder> {
        return this.map {
            DataHolder(id = it.id, name = it.name)
        }
    }

    private fun List<Resource>.toDataRHolder(): List<DataHolder> {
        return this.map {
            DataHolder(id = it.id, name = it.name)
        }
    }

    /**
     * Rebuilds one dropdown: clears parentList so a repeated success state replaces rows instead
     * of appending them, adds an All box, then one box per item. Item boxes get ids startCheckId +
     * i in list order, e.g. startCheckId 200 with three items gives 200, 201 and 202.
     */
    private fun displayDataList(
        data: List<DataHolder>,
        startCheckId: Int,
        parentList: LinearLayout,
        selectedData: HashMap<Int, String?>,
        dataCheckBoxList: Array<CheckBox?>,
        listCounter: LinkedHashMap<String, Int?>)
    {
        val checkIds = IntArray(data.size)
        val dataCounter = AtomicInteger(0)

        for (i in checkIds.indices) {
            checkIds[i] = startCheckId + i
        }

        parentList.removeAllViews()

        val context = this
        val statusLinearLayout = LinearLayout(context)
        statusLinearLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        statusLinearLayout.orientation = LinearLayout.VERTICAL

        val checkBox = CheckBox(context)
        checkBox.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        checkBox.setTextColor(ContextCompat.getColor(context, R.color.bookingListText))
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        checkBox.text = getString(R.string.all)

        // The All box gets no id and is not in checkIds, so check-all and uncheck-all never touch
        // it; its state only drives the item boxes, and changing an item box leaves the All box as
        // it is.
        checkBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    checkAllStatuses(checkIds, dataCheckBoxList)
                } else {
                    unCheckAllStatuses(checkIds, dataCheckBoxList)
                }
            }
        })

        statusLinearLayout.addView(checkBox)

        parentList.addView(statusLinearLayout)

        for (holder in data) {
            val context = this
            val statusLinearLayout = LinearLayout(context)
            statusLinearLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            statusLinearLayout.orientation = LinearLayout.VERTICAL

            val checkBox = CheckBox(context)
            checkBox.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            checkBox.setTextColor(ContextCompat.getColor(context, R.color.bookingListText))
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            // The count comes from listCounter by item name: a counter entry of that name holding
            // 4 shows "name (4)", and a name missing from the map shows (0).
            val counter: Int = displayCounter(holder.name, listCounter)
            checkBox.text = "${holder.name} (${counter})"
            checkBox.id = checkIds[dataCounter.get()]
            dataCounter.getAndIncrement()

            // The box starts checked when its id is already in selectedData; this runs before the
            // listener is attached, so prefilling does not rewrite the map.
            if (selectedData.containsKey(holder.id)) {
                checkBox.isChecked = true
            }

            // Checking stores id to name and unchecking removes the id; holder.id is unwrapped
            // with !! on add, so a checked item needs a non-null id.
            checkBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    if (isChecked) {
                        if (!selectedData.containsKey(holder.id)) {
                            selectedData[holder.id!!] = holder.name
                        }
                    } else {
                        if (selectedData.containsKey(holder.id)) {
                            selectedData.remove(holder.id)
                        }
                    }
                }
            })

            statusLinearLayout.addView(checkBox)

            parentList.addView(statusLinearLayout)
        }
    }

    /**
     * Any key present must map to a non-null count, because the value is unwrapped with !!; a key
     * that is absent gives 0.
     */
    private fun displayCounter(needle: String?, haystack: LinkedHashMap<String, Int?> ): Int {
        return if (haystack.containsKey(needle)) {
            haystack[needle]!!
        }else{
            0
        }
    }

    /**
     * Maps a status label, compared with the localized string resources, to the number stored in
     * selectedStatus: all gives -2, scheduled through provisional give 0 to 6 in the order listed,
     * and any other label gives -1.
     */
    internal fun getStatusNumber(key: String): Int{
        when{
            key == getString(R.string.all) -> {
                return -2
            }
            key == getString(R.string.scheduled) -> {
                return 0
            }
            key == getString(R.string.checkedin) -> {
                return 1
            }
            key == getString(R.string.checkedout) -> {
                return 2
            }
            key == getString(R.string.refused) -> {
                return 3
            }
            key == getString(R.string.declined) -> {
                return 4
            }
            key == getString(R.string.canceled) -> {
                return 5
            }
            key == getString(R.string.provisional) -> {
                return 6
            }
            else -> {
                return -1
            }
        }
    }

    /**
     * Each id must resolve to a CheckBox in the current layout, or the cast fails. The looked-up
     * boxes are stored in checkBoxList by position, and setting isChecked runs each changed box's
     * own listener, which updates its selection map.
     */
    internal fun checkAllStatuses(ids: IntArray, checkBoxList: Array<CheckBox?>){
        for ((index, id) in ids.withIndex()){
            checkBoxList[index] = findViewById<View>(id) as CheckBox
            checkBoxList[index]!!.isChecked = true
        }
    }

    /**
     * Mirrors checkAllStatuses by clearing each box, which removes the matching entries through
     * the boxes' listeners.
     */
    internal fun unCheckAllStatuses(ids: IntArray, checkBoxList: Array<CheckBox?>){
        for ((index, id) in ids.withIndex()){
            checkBoxList[index] = findViewById<View>(id) as CheckBox
            checkBoxList[index]!!.isChecked = false
        }
    }

    /**
     * Shows the spinner and makes the window ignore touches until onSuccess or onFailure clears
     * FLAG_NOT_TOUCHABLE.
     */
    private fun onStarted() {
        val progressBar: ProgressBar? = findViewById(R.id.progress_bar)
        progressBar?.show()
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Hides the spinner and restores touch input.
     */
    private fun onSuccess(message: String) {
        val progressBar: ProgressBar? = findViewById(R.id.progress_bar)
        progressBar?.hide()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Restores touch input, shows the message as a snackbar when root_layout exists, and shows the
     * reload link only when the message equals the no-internet or no-network string; any other
     * message hides it.
     */
    private fun onFailure(message: String) {
        val progressBar: ProgressBar? = findViewById(R.id.progress_bar)
        progressBar?.hide()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        val relativeLayout: RelativeLayout? = findViewById(R.id.root_layout)
        if (relativeLayout != null){
            relativeLayout.snackbar(message)
        }
        if (message == getString(R.string.no_internet) || message == getString(R.string.no_network)) {
            findViewById<TextView>(R.id.reload_page).visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.reload_page).visibility = View.GONE
        }
    }
}
