/*
 * Shows one booking in a tabbed pager. onCreate reads a Booking parcel from the launching intent,
 * shows a tracking banner from preferences, then builds the pager with only a details tab. Other
 * tabs are added or removed later by position codes 0 to 4, which getFragment and getFragmentTitle
 * map to a fragment and a caption. setStatePageAdapter sets both the adapter and the shared bundle
 * holding the booking, so the add, remove and count methods only work after onCreate has run.
 * Activity results are passed on to every attached fragment.
 */
package com.dorreno.android.ui.bookings.details

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Booking
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.util.LocationUtils

import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class BookingDetailsActivity : AppCompatActivity(), KodeinAware {
    override val kodein by kodein()
    private val prefs: PreferenceProvider by instance()

    lateinit var fragmentAdapter: BookingDetailsPagerAdapter
    lateinit var bookingDetailObject: Booking
    lateinit var bundle: Bundle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking_details)

        findViewById<TextView>(R.id.page_title)?.text=getString(R.string.title_activity_booking_details)
        findViewById<ImageView>(R.id.close_button).setOnClickListener {finish()}

        setTrackingStatusBanner()


        val i = intent
        // Throws if the intent has no extras or no "bookingDetailObject" parcel. It must be
        // assigned before setStatePageAdapter, which copies it into the bundle.
        bookingDetailObject = i.extras!!.getParcelable("bookingDetailObject")!!
        setStatePageAdapter()
    }

    fun setTrackingStatusBanner(){
        // The banner is shown only when a tracked booking ID is stored, with text of the form
        // "<tracked booking>: <id>".
        if (!prefs.getTrackBookingID().isNullOrEmpty()){
            findViewById<View>(R.id.tracking_status).visibility=View.VISIBLE
            findViewById<TextView>(R.id.tracking_status_display).text="${prefs.getTrackBooking()}: ${prefs.getTrackBookingID()}"
        }else{
            findViewById<View>(R.id.tracking_status).visibility=View.GONE
        }
    }

    /**
     * Throws if called before onCreate has initialized fragmentAdapter.
     */
    fun getVisbileTabsCount():Int{
        return fragmentAdapter.count
    }

    /**
     * Passing false leaves the current mode as it is; nothing here switches the tabs back to fixed
     * mode.
     */
    fun setTabModeScrollable(scroll:Boolean){
        if(scroll){
            var tabLayout = findViewById<TabLayout>(R.id.booking_tabs_layout)
            tabLayout.tabMode=TabLayout.MODE_SCROLLABLE
        }


    }

    private fun setStatePageAdapter(){
        fragmentAdapter = BookingDetailsPagerAdapter(supportFragmentManager)
        bundle= Bundle()
        bundle.putParcelable("bookingDetailObject", bookingDetailObject)

        val fragment = DetailsFragment()
        fragment.arguments=bundle

        fragmentAdapter.addFragment(fragment, getString(R.string.details_caption), 0)

        findViewById<ViewPager>(R.id.view_pager).adapter = fragmentAdapter
        // Keeps up to four pages on each side of the current one alive, so with five tabs or fewer
        // no page is rebuilt while swiping.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 4
        findViewById<TabLayout>(R.id.booking_tabs_layout).setupWithViewPager(findViewById<ViewPager>(R.id.view_pager))
    }

    /**
     * Code 4 has no case of its own, so it gets the details caption, as does any other unknown
     * code.
     */
    private fun getFragmentTitle(position:Int):String {
        var title=""
        when (position)   {
            0-> title=getString(R.string.details_caption)
            1-> title=getString(R.string.tracking_caption)
            2-> title=getString(R.string.files_caption)
            3-> title=getString(R.string.checkins_caption)
            else->title=getString(R.string.details_caption)
        }
        return title
    }
    /**
     * Each call builds a new instance. Codes 0, 1, 2 and unknown codes get the shared bundle with
     * the booking, while codes 3 and 4 get no arguments.
     */
    private fun getFragment(position:Int):Fragment{

        var newFragment:Fragment
        when (position)   {

            0 -> {
                newFragment=DetailsFragment()
                newFragment.arguments=bundle
            }
            1 -> {
                newFragment= TrackingFragment()
                newFragment.arguments=bundle
            }
            2 -> {
                newFragment= FilesFragment()
                newFragment.arguments=bundle
            }
            3 -> newFragment= CheckInsFragment()
            4 -> newFragment= ActivitiesFragment()
            else->{
                newFragment=DetailsFragment()
                newFragment.arguments=bundle
            }
        }
        return newFragment
    }

    /**
     * The first parameter is a position code for getFragment and getFragmentTitle, and
     * setToPosition is the pager index. notifyDataSetChanged makes the pager and its tabs pick up
     * the new page.
     */
    fun addFragment(getFragment:Int, setToPosition:Int){
        fragmentAdapter.addFragment(getFragment(getFragment), getFragmentTitle(getFragment), setToPosition)
        fragmentAdapter.notifyDataSetChanged()
    }

    fun addFragment(fragment:Fragment, title:String, setToPosition:Int){
        fragmentAdapter.addFragment(fragment, title, setToPosition)
        fragmentAdapter.notifyDataSetChanged()
    }

    /**
     * Passes a newly built fragment of the given code, with the index, to the adapter, and calls
     * no notifyDataSetChanged here.
     */
    fun removeFragment(getFragment:Int, fromPosition: Int){
        val mFragment: Fragment = getFragment(getFragment)
        fragmentAdapter.removeFragment(mFragment,fromPosition)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each fragment known to supportFragmentManager, pager pages included, receives the same
        // request code, result code and data.
        for(f in supportFragmentManager.fragments){
            f.onActivityResult(requestCode, resultCode, data)

        }
    }

    fun turnGPSOn(){
        // Hands this activity to LocationUtils.turnOnGPS.
        LocationUtils.turnOnGPS(this)
    }


}
