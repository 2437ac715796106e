/*
 * Shows the regions passed in through the intent, along with email and password, and asks the
 * shared AuthViewModel for a user token against the clicked region's url. Each Region is wrapped
 * in a RegionItem and added to a GroupAdapter. On a click, the position tag set by RegionItem.bind
 * is used as an index into regionListItems. As AuthListener, the activity shows an overlay when
 * work starts, hides it on success, and also shows a snackbar on failure. The stored base URL is
 * cleared every time the screen resumes.
 */
package com.dorreno.android.ui.auth

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Region
import com.dorreno.android.data.db.entities.User
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.util.hide
import com.dorreno.android.util.show
import com.dorreno.android.util.snackbar
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.activity_regions.*
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class RegionsActivity : AppCompatActivity(), KodeinAware, AuthListener {
    override val kodein by kodein()
    private val factory: AuthViewModelFactory by instance()
    private val prefs: PreferenceProvider by instance()
    private lateinit var viewModel: AuthViewModel

    private var regionListItems: List<Region> = arrayListOf()
    private var email: String? = null
    private var password: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        // The colorAccent resource is read as a string and parsed, so it must be in a form
        // Color.parseColor accepts, such as #RRGGBB, or this throws.
        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor(getString(R.color.colorAccent))))
        // The title is wrapped in a white font tag and rendered with HtmlCompat legacy mode so it
        // shows white on the accent background.
        supportActionBar?.setTitle(
                HtmlCompat.fromHtml(
                        "<font color='#ffffff'>" +
                                getString(R.string.label_select_region) +
                                "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY
                )
        )
        setContentView(R.layout.activity_regions)

        viewModel = ViewModelProvider(this, factory).get(AuthViewModel::class.java)
        viewModel.authListener = this

        // The region list extra is required, and !! throws if it is absent. The email and password
        // extras may be null and are passed on unchanged to getUserToken.
        regionListItems = intent.getParcelableArrayListExtra("regionListItems")!!
        email = intent.getStringExtra("email")
        password = intent.getStringExtra("password")

        bindUI()
    }

    override fun onResume() {
        super.onResume()
        // Clearing the baseUrl from shared preferences
        prefs.saveBaseUrl(null)
    }

    private fun bindUI() {
        // map keeps order, so each RegionItem's adapter position equals its index in
        // regionListItems, which the click lookup depends on.
        initRecyclerView(regionListItems.toRegionItem())
    }

    private fun initRecyclerView(regionItems: List<RegionItem>) {

        val mAdapter = GroupAdapter<ViewHolder>().apply {
            addAll(regionItems)
            // The listener casts the clicked view's tag to Int. For example, tapping the third row
            // gives tag 2 and uses regionListItems[2].url.
            setOnItemClickListener(onItemClickListener)
        }

        // Divider in the recycler view
        val dividerItemDecoration = DividerItemDecoration(applicationContext, LinearLayout.VERTICAL)
        val dividerDrawable =
                ContextCompat.getDrawable(applicationContext, R.drawable.recycler_horizontal_divider)
        // Throws if the divider drawable cannot be resolved.
        dividerItemDecoration.setDrawable(dividerDrawable!!)

        recyclerview.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            addItemDecoration(dividerItemDecoration)
            adapter = mAdapter
        }
    }

    // For going back when clicking the x icon on the action bar.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up button shows the close icon set in onCreate; finishing returns to the
            // previous screen.
            android.R.id.home -> {
                finish()
                true
            }
            else ->
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                super.onOptionsItemSelected(item)
        }
    }

    private fun List<Region>.toRegionItem(): List<RegionItem> {
        return this.map {
            RegionItem(
                    it
            )
        }
    }

    override fun onStarted() {
        // progress_overlay and regions_root are synthetic views from activity_regions, so they are
        // available only after setContentView.
        progress_overlay.show()
    }

    override fun onSuccess(user: User) {
        progress_overlay.hide()
    }

    override fun onFailure(message: String) {
        progress_overlay.hide()
        regions_root.snackbar(message)
    }

    override fun popRegionsActivity(region: List<Region>, email: String, password: String) {
    }

    override fun popForgotPasswordActivity() {
    }

    // ClickListener for the recycler view items
    // Pass the Url of the clicked region to viewModel.getUserToken(context, email, password, url)
    // when the user clicks on a recycler view item
    private val onItemClickListener = OnItemClickListener { _, view ->
        viewModel.getUserToken(
            this@RegionsActivity,
            email,
            password,
            regionListItems[view.tag as Int].url
        )
    }
}
