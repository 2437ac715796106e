/*
 * Shows the user's bookings as a paged list and lets them sort, filter and narrow it to today.
 * Every request goes through loadBookingList, which sends the current page, sort key, date range
 * and filter strings to the view model. bindUI observes the view model's bookings and loading
 * values, so answers come back asynchronously. Those answers either append a page or replace the
 * list, depending on page and addAll. The scroll listener asks for the next page while the last
 * answer carried a next link. The sort dialog, the today box and the filter screen's result all
 * reset page to 1 and replace the list.
 */
package com.dorreno.android.ui.bookings

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorreno.android.R
import com.dorreno.android.data.constants.AppConstants
import com.dorreno.android.data.db.entities.Booking
import com.dorreno.android.data.db.entities.EventFilter
import com.dorreno.android.data.db.entities.Resource
import com.dorreno.android.data.db.entities.StandZone
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.data.network.responses.BookingResponse
import com.dorreno.android.ui.bookings.details.BookingDetailsActivity
import com.dorreno.android.ui.bookings.filter.FilterActivity
import com.dorreno.android.util.Datetime
import com.dorreno.android.util.VenueSettings
import com.dorreno.android.util.hide
import com.dorreno.android.util.increment
import com.dorreno.android.util.show
import com.dorreno.android.util.snackbar
import com.dorreno.android.util.toast
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class BookingsFragment : Fragment(), KodeinAware {

    override val kodein by kodein()
    /**
     * Resolved lazily through Kodein. prefs is first used in onCreate and factory in
     * onViewCreated.
     */
    private val factory: BookingListViewModelFactory by instance()
    private val prefs: PreferenceProvider by instance()

    private lateinit var viewModel: BookingListViewModel
    private lateinit var mAdapter: GroupAdapter<ViewHolder>
    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * Next-page link from the latest answer. While it is null or empty, scrolling to the end
     * requests nothing more.
     */
    private var mLoadNext: String? = null
    /** The view model's answer this fragment found already shown when it was made anew. */
    private var shownBookings: BookingResponse? = null
    /**
     * Set by onStarted and cleared by onSuccess or onFailure. The scroll listener does nothing
     * while it is true, so only one page request is in flight from scrolling.
     */
    private var mIsLoading = false
    /**
     * One-based page number sent with each request. It also picks which progress bar shows and
     * whether an answer replaces or extends the cached list.
     */
    private var page = 1
    private var order = 0
    /**
     * Pending choice in the sort dialog. It is copied into order only when OK is pressed, so
     * Cancel leaves the sort unchanged.
     */
    private var mutableOrder = 0
    private var bookingsDateFormat: String? = ""
    private var bookingsTimeFormat: String? = ""
    private var enableStandZone = false
    /**
     * True makes the next non-empty answer append to the adapter; false makes it replace the
     * adapter's contents.
     */
    private var addAll = true
    /**
     * Sort keys indexed by order. Each key pairs with the dialog label at the same index in
     * popSortDialog, so a leading minus marks the descending one; the two arrays must keep the
     * same order.
     */
    private val orderArray = arrayOf( "scheduledTimeIn","-scheduledTimeIn","scheduledTimeOut","-scheduledTimeOut","companyName","-companyName" )



    /**
     * Fixed when the fragment is made: start is the current date-time and end is six months later.
     * They are the defaults the today box switches between.
     */
    private val start = Datetime.getDateTime()
    private val end =  Datetime.addMonthToDate(6, Datetime.getDateTime().toString())
    private var startDate = start
    private var endDate = end

    /**
     * Built in onActivityResult from the filter screen's selections. Each is empty when nothing of
     * its kind is selected.
     */
    private var statusFilter = ""
    private var eventFilter = ""
    private var standZoneFilter = ""
    private var resourceFilter = ""

    /**
     * Label-to-count maps sent to the filter screen. LinkedHashMap keeps labels in insertion
     * order, so statuses arrive in the order initialiseCounters puts them.
     */
    val statusCounter =  LinkedHashMap<String,Int>();
    private var standZoneCounter = LinkedHashMap<String,Int>();
    private var eventCounter = LinkedHashMap<String,Int>();
    private var resourceCounter = LinkedHashMap<String,Int>();
    /**
     * Selections returned by the filter screen. They are sent back on the next opening so earlier
     * choices appear again.
     */
    var selectedStatus =  HashMap<String, Int>()
    var selectedEvent = HashMap<Int, String>()
    var selectedStandZone = HashMap<Int, String>()
    var selectedResource = HashMap<Int, String>()
    var eventList: List<EventFilter>? = null
    var standzoneList: List<StandZone>? = null
    var resourceList: List<Resource>? = null

    /**
     * Venue settings are read once here. The stand-zone flag and both formats are handed to every
     * BookingsItem made later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val venueSettings = prefs.venueSettings
        enableStandZone = VenueSettings.enableStandZones(venueSettings)
        bookingsDateFormat = VenueSettings.getMediumDateFormat(venueSettings)
        bookingsTimeFormat = VenueSettings.getShortTimeFormat(venueSettings)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bookings, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Shows the venue name in the host activity's header in place of the page title. Done on
        // start: the first view of the tab is made while the host's layout is still being inflated.
        activity?.findViewById<TextView>(R.id.page_title)?.visibility = View.GONE
        activity?.findViewById<TextView>(R.id.venue_title)?.visibility = View.VISIBLE
        activity?.findViewById<TextView>(R.id.venue_title)?.text = prefs.venue?.name
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment through the factory, so the view model and its cached
        // bookingsList outlive a view made anew.
        viewModel = ViewModelProvider(this, factory).get(BookingListViewModel::class.java)
        mLayoutManager = LinearLayoutManager(context)
        initRecyclerView()

        // When the view model already holds bookings, the adapter is refilled from them without a
        // new request. A fragment made anew over the kept view model (after a rotation) observes
        // it too, skipping the answer already shown.
        val bookingsList = viewModel.bookingsList
        if (bookingsList.isNullOrEmpty()) {
            bindUI()
        } else {
            mAdapter.clear()
            mAdapter.update(toBookingsItem(viewModel.bookingsList))
            if (!viewModel.bookings.hasObservers()) {
                shownBookings = viewModel.bookings.value
                bindUI()
            }
        }

        //today parent click add listener to take user on checkbox area
        requireView().findViewById<LinearLayout>(R.id.today_parent).setOnClickListener {
            requireView().findViewById<CheckBox>(R.id.today_check).isChecked =
                !requireView().findViewById<CheckBox>(R.id.today_check).isChecked
        }

        //today change listener on checkbox
        requireView().findViewById<CheckBox>(R.id.today_check)
            .setOnCheckedChangeListener { _, z ->
                if (z) {
                    // Checked narrows the range to start..start; unchecked restores start..end.
                    // Either way the list reloads from page 1 and replaces the adapter.
                    startDate = start
                    endDate = start
                } else {
                    startDate = start
                    endDate = end
                }
                page = 1
                addAll = false
                loadBookingList()
            }

        //sort click
        requireView().findViewById<LinearLayout>(R.id.sort_parent).setOnClickListener {
            // viewModel is set in onViewCreated, so this check only fails if the click arrives
            // before that.
            if(::viewModel.isInitialized)
            {
                val bookingsList = viewModel.bookingsList
                // An empty list while the first-page spinner shows means loading is still under
                // way; otherwise there is nothing to sort.
                if (bookingsList.isNullOrEmpty()) {
                    val progressBar = requireView().findViewById<ProgressBar>(R.id.progress_bar)
                    if (progressBar.visibility == View.VISIBLE ) {
                        context?.let { toast(it, getString(R.string.page_not_ready)) }
                    } else {
                        context?.let { toast(it, getString(R.string.no_records_to_sort)) }
                    }
                } else {
                    popSortDialog()
                }
            }else{
                context?.let { toast(it, getString(R.string.page_not_ready)) }
            }
        }

        //filter click
        requireView().findViewById<LinearLayout>(R.id.filter_parent).setOnClickListener {
            if(::viewModel.isInitialized)
            {
                val progressBar = requireView().findViewById<ProgressBar>(R.id.progress_bar)
                if (progressBar.visibility != View.VISIBLE) {
                    // Counts are rebuilt on each opening from every page loaded so far. For
                    // example, loaded statuses 0, 0 and 1 give Scheduled 2, Checked in 1 and All
                    // 3, with the other statuses at 0. A status outside -1..6 counts only under
                    // All.
                    initialiseCounters()

                    viewModel.bookingsList.forEach {
                        when(it.status){
                            -1 -> statusCounter.increment(getString(R.string.forapproval))
                            0 -> statusCounter.increment(getString(R.string.scheduled))
                            1 -> statusCounter.increment(getString(R.string.checkedin))
                            2 -> statusCounter.increment(getString(R.string.checkedout))
                            3 -> statusCounter.increment(getString(R.string.refused))
                            4 -> statusCounter.increment(getString(R.string.declined))
                            5 -> statusCounter.increment(getString(R.string.canceled))
                            6 -> statusCounter.increment(getString(R.string.provisional))
                        }
                        statusCounter.increment(getString(R.string.all))
                        incrementCounter(it.accessPointName, standZoneCounter)
                        incrementCounter(it.eventName, eventCounter)
                        incrementCounter(it.resources, resourceCounter)

                    }
                    Log.i("standZoneCounter",standZoneCounter.toString())
                    Log.i("standZoneCounter",eventCounter.toString())

                    // Counters and lists travel as JSON strings and selections as serialized maps.
                    // onActivityResult reads the same keys back.
                    val intent = Intent(context, FilterActivity::class.java)
                    intent.putExtra("statusCounter", Gson().toJson(statusCounter))
                    intent.putExtra("standZoneCounter", Gson().toJson(standZoneCounter))
                    intent.putExtra("eventCounter", Gson().toJson(eventCounter))
                    intent.putExtra("resourceCounter", Gson().toJson(resourceCounter))
                    intent.putExtra("selectedStatus", selectedStatus)
                    intent.putExtra("selectedEvent", selectedEvent)
                    intent.putExtra("selectedStandZone", selectedStandZone)
                    intent.putExtra("selectedResource", selectedResource)
                    intent.putExtra("standzoneList", Gson().toJson(standzoneList))
                    intent.putExtra("eventList", Gson().toJson(eventList))
                    intent.putExtra("resourceList", Gson().toJson(resourceList))
                    intent.putExtra("startDate",startDate)
                    intent.putExtra("endDate",endDate)
                    // The request code must match the check in onActivityResult.
                    startActivityForResult(intent, AppConstants.FILTER_ACTIVITY)
                }else{
                context?.let { toast(it, getString(R.string.page_not_ready)) }
            }
            }else{
            context?.let { toast(it, getString(R.string.page_not_ready)) }
        }

        }
    }

    /**
     * Null or empty names are not counted; a name's first occurrence gives 1.
     */
    private fun incrementCounter(needle: String?, hayStack: LinkedHashMap<String, Int>){
        if(!needle.isNullOrEmpty()) {
            if (hayStack.containsKey(needle)) {
                hayStack[needle] = hayStack[needle]!! + 1
            } else {
                hayStack[needle] = 1
            }
        }
    }

    /**
     * Status labels are put in a fixed order with All first, and existing entries are reset to 0.
     * The other three maps are replaced so names from an earlier opening do not linger.
     */
    private fun initialiseCounters(){

        statusCounter.put(getString(R.string.all),0)
        statusCounter.put(getString(R.string.forapproval),0)
        statusCounter.put(getString(R.string.scheduled),0)
        statusCounter.put(getString(R.string.checkedin),0)
        statusCounter.put(getString(R.string.checkedout),0)
        statusCounter.put(getString(R.string.refused),0)
        statusCounter.put(getString(R.string.declined),0)
        statusCounter.put(getString(R.string.canceled),0)
        statusCounter.put(getString(R.string.provisional),0)

        standZoneCounter = LinkedHashMap<String,Int>()
        eventCounter = LinkedHashMap<String,Int>()
        resourceCounter = LinkedHashMap<String,Int>()
    }

    /**
     * For example, page 2 with order 3 sends "2" and "-scheduledTimeOut" with the current dates
     * and filters.
     */
    private fun loadBookingList() {
        viewModel.getUserBooking(page.toString(),orderArray[order], startDate!!,endDate!!,statusFilter,eventFilter,standZoneFilter,resourceFilter)
    }

    /**
     * The end of the list is reached when the first visible position plus the visible child count
     * reaches the item count. For example, first visible 15 with 6 children and 20 items gives 21
     * >= 20. page is raised before the request, so bindUI appends the answer.
     */
    private val mScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (mIsLoading) return
            val childCount = mLayoutManager.childCount
            val itemCount = mLayoutManager.itemCount
            val firstVisible = mLayoutManager.findFirstVisibleItemPosition()
            if (firstVisible + childCount >= itemCount) {
                if (!mLoadNext.isNullOrEmpty()) {
                    ++page
                    addAll = true
                    loadBookingList()
                }
            }
        }
    }

    /**
     * Called from onViewCreated, so requireView already has the inflated layout.
     */
    private fun initRecyclerView() {
        mAdapter = GroupAdapter()
        mAdapter.setOnItemClickListener(onItemClickListener)
        val divider =
            DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        divider.setDrawable(
                ContextCompat.getDrawable(
                        context!!,
                        R.drawable.bookings_list_divider
                )!!
            )
        requireView().findViewById<RecyclerView>(R.id.recyclerview).apply {
            layoutManager = mLayoutManager
            setHasFixedSize(true)
            addItemDecoration(divider)
            addOnScrollListener(mScrollListener)
            adapter = mAdapter
        }
    }

    private fun bindUI() {

        // Page 1 replaces the cached list and later pages append to it. addAll decides the adapter
        // side: true appends a scrolled-in page, false replaces the contents after a sort, filter
        // or date change. An empty first page clears both the cached list and the adapter; an empty later page
        // leaves them as they are.
        viewModel.bookings.observe(this, Observer { bookings ->
            if (bookings === shownBookings) return@Observer
            // Hides this page's spinner and clears mIsLoading before the results are handled, even
            // when the page is empty.
            onSuccess("")
            // Stored for every answer, so an empty later page with no next link stops further
            // scroll loading.
            mLoadNext = bookings.next
            if (bookings.results!!.isNotEmpty()) {
                if (page == 1)
                    viewModel.bookingsList = bookings.results
                else
                    viewModel.bookingsList = viewModel.bookingsList + bookings.results
                // update UI
                if (addAll)
                    mAdapter.addAll(toBookingsItem(bookings.results))
                else
                    mAdapter.update(toBookingsItem(bookings.results))
            }else if (page == 1){
                viewModel.bookingsList = bookings.results // empty
                mAdapter.clear()
                onFailure(getString(R.string.no_results))
            }
        })

        // A key of true means a request has started. Otherwise the value under false is an error
        // message: null or empty counts as success, and anything else is shown through onFailure.
        viewModel.loading.observe(this, Observer { loading ->
            if (loading.containsKey(true)) {
                onStarted()
            } else {
                val msg = loading[false]
                if (msg.isNullOrEmpty()) {
                    onSuccess("")
                } else {
                    onFailure(msg)
                }
            }
        })
    }

    /**
     * Opens with the current sort preselected. Choosing OK reloads from page 1 and replaces the
     * list.
     */
    private fun popSortDialog(){
        val sortBy = arrayOf(
            getString(R.string.scheduled_arrival_time_asc),
            getString(R.string.scheduled_arrival_time_dsc),
            getString(R.string.scheduled_depart_time_asc),
            getString(R.string.scheduled_depart_time_dsc),
            getString(R.string.company_name_asc),
            getString(R.string.company_name_dsc)
        )
        val builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.sort))
        mutableOrder = order
        builder.setSingleChoiceItems(sortBy, order) { _, which ->
            mutableOrder = which
        }
        builder.setPositiveButton(getString(R.string.ok)) { _, _ ->
            page = 1
            order = mutableOrder
            addAll = false
            loadBookingList()
        }
        builder.setNegativeButton(getString(R.string.cancel), null)
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * The whole Booking is passed as an extra for the details screen.
     */
    private fun popBookingDetailsActivity(bookings: Booking){
        val intent = Intent(context, BookingDetailsActivity::class.java)
        intent.putExtra("bookingDetailObject", bookings)
        startActivity(intent)
    }

    /**
     * One item per booking in the same order, so adapter positions match bookingsList indexes when
     * the adapter holds the full cached list.
     */
    private fun toBookingsItem(bookings: List<Booking>): List<BookingsItem> {
        return bookings.map {
            BookingsItem(it, enableStandZone, context!!, bookingsDateFormat, bookingsTimeFormat)
        }
    }

    /**
     * The clicked view's tag is read as an Int index into the cached list, so each item must tag
     * its view with that booking's position in bookingsList.
     */
    private val onItemClickListener = OnItemClickListener { _, view ->
        popBookingDetailsActivity(viewModel.bookingsList[view.tag as Int])
    }



    /**
     * Page 1 shows the full-screen spinner; later pages show the load-more spinner at the list's
     * end.
     */
    fun onStarted() {
        mIsLoading = true
        if (page == 1)
            requireView().findViewById<ProgressBar>(R.id.progress_bar)?.show()
        else
            requireView().findViewById<ProgressBar>(R.id.progress_bar_loadmore)?.show()
    }

    fun onSuccess(message: String) {
        mIsLoading = false
        if (page == 1)
            requireView().findViewById<ProgressBar>(R.id.progress_bar)?.hide()
        else
            requireView().findViewById<ProgressBar>(R.id.progress_bar_loadmore)?.hide()
    }

    /**
     * The codes "1" and "2" map to their string resources; any other text is shown as given in a
     * snackbar after the spinner for the current page is hidden.
     */
    fun onFailure(message: String) {

        val value = when (message) {
            "1" -> getString(R.string.no_token)
            "2" -> getString(R.string.no_result_found)
            else -> {
                message
            }
        }

        mIsLoading = false
        if (page == 1)
            requireView().findViewById<ProgressBar>(R.id.progress_bar)?.hide()
        else
            requireView().findViewById<ProgressBar>(R.id.progress_bar_loadmore)?.hide()
        requireView().findViewById<FrameLayout>(R.id.bookings_root)?.snackbar(value)
    }

    /**
     * Acts only on an OK result for the filter request. The four selection maps are read back and
     * each one is joined into a filter string.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        if(resultCode == Activity.RESULT_OK && AppConstants.FILTER_ACTIVITY ==  requestCode){

            selectedStatus = data?.getSerializableExtra("selectedStatus") as HashMap<String, Int>
            selectedEvent = data?.getSerializableExtra("selectedEvent") as HashMap<Int, String>
            selectedStandZone = data?.getSerializableExtra("selectedStandZone") as HashMap<Int, String>
            selectedResource = data?.getSerializableExtra("selectedResource") as HashMap<Int, String>

            statusFilter = ""
            // Values are joined with "&status=", so values 0 and 1 give "0&status=1". Order
            // follows HashMap iteration, not the order of selection.
            if(selectedStatus.size > 0){
                var counter = 0
                for (entry in selectedStatus.entries) {
                    if(counter == 0){
                        statusFilter += entry.value
                    }else{
                        statusFilter += "&status=" + entry.value
                    }
                    counter++
                }
            }

            eventFilter = ""
            // Joined with "&eventName=", so events A and B give "A&eventName=B".
            if(selectedEvent.size > 0){
                var counter = 0
                for (entry in selectedEvent.entries) {
                    if(counter == 0){
                        eventFilter += entry.value
                    }else{
                        eventFilter +=  "&eventName="+entry.value
                    }
                    counter++
                }
            }
            // The event list is kept so the next opening of the filter screen resends it.
            eventList = Gson().fromJson(data?.getStringExtra("eventList"), object : TypeToken<List<EventFilter>>() {}.type)

            standZoneFilter = ""
            // Stand zones and resources are joined with commas, so 3 and 7 give "3,7".
            if(selectedStandZone.size > 0){
                var counter = 0
                for (entry in selectedStandZone.entries) {
                    if(counter == 0){
                        standZoneFilter += entry.value
                    }else{
                        standZoneFilter += "," + entry.value
                    }
                    counter++
                }
            }
            standzoneList = Gson().fromJson(data?.getStringExtra("standzoneList"), object : TypeToken<List<StandZone>>() {}.type)

            resourceFilter = ""
            if(selectedResource.size > 0){
                var counter = 0
                for (entry in selectedResource.entries) {
                    if(counter == 0){
                        resourceFilter += entry.value
                    }else{
                        resourceFilter +=  "," + entry.value
                    }
                    counter++
                }
            }
            resourceList = Gson().fromJson(data?.getStringExtra("resourceList"), object : TypeToken<List<Resource>>() {}.type)

            // Each date is replaced only when the result carries it; otherwise the current range
            // stays.
            data?.getStringExtra("startDate")?.let { startDate = it }
            data?.getStringExtra("endDate")?.let { endDate = it }
            // A filter change reloads from page 1 and replaces the adapter's contents.
            page = 1
            addAll = false
            loadBookingList()

        }
    }
}
