package com.dorreno.android.ui.makebooking

import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.AccessPoint
import com.dorreno.android.data.db.entities.Dates
import com.dorreno.android.data.db.entities.Dictionary
import com.dorreno.android.data.db.entities.EventFilter
import com.dorreno.android.data.db.entities.Modal
import com.dorreno.android.data.db.entities.PhaseDate
import com.dorreno.android.data.db.entities.Resource
import com.dorreno.android.data.db.entities.StandZone
import com.dorreno.android.data.db.entities.UserTypes
import com.dorreno.android.data.db.entities.Vehicles
import com.dorreno.android.ui.bookings.BookingListener
import com.dorreno.android.ui.bookings.details.PicturePreviewActivity
import com.dorreno.android.util.Callback
import com.dorreno.android.util.ImageUtils
import com.dorreno.android.util.setReadOnly
import com.dorreno.android.util.setRoundedStrokeBackground
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.SortedMap
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein

class BasicFormFragment : Fragment(), BookingListener, KodeinAware {
    override val kodein by kodein()

    private val TAG: String = javaClass.simpleName
    private var translations: Dictionary? = null
    private var multipleCheckins: Boolean = false
    private var useEventCheck: Boolean = false

    /**
     * This is captured once when the fragment is created. The date picker opens on this day even
     * if the fragment stays alive past midnight.
     */
    private val now: Calendar = Calendar.getInstance()
    private lateinit var dpd: DatePickerDialog
    private lateinit var dateListener: DatePickerDialog.OnDateSetListener

    private fun toggleMultipleCheckins() {
        requireView().findViewById<SwitchCompat>(R.id.multiple_checkins_select)
                .setOnCheckedChangeListener { v, b ->
                    if (b) {
                        requireView().findViewById<EditText>(R.id.multiple_checkins_number)
                                .setReadOnly(false, InputType.TYPE_CLASS_NUMBER)
                    } else {
                        requireView().findViewById<EditText>(R.id.multiple_checkins_number)
                                .setReadOnly(true)
                    }
                    // The flag is stored before checkDisplayGetTimes runs so that it sees the new
                    // switch state.
                    multipleCheckins = b
                    checkDisplayGetTimes()
                }
        requireView().findViewById<EditText>(R.id.multiple_checkins_number).addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                    ) {
                    }

                    override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                    ) {
                        // This runs on every keystroke, so the check sees each partial number as
                        // it is typed.
                        checkDisplayGetTimes()
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                }
        )
    }

    private fun displayWebviewDescription(data: String?) {
        // Null or empty data leaves both description panels exactly as they were.
        if (!data.isNullOrEmpty()) {
            // Only one of the two panels is shown, chosen by useEventCheck.
            if (useEventCheck) {
                requireView().findViewById<LinearLayout>(R.id.description_1_parent).visibility =
                        View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.description_2_parent).visibility =
                        View.GONE
                displayDescriptionContents(requireView().findViewById(R.id.display_description_1), data)
            } else {
                requireView().findViewById<LinearLayout>(R.id.description_1_parent).visibility =
                        View.GONE
                requireView().findViewById<LinearLayout>(R.id.description_2_parent).visibility =
                        View.VISIBLE
                displayDescriptionContents(requireView().findViewById(R.id.display_description_2), data)
            }
        }
    }

    private fun displayDescriptionContents(descTv: TextView, desc: String) {
        // This throws if the helper returns null for the given HTML.
        val span = ImageUtils.getSpannableHtmlWithImageGetter(descTv, desc)!!
        ImageUtils.setClickListenerOnHtmlImageGetter(span, object : Callback {
            override fun onImageClick(imageUrl: String) {
                val intentPicturePreviewActivity = Intent(context, PicturePreviewActivity::class.java)
                // Only the image URL varies. The other extras are fixed and action buttons are
                // turned off.
                intentPicturePreviewActivity.putExtra("fileId", 0)
                intentPicturePreviewActivity.putExtra("fileName", "")
                intentPicturePreviewActivity.putExtra("imageUrl", imageUrl)
                intentPicturePreviewActivity.putExtra("bookingId", 0)
                intentPicturePreviewActivity.putExtra("showActionButtons", false)
                // This throws if the fragment is no longer attached to an activity when the image
                // is tapped.
                activity!!.startActivity(intentPicturePreviewActivity)
            }
        })
        descTv.text = span
        descTv.movementMethod = LinkMovementMethod.getInstance()
        descTv.setRoundedStrokeBackground(null, null, 3, R.color.booking_divide)
    }

    private fun getDatePickerDialogInstance(): DatePickerDialog {
        return DatePickerDialog.newInstance(
                dateListener,
                now.get(Calendar.YEAR),  // Initial year selection
                now.get(Calendar.MONTH),  // Initial month selection
                now.get(Calendar.DAY_OF_MONTH) // Initial day selection
        )
    }

    private fun updateCalendarSelectableDates(dateValues: List<Dates>?) {
        val days = mutableListOf<Calendar>()
        // A null list and an empty list both leave no selectable days.
        dateValues?.forEach { v ->
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val d = Calendar.getInstance()
            // Each date must match yyyy-MM-dd, otherwise parse throws. The result is midnight
            // local time on that day. Locale.US keeps the digit parsing independent of the device
            // locale.
            d.time = sdf.parse(v.date)
            days.add(d)
        }
        // A new dialog is built on every call, so earlier selectable days are replaced, not
        // merged. Any dialog already shown keeps its old days.
        dpd = getDatePickerDialogInstance()
        val selectedDates = days.toTypedArray()
        dpd.selectableDays = selectedDates
    }

    private fun toModalData(calendarData: List<EventFilter>): List<Modal> {
        return calendarData.map {
            Modal(it.id, it.name)
        }
    }

    private fun toModData(calendarData: List<UserTypes>): List<Modal> {
        return calendarData.map {
            Modal(it.id, it.name)
        }
    }

    private fun toModDat(calendarData: List<PhaseDate>): List<Modal> {
        return calendarData.map {
            Modal(it.id, it.name)
        }
    }

    private fun toModalD(calendarData: List<StandZone>): List<Modal> {
        return calendarData.map {
            Modal(it.id, it.name)
        }
    }

    private fun toModalA(calendarData: List<AccessPoint>): List<Modal> {
        return calendarData.map {
            Modal(it.id, it.name)
        }
    }

    private fun toModalDat(calendarData: List<Vehicles>): List<Modal> {
        return calendarData.map {
            Modal(it.id, it.name)
        }
    }

    private fun toModalDs(calendarData: List<Resource>): List<Modal> {
        // Only resources whose active flag is exactly true are kept. Resources marked null or
        // false are both left out.
        return calendarData.filter { it.active == true }.map {
            Modal(it.id, it.name)
        }
    }

    private fun toModal(calendarData: SortedMap<Int, String>): List<Modal> {
        return calendarData.map {
            Modal(it.key, it.value)
        }
    }

    private fun toModal(calendarData: List<String>): List<Modal> {
        // Entries equal to "00:00" are dropped, but each id is the entry's position in the full
        // list. For ["00:00","08:00","09:00"] this gives (1,"08:00") and (2,"09:00"). A repeated
        // entry gets the index of its first occurrence.
        return calendarData.filterNot { it == "00:00" }.map {
            Modal(calendarData.indexOf(it), it)
        }
    }

    private fun setDefaultTabStyle() {
        val inflater = LayoutInflater.from(context!!)
        val layoutView1 = inflater.inflate(R.layout.custom_tab, null)
        layoutView1.findViewById<TextView>(R.id.tab).textSize = 13F
        layoutView1.findViewById<TextView>(R.id.tab).text = translations?.FS_TAB_TITLE_deliveryBooking.toString()

        val layoutView2 = LayoutInflater.from(context!!).inflate(R.layout.custom_tab, null)
        layoutView2.findViewById<TextView>(R.id.tab).textSize = 13F
        layoutView2.findViewById<TextView>(R.id.tab).text = translations?.FS_TAB_TITLE_resourceBooking.toString()
        layoutView2.findViewById<ImageView>(R.id.tabIcon).setImageResource(R.drawable.forklift)

        // If the tab layout has fewer than two tabs, the missing tab is skipped without error.
        requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)?.customView = layoutView1
        requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)?.customView = layoutView2
    }

    /**
     * The tab must have a custom view containing R.id.tab, as set up by setDefaultTabStyle.
     * Otherwise this throws.
     */
    private fun setSelectedTab(tab: TabLayout.Tab?, isSelected: Boolean) {
        if (isSelected) {
            tab!!.customView!!.findViewById<TextView>(R.id.tab)
                    .setTypeface(null, Typeface.BOLD)
            tab.customView!!.findViewById<TextView>(R.id.tab)
                    .setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))
        } else {
            tab!!.customView!!.findViewById<TextView>(R.id.tab)
                    .setTypeface(null, Typeface.NORMAL)
            tab.customView!!.findViewById<TextView>(R.id.tab)
                    .setTextColor(ContextCompat.getColor(context!!, R.color.tab_un_selected))
        }
    }

    private fun showModalList(title: String, modaList: List<Modal>): ModalFragment? {
        val modalFragment = ModalFragment.getInstance(title, modaList)
        // Request code 88 sends the picked item back to this fragment as its target. If
        // getInstance returns null, nothing is shown and null is returned.
        modalFragment?.setTargetFragment(this, 88)
        modalFragment?.show(parentFragmentManager, TAG)
        return modalFragment
    }
}
