package com.dorreno.android.ui.makebooking

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Dictionary
import com.dorreno.android.ui.bookings.BookingListener
import org.kodein.di.KodeinAware
import java.util.SortedMap

class BasicFormFragment : Fragment(), BookingListener, KodeinAware {

    private var mEventId: Int? = null
    private var mUserTypeId: Int? = null

    private var mDeliveryAreaId: Int? = null

    private var mDateId: Int? = null

    private var mVehicleTypeId: Int? = null

    private var allSelectTimes: SortedMap<Int, String>? = null

    private var mResourceId: Int? = null

    private var resourceOnly: Boolean = false

    private var translations: Dictionary? = null

    private var pageTitle: String? = null



    private var useEventCheck: Boolean = true
    private var callback: String? = null

    // Booking Form
    private var customBookingDurationCheck: Boolean = false
    private var mCustomBookingDuration: String? = ""
    private var mDateValue: String? = ""
    private var allDurations: List<String>? = null
    private var enableStandZone: Boolean = false

    //make booking view model instance
    private lateinit var viewModel: MakeBookingViewModel

    /** Get Booking Slots */
    private fun getBookingSlot(loadModal: Boolean) {
        // Start from an empty map so slots from an earlier request are not kept alongside the new
        // results.
        allSelectTimes = sortedMapOf()
        if (loadModal) {
            showSelectGettimesDialog()
        }
        getTimesLoader(true)
        // Requires the fragment to be attached, since context is force-unwrapped.
        viewModel.getBookingSlot(
            context!!,
            mCustomBookingDuration,
            mDateId,
            mDateValue,
            mEventId,
            1,
            mDeliveryAreaId,
            mUserTypeId,
            mVehicleTypeId,
            customBookingDurationCheck,
            allDurations,
            mResourceId,
            resourceOnly,
            enableStandZone
        )
    }




    private fun hideAllViews() {
        if(useEventCheck){
            setWidgetVisibility(
                false,
                false,
                false,
                false,
                false,
                false, false
            )
        }else{
            setWidgetVisibility(
                false,
                false,
                false,
                false,
                false,
                false,
                false
            )
        }
    }

    private fun setPageTitle() {

        val view = activity?.findViewById<TextView>(R.id.page_title)
        view?.visibility = View.VISIBLE
        // With no translations loaded, toString() turns the null heading into the text "null".
        var topHeading = translations?.INDEX_SIDE_NAVBAR_bookEvent.toString()
        if (!callback.isNullOrEmpty()){
            topHeading = if (callback == "edit") {
                activity?.getString(R.string.edit_booking_label).toString()
            } else {
                // Any callback other than "edit" requires a String under "mPageTitle" in the
                // arguments, or the cast throws.
                arguments?.get("mPageTitle") as String
            }

            // A passed title equal to the edit label also counts as edit mode.
            if (callback == "edit" || topHeading == activity?.getString(R.string.edit_booking_label)
                    .toString()
            ) {
                activity?.findViewById<ImageView>(R.id.app_logo)?.visibility = View.GONE
                // In edit mode the logo gives way to a close button that finishes the whole
                // activity.
                activity?.findViewById<ImageView>(R.id.app_close_btn)?.apply {
                    this.visibility = View.VISIBLE
                    this.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            activity?.finish()
                        }
                    })
                }
            }
        }

        view?.text = topHeading

        activity?.findViewById<TextView>(R.id.venue_title)
            ?.apply {
                this.visibility = View.GONE
            }
        // Keep the heading actually shown, whichever branch produced it.
        this.pageTitle = topHeading
    }

}
