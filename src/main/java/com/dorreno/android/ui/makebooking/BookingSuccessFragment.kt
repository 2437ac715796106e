/*
 * Shows the confirmation screen after a booking is created or updated. It renders the venue's
 * confirmation HTML, shows the reference code from the fragment arguments, and picks which buttons
 * to show from the "pageAction" argument. onCreateView builds the ScanViewModel, loads
 * translations and registers this fragment as the view model's BookingListener, which
 * onViewCreated needs before it observes bookings and calls getScanQRCode with the reference code.
 * The first booking found is kept in bookings, which the details button passes to
 * BookingDetailsActivity. The listener callbacks show or hide a progress bar and block or restore
 * touch input on the activity window.
 */
package com.dorreno.android.ui.makebooking

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Booking
import com.dorreno.android.data.db.entities.Dictionary
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.ui.HomeActivity
import com.dorreno.android.ui.bookings.BookingListener
import com.dorreno.android.ui.bookings.details.BookingDetailsActivity
import com.dorreno.android.ui.scan.ScanViewModel
import com.dorreno.android.ui.scan.ScanViewModelFactory
import com.dorreno.android.util.Callback
import com.dorreno.android.util.ImageUtils
import com.dorreno.android.util.VenueSettings
import com.dorreno.android.util.getTranslations
import com.dorreno.android.util.hide
import com.dorreno.android.util.setRoundedStrokeBackground
import com.dorreno.android.util.show
import com.dorreno.android.util.snackbar
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class BookingSuccessFragment : Fragment(), BookingListener, KodeinAware {

    override val kodein by kodein()
    private val factory: ScanViewModelFactory by instance()
    private lateinit var viewModel: ScanViewModel
    /**
     * Stays uninitialized until the observer receives a non-empty result list, which is why the
     * details click checks isInitialized.
     */
    private lateinit var bookings: Booking
    private lateinit var navController: NavController
    private val prefs: PreferenceProvider by instance()
    private var translations: Dictionary? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        viewModel = ViewModelProvider(this, factory).get(ScanViewModel::class.java)
        // Picks the Dictionary used for the two button labels from the stored language code and
        // stored translations.
        translations = prefs.getLanguageCode()!!.getTranslations(prefs.getTranslations()?.translations!!)

        // Lets the view model call back into onStarted, onSuccess and onFailure below.
        viewModel.bookingListener = this
        return inflater.inflate(R.layout.fragment_booking_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view);
        val html = VenueSettings.confirmationHtml(prefs.getVenueSettings())
        // With no confirmation HTML for the venue, success_message keeps the text from the layout.
        if (!html.isNullOrEmpty()) {
            val sp = ImageUtils.getSpannableHtmlWithImageGetter(
                requireView().findViewById<TextView>(R.id.success_message), html
            )!!
            // A no-op Callback is attached, so tapping an image in the HTML does nothing here.
            ImageUtils.setClickListenerOnHtmlImageGetter(sp, object : Callback {
                override fun onImageClick(imageUrl: String?) {
                    // Image clicks are ignored on this screen
                }

            })
            requireView().findViewById<TextView>(R.id.success_message).text = sp
            // LinkMovementMethod makes links in the spanned HTML respond to taps.
            requireView().findViewById<TextView>(R.id.success_message).movementMethod = LinkMovementMethod.getInstance()
        }
        // The same reference code is displayed here and used for the booking lookup at the end of
        // this method.
        val refCode= arguments?.get("refcode") as String?
        requireView().findViewById<TextView>(R.id.ref_code).text = "$refCode"
        val pageAction = arguments?.get("pageAction") as String?
        setPageTitle(pageAction)
        // Only these two buttons take translated labels; all_booking keeps its layout text.
        requireView().findViewById<Button>(R.id.see_details).text=translations?.BTY_view_booking.toString()
        requireView().findViewById<Button>(R.id.new_booking).text=translations?.BTY_make_another.toString()
        requireView().findViewById<Button>(R.id.see_details).setRoundedStrokeBackground(15f, R.color.drop_down_bg, 2, R.color.colorPrimaryDark)
        requireView().findViewById<Button>(R.id.new_booking).setRoundedStrokeBackground(15f, R.color.drop_down_bg, 2, R.color.colorPrimaryDark)
        requireView().findViewById<Button>(R.id.all_booking).setRoundedStrokeBackground(15f, R.color.drop_down_bg, 2, R.color.colorPrimaryDark)
        requireView().findViewById<Button>(R.id.see_details).setOnClickListener {
                // Covers a tap that comes before the lookup has stored a booking: the user gets a
                // snackbar through onFailure instead of an empty details screen.
                if (::bookings.isInitialized) {
                    val intent = Intent(context, BookingDetailsActivity::class.java)
                    intent.putExtra("bookingDetailObject", bookings)
                    startActivity(intent)
                } else {
                    onFailure(getString(R.string.no_result_found))
                }
        }

        requireView().findViewById<Button>(R.id.new_booking).setOnClickListener {
            navController.navigate(R.id.action_successform_to_basicform)
        }

        requireView().findViewById<Button>(R.id.all_booking).setOnClickListener {
            val intent = Intent(context, HomeActivity::class.java)
            // NEW_TASK together with CLEAR_TASK clears the current task, so HomeActivity starts as
            // the only activity and back does not return here.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context?.startActivity(intent)
        }
        // A missing or empty pageAction marks a new booking and offers "make another"; any other
        // value marks an update and offers the all-bookings button instead.
        if (pageAction.isNullOrEmpty()) {
            requireView().findViewById<Button>(R.id.new_booking).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.all_booking).visibility = View.GONE
        } else {
            requireView().findViewById<Button>(R.id.new_booking).visibility = View.GONE
            requireView().findViewById<Button>(R.id.all_booking).visibility = View.VISIBLE
        }

        bookingsListener()
        viewModel.getScanQRCode(requireContext(), refCode!!)
    }

    private fun bookingsListener() {

        // Tied to viewLifecycleOwner, so updates stop when this fragment's view is destroyed.
        viewModel.bookings.observe(viewLifecycleOwner, Observer {
            // Only the first result is kept; an empty list leaves bookings unchanged.
            if (it.results?.size!! > 0)
                bookings = it.results[0]
        })

    }


    /**
     * The title views belong to the host activity's layout, so they are looked up through activity
     * and skipped when absent.
     */
    private fun setPageTitle(pageAction: String?) {
        activity?.findViewById<TextView>(R.id.page_title)?.let {
            it.visibility = View.VISIBLE
            if (pageAction.isNullOrEmpty()) it.text =
                activity?.getString(R.string.title_create_booking) else it.text =
                activity?.getString(R.string.title_update_booking)
        }
        activity?.findViewById<TextView>(R.id.venue_title)?.visibility = View.GONE
    }

    override fun onStarted() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.show()
        // Blocks every touch on the window until onSuccess or onFailure clears the same flag.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )

    }

    override fun onSuccess(message: String?) {
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.hide()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun onFailure(message: String) {
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.hide()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        // The message appears as a snackbar on root_layout after the progress state is cleared.
        requireView().findViewById<CoordinatorLayout>(R.id.root_layout)?.snackbar(message)
    }

}
