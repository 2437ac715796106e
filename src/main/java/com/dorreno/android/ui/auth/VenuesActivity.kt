/*
 * Shows a searchable list of venues passed in through the launching intent and, when one is
 * tapped, asks the auth view model for user info for that venue. onCreate styles the app bar,
 * builds the view model with the injected factory, registers the activity as its listener, then
 * fills a Groupie adapter from the intent list. Each keystroke in the search field recomputes the
 * filtered list and replaces the adapter contents, and the click listener indexes that same
 * filtered list, so the two stay in step. Results from the view model return through the listener
 * callbacks, which toggle a progress overlay or show a snackbar.
 */
package com.dorreno.android.ui.auth

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Region
import com.dorreno.android.data.db.entities.User
import com.dorreno.android.data.db.entities.Venue
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.util.hide
import com.dorreno.android.util.show
import com.dorreno.android.util.snackbar
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.activity_venues.*
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class VenuesActivity : AppCompatActivity(), AuthListener, KodeinAware {

    override val kodein by closestKodein()
    private val factory: AuthViewModelFactory by instance()
    private lateinit var viewModel: AuthViewModel
    private val prefs: PreferenceProvider by instance()
    private lateinit var mAdapter: GroupAdapter<ViewHolder>

    /**
     * Full list from the intent; the filter always starts from this rather than the previous
     * result, so deleting characters widens the matches again.
     */
    private var venueListItems : List<Venue>? = ArrayList<Venue>()
    /**
     * Currently shown subset; it starts equal to the full list and is what the click handler reads
     * from.
     */
    private var filteredVenueListItems : List<Venue>? = ArrayList<Venue>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set up app bar
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        supportActionBar?.setBackgroundDrawable(
            ColorDrawable(
                Color.parseColor(
                    getString(
                        R.color.colorAccent
                    )
                )
            )
        )

        // The font tag renders the title in white over the accent background.
        supportActionBar?.title = HtmlCompat.fromHtml("<font color='#ffffff'>" + getString(R.string.label_select_venue) + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY);


        setContentView(R.layout.activity_venues)

        // The activity registers itself as listener so the callbacks below receive the view
        // model's progress and results.
        viewModel = ViewModelProvider(this, factory).get(AuthViewModel::class.java)
        viewModel.setAuthListener(this)

        // The launching intent must supply this extra under "venueListItems"; a missing extra
        // fails here, since the result is assigned to a non-null List.
        val listItems: List<Venue> = intent.getParcelableArrayListExtra<Venue>("venueListItems")
        venueListItems = listItems
        filteredVenueListItems = listItems

        bindUI(listItems)

        // Add 'change' listener to the filterSearch edittext
        val filterSearch = this.findViewById<EditText>(R.id.filterSearch);
        filterSearch.addTextChangedListener(object:TextWatcher {
            override fun afterTextChanged(arg0: Editable) {}

            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int,arg3: Int) {
            }

            override fun onTextChanged(cs: CharSequence, arg1:Int, arg2:Int, arg3: Int) {
                // Case-insensitive substring match on the name: the query "hall" keeps "Main
                // Hall", and an empty query keeps every venue.
                filteredVenueListItems = venueListItems?.filter { it.name.toString().toLowerCase().contains(cs.toString().toLowerCase()) }

                // After each keystroke, reload the list with the filtered venues
                mAdapter.update(filteredVenueListItems!!.toVenueItem())
            }
        })

    }

    private fun bindUI(listItems: List<Venue>) {
        initRecyclerView(listItems.toVenueItem())
    }

    // Set up the recycler view with a new adapter
    private fun initRecyclerView(venueItem: List<VenueItem>) {
        // mAdapter is lateinit and assigned here, before the text watcher is registered, so the
        // watcher's update call always finds it.
        mAdapter = GroupAdapter<ViewHolder>().apply {
            addAll(venueItem)
            setOnItemClickListener(onItemClickListener)
        }

        // add vertical divider
        val vItemDecorationVerticalAccounts = DividerItemDecoration(this.applicationContext, DividerItemDecoration.VERTICAL)
        vItemDecorationVerticalAccounts.setDrawable(
            ContextCompat.getDrawable(this.applicationContext, R.drawable.recycler_horizontal_divider)!!
        )
        recyclerview.apply {
            layoutManager = LinearLayoutManager(this.context)
            setHasFixedSize(true)
            addItemDecoration(vItemDecorationVerticalAccounts)
            adapter = mAdapter
        }
    }

    // The clicked view's tag holds the position in the filtered list
    private val onItemClickListener = OnItemClickListener { _, view ->
        viewModel.getUserInfo(this, filteredVenueListItems!![view.tag as Int])
    }

    /**
     * The home button, shown with the close icon, simply finishes the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Wraps each venue with the shared preferences in a VenueItem, keeping the input order.
     */
    private fun List<Venue>.toVenueItem():List<VenueItem>{
        return this.map{
            VenueItem(it, prefs)
        }
    }

    override fun onStarted() {
        progress_overlay.show()
    }

    /**
     * Only hides the overlay.
     */
    override fun onSuccess(user: User) {
        progress_overlay.hide()
    }

    /**
     * Hides the overlay and shows the view model's message on the root view.
     */
    override fun onFailure(message: String) {
        progress_overlay.hide()
        venues_root.snackbar(message)
    }

    override fun popForgotPasswordActivity() {
    }

    override fun popRegionsActivity(region: List<Region>, email: String, password: String) {
    }
}
