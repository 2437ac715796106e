package com.dorreno.android.ui.makebooking

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Dictionary
import com.dorreno.android.ui.bookings.BookingListener
import com.dorreno.android.util.setRoundedStrokeBackground
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein

class BasicFormFragment : Fragment(), BookingListener, KodeinAware {
    override val kodein by kodein()

    private var translations: Dictionary? = null
    private lateinit var eventSelector: String
    private lateinit var userTypeSelector: String
    private lateinit var phasesSelector: String
    private lateinit var zoneSelector: String
    private lateinit var vehicleSelector: String
    private lateinit var resourceSelector: String
    private lateinit var allDurations: MutableList<String>

    private var enableMultipleCheckins: Boolean = false
    private var enableStandZone: Boolean = false
    private var resourceOnly: Boolean = false
    private var loadResourceOnTabChange: Boolean = false

    /**
     * Like every requireView() caller here, this must run only while the fragment has a view, or
     * it throws IllegalStateException. With translations null, toString() and the hint template
     * both put the literal text "null" on screen.
     */
    private fun checkMutipleCheckins() {
        if (enableMultipleCheckins) {
            requireView().findViewById<LinearLayout>(R.id.multiple_checkins_parent).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.multiple_checkins_number).setRoundedStrokeBackground(
                10f,
                null,
                2,
                R.color.colorGrey
            )
            requireView().findViewById<SwitchCompat>(R.id.multiple_checkins_select).text =
                translations?.getBE_allowMultipleCheckin().toString()
            requireView().findViewById<TextView>(R.id.multiple_checkins_name).text =
                translations?.getBE_numMultipleCheckins().toString()
            requireView().findViewById<EditText>(R.id.multiple_checkins_number).hint =
                "${getString(R.string.label_type)} ${translations?.getBE_numMultipleCheckins()}"
        } else {
            requireView().findViewById<LinearLayout>(R.id.multiple_checkins_parent).visibility = View.GONE
        }
    }

    // Fills the list with half-hour steps from 00:00 up to 24:00.
    private fun setAllDurations() {
        // Calling this again appends a second copy, because the list is never cleared.
        // allDurations must already be assigned, or the first add throws
        // UninitializedPropertyAccessException.
        val mins = arrayOf("00", "30")
        for (i in 0..24) {
            for (j in 0..1) {
                // Pads single-digit hours, so 9 becomes "09" and 10 stays "10".
                val leadingZero = if (i < 10) "0" else ""
                // Hour 24 gets only ":00", so the list stops at "24:00" instead of "24:30". That
                // gives 24 × 2 + 1 = 49 entries, from "00:00", "00:30" up to "23:30", "24:00".
                if (i == 24) {
                    if (j == 0) {
                        allDurations.add("${leadingZero}$i${":"}${mins[j]}")
                    }
                } else {
                    allDurations.add("${leadingZero}$i${":"}${mins[j]}")
                }
            }
        }
    }

    /**
     * Each flag shows or hides one holder. GONE also removes the holder from the layout, so it
     * takes no space.
     */
    private fun setWidgetVisibility(
        event: Boolean,
        userType: Boolean,
        phases: Boolean,
        date: Boolean,
        tabHeader: Boolean,
        tabBody: Boolean,
        resource: Boolean
    ) {
        requireView().findViewById<LinearLayout>(R.id.event_holder).visibility =
            if (event) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.user_type_holder).visibility =
            if (userType) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.date_holder).visibility =
            if (date) View.VISIBLE else View.GONE
        requireView().findViewById<MaterialCardView>(R.id.tab_header_holder).visibility =
            if (tabHeader) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.tab_body_holder).visibility =
            if (tabBody) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.resource_holder).visibility =
            if (resource) View.VISIBLE else View.GONE
    }

    private fun configureTabView() {
        setDefaultTabStyle()
        // The first tab is marked selected before the listener is attached, so this initial
        // selection never reaches onTabSelected.
        setSelectedTab(requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(0), true)
        requireView().findViewById<TabLayout>(R.id.tab_layout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Reselecting the current tab does nothing and loads nothing.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    setSelectedTab(tab, false)
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab has no position 0, so it falls into the else branch.
                    if (tab?.position == 0) {
                        requireView().findViewById<LinearLayout>(R.id.tab_body_holder).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.resource_holder).visibility = View.VISIBLE
                        resourceOnly = false
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.tab_body_holder).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.resource_holder).visibility = View.VISIBLE
                        // The flag is false until the first onTabSelected call finishes, so that
                        // first call never triggers getBookingResources.
                        if (loadResourceOnTabChange) {
                            getBookingResources(null)
                        }
                        resourceOnly = true
                    }

                    // Both flags are updated before checkDisplayGetTimes runs.
                    loadResourceOnTabChange = true
                    checkDisplayGetTimes()
                    setSelectedTab(tab, true)
                }
            })
    }

    /**
     * Each selector field is assigned here as well as displayed. Reading one of them before this
     * method runs throws UninitializedPropertyAccessException. A null translations value shows as
     * "null" in the labels and the selector strings.
     */
    private fun setLanguageTranslations() {
        requireView().findViewById<TextView>(R.id.event_translation).text = translations?.getLI_event().toString()
        eventSelector = "${getString(R.string.label_select)} ${translations?.getLI_event()}"
        requireView().findViewById<TextView>(R.id.event_value).text = eventSelector
        requireView().findViewById<TextView>(R.id.user_type_translation).text = translations?.getLI_userType().toString()
        userTypeSelector = "${getString(R.string.label_select)} ${translations?.getLI_userType()}"
        requireView().findViewById<TextView>(R.id.user_type_value).text = userTypeSelector
        requireView().findViewById<TextView>(R.id.phases_translation).text = translations?.getBO_phases().toString()
        phasesSelector = "${getString(R.string.label_select)} ${translations?.getBO_phases()}"
        requireView().findViewById<TextView>(R.id.phases_value).text = phasesSelector
        requireView().findViewById<TextView>(R.id.date_translation).text = translations?.getBO_date().toString()
        requireView().findViewById<TextView>(R.id.date_value).text = translations?.getBO_pleaseSelectDate().toString()
        // With enableStandZone set, the delivery area is labelled as a zone, and otherwise as an
        // access point. zoneSelector follows the same choice.
        if (enableStandZone) {
            requireView().findViewById<TextView>(R.id.delivery_area_translation).text =
                translations?.getBO_zone().toString()
            zoneSelector = "${getString(R.string.label_select)} ${translations?.getBO_zone()}"
        } else {
            requireView().findViewById<TextView>(R.id.delivery_area_translation).text = translations?.getBO_accesspoint()
                .toString()
            zoneSelector = "${getString(R.string.label_select)} ${translations?.getBO_accesspoint()}"
        }
        requireView().findViewById<TextView>(R.id.delivery_area_value).text = zoneSelector
        requireView().findViewById<TextView>(R.id.vehicle_type_translation).text =
            translations?.getBO_vehicleType().toString()
        vehicleSelector = "${getString(R.string.label_select)} ${translations?.getBO_vehicleType()}"
        requireView().findViewById<TextView>(R.id.vehicle_type_value).text = vehicleSelector
        requireView().findViewById<TextView>(R.id.resource_translation).text = translations?.getBO_resource().toString()
        resourceSelector = "${getString(R.string.label_select)} ${translations?.getBO_resource()}"
        requireView().findViewById<TextView>(R.id.resource_value).text = resourceSelector
        requireView().findViewById<TextView>(R.id.get_times_caption).text = translations?.getBO_getTimes().toString()
        requireView().findViewById<TextView>(R.id.get_time_value).text =
            translations?.getBO_missingTimes().toString()
        requireView().findViewById<Button>(R.id.nextBtn).text = translations?.getFORM_next_button().toString()
    }

}
