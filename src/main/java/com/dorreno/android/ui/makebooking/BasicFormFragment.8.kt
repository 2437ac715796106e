package com.dorreno.android.ui.makebooking

import android.app.AlertDialog
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.card.MaterialCardView
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Dates
import com.dorreno.android.data.db.entities.Dictionary
import com.dorreno.android.data.db.entities.PhaseDate
import com.dorreno.android.ui.bookings.BookingListener
import com.dorreno.android.util.Datetime
import com.dorreno.android.util.hide
import com.dorreno.android.util.setRoundedStrokeBackground
import com.dorreno.android.util.show
import com.dorreno.android.util.toast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.SortedMap
import org.kodein.di.KodeinAware

/**
 * Booking form step that picks a date, resources and times, and blocks the screen while booking
 * requests run.
 */
class BasicFormFragment : Fragment(), BookingListener, KodeinAware {

    private lateinit var viewModel: MakeBookingViewModel

    private var mPhaseId: Int? = null
    private var mDateId: Int? = null
    private var mDateValue: String? = null
    private var mEventId: Int? = null
    private var mCustomBookingDuration: String? = null
    private var mTimesId: Int? = null

    private var firstSelect: String? = null
    private var translations: Dictionary? = null
    private var enableResourceBooking: Boolean = false
    private var hideUserType: Boolean = false
    private var enableStandZone: Boolean = false
    private var multipleCheckins: Boolean = false
    private lateinit var selectTimesAlertDialog: AlertDialog
    private lateinit var dialogView: View

    private lateinit var bookingsDateFormat: String
    private var useEventCheck: Boolean = false
    private var phaseDateList: List<PhaseDate>? = null
    private lateinit var selectableDurations: List<String>
    private lateinit var allSelectTimes: SortedMap<Int, String>
    private var selectableDateValues: List<Dates>? = null

    private fun onDateSelected(
        myCalendar: Calendar,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        myCalendar[Calendar.YEAR] = year
        // Calendar.MONTH is zero-based, so monthOfYear must be zero-based too.
        myCalendar[Calendar.MONTH] = monthOfYear
        myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        // The fixed yyyy-MM-dd pattern with Locale.US keeps digits ASCII, so the string matches
        // the date fields in Dates and PhaseDate exactly.
        val myFormat = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        val dateValue = sdf.format(myCalendar.time).toString()
        requireView().findViewById<TextView>(R.id.date_value).text = Datetime.getFormatedDate(dateValue, bookingsDateFormat, myFormat)
        requireView().findViewById<TextView>(R.id.date_value).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack))
        mDateValue = dateValue
        Log.i("mDateValue", dateValue)
        // With the event check, a date id is looked up from the chosen phase's dates. Without it,
        // the event id comes from the flat list of selectable dates.
        if (useEventCheck) {
            setSelectedDateId()
        } else {
            if (!selectableDateValues.isNullOrEmpty()) {
                val eventId = selectableDateValues?.firstOrNull {
                    it.date == mDateValue
                }
                mEventId = eventId?.id
                viewModel.getBookingByEventId(requireContext(), mEventId!!, true)
            }
        }
        // firstSelect is a one-time flag, so the form body and resource section are revealed only
        // on the first date pick.
        if(firstSelect == null) {
            firstSelect = "selected"
            requireView().findViewById<LinearLayout>(R.id.tab_body_holder).visibility = View.VISIBLE
            if(enableResourceBooking) {
                requireView().findViewById<LinearLayout>(R.id.resource_holder).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.resource_holder).visibility = View.GONE
            }
        }
        // Resources are fetched again on every date change, with no stand zone.
        if(enableResourceBooking) {
            requireView().findViewById<MaterialCardView>(R.id.tab_header_holder).visibility = View.VISIBLE
            getBookingResources(null)
        }
        if(!useEventCheck && !hideUserType) {
            // Move the user type and phase selectors into the container shown after a date is picked
            if (requireView().findViewById<LinearLayout>(R.id.user_type_holder).parent is ViewGroup) {
                val parent = requireView().findViewById<LinearLayout>(R.id.user_type_holder).parent as ViewGroup
                parent.removeView(requireView().findViewById<LinearLayout>(R.id.user_type_holder))
                val newProgress = requireView().findViewById<LinearLayout>(R.id.new_usertype_parent);
                newProgress.addView(requireView().findViewById<LinearLayout>(R.id.user_type_holder))
                requireView().findViewById<LinearLayout>(R.id.new_usertype_parent).visibility = View.VISIBLE
            }
            if (requireView().findViewById<LinearLayout>(R.id.phases_holder).parent is ViewGroup) {
                val parent = requireView().findViewById<LinearLayout>(R.id.phases_holder).parent as ViewGroup
                parent.removeView(requireView().findViewById<LinearLayout>(R.id.phases_holder))
                val newProgress = requireView().findViewById<LinearLayout>(R.id.new_usertype_parent);
                newProgress.addView(requireView().findViewById<LinearLayout>(R.id.phases_holder))
                requireView().findViewById<LinearLayout>(R.id.new_usertype_parent).visibility = View.VISIBLE
            }
        }
    }

    private fun getBookingResources(standZone: Int?) {
        viewModel.getResources(requireContext(), standZone, enableStandZone)
    }

    private fun setSelectedDateId() {
        // With no phase chosen, mDateId keeps its previous value.
        if (mPhaseId == null) return
        phaseDateList?.let { list ->
            val dates = list.firstOrNull {
                it.id == mPhaseId
            }
            val dateId = dates?.dates?.firstOrNull {
                it.date == mDateValue
            }
            // This becomes null when the phase or the date is not found, which clears any earlier
            // date id.
            mDateId = dateId?.id
        }
    }

    private fun showAlertDialogWithImage(imageUrl: String) {
        // Passing the content root with attachToRoot false gives the inflated layout its params
        // while leaving the view to the dialog.
        val finalView = activity?.findViewById<ViewGroup>(android.R.id.content)!!
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.image_dialog, finalView, false)

        val builder = AlertDialog.Builder(requireContext())
        builder.setCancelable(true)
        builder.setView(dialogView)
        val alertDialog = builder.create()
        alertDialog.show()

        val closeButton = dialogView.findViewById<ImageView>(R.id.close_button)
        closeButton.setRoundedStrokeBackground(100F, null, 5, R.color.colorWhite)
        closeButton.setOnClickListener(DismissClickListener(alertDialog))

        Glide.with(requireContext())
            .load(imageUrl)
            .listener(ImageLoadListener(dialogView))
            .placeholder(R.drawable.image_placeholder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(dialogView.findViewById(R.id.photo_holder))
    }

    /**
     * Closes the image dialog it was built with.
     */
    private class DismissClickListener(private val alertDialog: AlertDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            alertDialog.dismiss()
        }
    }

    /**
     * Hides the dialog's spinner once the image arrives. Returning false in both callbacks leaves
     * Glide to update the target itself.
     */
    private class ImageLoadListener(private val dialogView: View) : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            dialogView.findViewById<ProgressBar>(R.id.progress_bar)?.hide()
            return false
        }
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }
    }

    private fun showSelectGettimesDialog() {
        val finalView = activity?.findViewById<ViewGroup>(android.R.id.content)!!
        dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.gettimes_duration_dialog, finalView, false)

        val builder = AlertDialog.Builder(requireContext())
        // The dialog cannot be dismissed from outside, so only Cancel or Done closes it.
        builder.setCancelable(false)
        builder.setView(dialogView)
        val alertDialog = builder.create()
        // This is kept in a field so the click handlers below can close it. dialogView is likewise
        // replaced each time the dialog opens.
        selectTimesAlertDialog = alertDialog
        alertDialog.show()

        dialogView.findViewById<TextView>(R.id.modal_title).text = translations?.BO_getTimes.toString()
        dialogView.findViewById<TextView>(R.id.custom_duration_translation).text = translations?.BO_customDuration.toString()
        dialogView.findViewById<TextView>(R.id.duration_value).text = translations?.BO_customDurationPlaceholder.toString()
        dialogView.findViewById<TextView>(R.id.select_time_translation).text = translations?.BO_selectTimes.toString()
        dialogView.findViewById<TextView>(R.id.time_value).text = translations?.BO_timeSelectPlaceholder.toString()
        dialogView.findViewById<LinearLayout>(R.id.duration_holder).visibility = View.VISIBLE
        // A previously chosen duration replaces the placeholder and is shown in black.
        if(mCustomBookingDuration != null) {
            dialogView.findViewById<TextView>(R.id.duration_value).text = mCustomBookingDuration
            dialogView.findViewById<TextView>(R.id.duration_value).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack))
        }

        dialogView.findViewById<LinearLayout>(R.id.duration_selector).setOnClickListener {
            showModalList(translations?.BO_customDurationPlaceholder.toString(), selectableDurations.toModal())
        }

        dialogView.findViewById<LinearLayout>(R.id.time_selector).setOnClickListener {
            // An empty time map means either the times are still loading (spinner visible) or none
            // were returned, and each case gets its own message.
            if (allSelectTimes.isEmpty()) {
                if (dialogView.findViewById<ProgressBar>(R.id.progress_bar_times).isVisible) {
                    context?.toast(
                        getString(R.string.gettimes_not_ready)
                    )
                } else {
                    context?.toast(getString(R.string.no_records_gettimes))
                }
            } else {
                showModalList(translations?.BO_timeSelectPlaceholder.toString(), allSelectTimes.toModal())
            }
        }

        dialogView.findViewById<LinearLayout>(R.id.cancelBtn).setOnClickListener {
           selectTimesAlertDialog.cancel()
        }

        dialogView.findViewById<Button>(R.id.doneBtn).setRoundedStrokeBackground(40F, R.color.drop_down_bg)
        dialogView.findViewById<Button>(R.id.doneBtn).setOnClickListener {
            // Done only closes the dialog once a time has been selected.
            if(mTimesId != null) {
                selectTimesAlertDialog.cancel()
                enableButtonFromMultipleCheckins()
            } else {
                context?.toast(getString(R.string.no_selection))
            }
        }
    }

    private fun enableButtonFromMultipleCheckins() {
        // When multiple check-ins are enabled, the submit buttons stay hidden until a check-in
        // count is entered.
        if (multipleCheckins == true) {
            if (requireView().findViewById<EditText>(R.id.multiple_checkins_number).text.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.button_holder).visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.button_holder).visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.button_holder).visibility = View.VISIBLE
        }
    }

    override fun onStarted() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.show()
        // FLAG_NOT_TOUCHABLE blocks all input on the window while a request runs. onSuccess clears
        // it.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    override fun onSuccess(message: String?) {
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.hide()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}
