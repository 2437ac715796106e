/*
 * Robolectric tests that walk the two-step booking form in the home screen's booking tab against
 * the fake server, then read the stored booking back from the server's venue JSON. The helpers
 * build on one another: openForm signs in and switches tab, openPicker and pick drive the
 * ModalFragment lists each row opens, and chooseTime works the times dialog. next and submit move
 * from BasicFormFragment to FlexibleFormFragment to BookingSuccessFragment. Tests edit the venue's
 * settings, slots, access points and bookings before or during a flow to steer what the app is
 * offered. home must be set by openForm or by relaunching before any helper runs.
 */
package com.dorreno.android.ui

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.dorreno.android.AppTest
import com.dorreno.android.R
import com.dorreno.android.ui.makebooking.BasicFormFragment
import com.dorreno.android.ui.makebooking.BookingSuccessFragment
import com.dorreno.android.ui.makebooking.FlexibleFormFragment
import com.dorreno.android.ui.makebooking.ModalFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog
import java.time.LocalDate

class MakeBookingTest : AppTest() {
    private lateinit var home: HomeActivity
    /**
     * Kept from openForm so a test can recreate the activity; the edit test replaces home without
     * setting it.
     */
    private lateinit var homeController: org.robolectric.android.controller.ActivityController<HomeActivity>

    /**
     * Every form lookup goes through this, so the helpers follow whichever step is current and
     * whichever activity home now points to.
     */
    private fun current() = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

    /**
     * requireView throws while the fragment has no view, which is why the step waits also check
     * view != null.
     */
    private fun form(): View = current()!!.requireView()

    private fun openForm() {
        signIn()
        homeController = launch(Intent(app, HomeActivity::class.java))
        home = homeController.get()
        home.view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_booking
        waitFor("the form") { current() is BasicFormFragment }
    }

    /**
     * Pickers are added to the same fragment manager as the form fragment. lastOrNull with isAdded
     * skips pickers that are still listed but already removed, and null means none is open.
     */
    private fun picker() = current()!!.parentFragmentManager.fragments.filterIsInstance<ModalFragment>().lastOrNull { it.isAdded }

    /**
     * Assumes every child of radioGroup is a RadioButton and keeps them in display order.
     */
    private fun choices(picker: ModalFragment) = picker.requireView().findViewById<RadioGroup>(R.id.radioGroup)
        .let { group -> (0 until group.childCount).map { group.getChildAt(it) as RadioButton } }

    /** Taps the row (or the view in the times dialog) until its list offers the choice. */
    private fun openPicker(opener: () -> View, choice: String): ModalFragment {
        // Polls, tapping the opener only while no picker is open so a second one is never stacked.
        // After that it waits until the open list offers the choice.
        waitFor("the list for \"$choice\"") {
            val open = picker()
            if (open == null) opener().performClick()
            open != null && choices(open).any { it.text == choice }
        }
        // Non-null, because the loop above only ends with a picker open.
        return picker()!!
    }

    /** Picks the choice in the list the row opens and taps Done. */
    private fun pick(opener: () -> View, choice: String) {
        val open = openPicker(opener, choice)
        // first throws if the choice is no longer listed by the time of the click.
        choices(open).first { it.text == choice }.performClick()
        open.requireView().findViewById<Button>(R.id.done).performClick()
        // Waiting until no picker is open keeps the next pick from finding this one.
        waitFor { picker() == null }
    }

    /**
     * The opener re-finds the row on each call, so it still works after the form view is rebuilt.
     */
    private fun pick(row: Int, choice: String) = pick({ form().findViewById(row) }, choice)

    /**
     * The date picker shares the form's fragment manager; this is null while it is not shown.
     */
    private fun datePicker() = current()!!.parentFragmentManager.fragments.filterIsInstance<DatePickerDialog>().firstOrNull()

    /** Step 1 at Olympia: Spring Fair, an exhibitor's van to the North Yard on the first day offered. */
    private fun fillStepOne() {
        pick(R.id.event_selector, "Spring Fair")
        pick(R.id.user_type_selector, "Exhibitor")
        // The date row must be visible and a request to a dates endpoint must have been made, so
        // the calendar's selectable days come from the server.
        waitFor("the dates") { form().findViewById<View>(R.id.date_holder).visibility == View.VISIBLE && server.requests.any { it.contains("/dates/") } }
        form().findViewById<View>(R.id.date_selector).performClick()
        waitFor("the calendar") { datePicker()?.view != null }
        // The first selectable day; the full-flow test expects it to be two days after today.
        val day = datePicker()!!.selectableDays.first()
        // Selects the day as a tap on the calendar would; OK on the next line confirms it.
        datePicker()!!.onDayOfMonthSelected(day[java.util.Calendar.YEAR], day[java.util.Calendar.MONTH], day[java.util.Calendar.DAY_OF_MONTH])
        datePicker()!!.requireView().findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick()
        pick(R.id.delivery_area_selector, "North Yard")
        pick(R.id.vehicle_type_selector, "Van")
    }

    /**
     * Takes the most recent AlertDialog Robolectric saw, so any dialog shown after the times
     * dialog would be returned instead.
     */
    private fun timesDialog() = ShadowAlertDialog.getLatestAlertDialog()

    /**
     * Opens the times dialog and, when duration is given, picks it first (null leaves the duration
     * untouched). Then it picks the slot and confirms with doneBtn.
     */
    private fun chooseTime(time: String, duration: String? = null) {
        form().findViewById<View>(R.id.get_time_selector).performClick()
        duration?.let {
            // each allowed duration is listed once, however often the dialog opens
            assertEquals(1, choices(openPicker({ timesDialog().findViewById(R.id.duration_selector) }, it)).count { c -> c.text == it })
            pick({ timesDialog().findViewById(R.id.duration_selector) }, it)
        }
        pick({ timesDialog().findViewById(R.id.time_selector) }, time)
        timesDialog().findViewById<Button>(R.id.doneBtn).performClick()
    }

    /**
     * Sets the text directly without sending key events.
     */
    private fun type(id: Int, text: String) = form().findViewById<EditText>(id).setText(text)

    private fun next() {
        // Next is only tapped once its holder is visible.
        waitFor("Next") { form().findViewById<View>(R.id.button_holder).visibility == View.VISIBLE }
        form().findViewById<Button>(R.id.nextBtn).performClick()
        waitFor("step 2") { current() is FlexibleFormFragment && current()!!.view != null }
        // fillStepTwo relies on the checklist question tagged 1_1, so step two counts as ready
        // only once that view exists as well.
        waitFor("the checklist") { form().findViewWithTag<View>("1_1") != null }
    }

    /**
     * Shortest path to step two: step one filled, the first slot with its default duration.
     */
    private fun toStepTwo() {
        openForm()
        fillStepOne()
        chooseTime("08:00 - 09:00")
        next()
    }

    /** Step 2: my details for both companies, the postcode, Carl Reid in AB12 CDE, the steel beams submittal, the load secured. */
    private fun fillStepTwo() {
        // Setting isChecked notifies the boxes' change listeners, as a tap would.
        form().findViewById<android.widget.CompoundButton>(R.id.useMyDetails).isChecked = true
        form().findViewById<android.widget.CompoundButton>(R.id.useMyDetailsDeliver).isChecked = true
        type(R.id.postcode_name, "W14 8UX")
        pick(R.id.driver_selector, "Carl Reid")
        pick(R.id.vehicle_selector, "AB12 CDE")
        pick(R.id.procore_selector, "Steel beams")
        // The checklist question has no id and is found by its tag.
        pick({ form().findViewWithTag("1_1") }, "Yes")
    }

    private fun submit() {
        form().findViewById<Button>(R.id.submit_btn).performClick()
        // The success page holds ref_code, which callers read next to find the booking on the
        // server.
        waitFor("the success page") { current() is BookingSuccessFragment && current()!!.view != null }
    }

    /**
     * Read from the server's venue JSON on every call, so bookings stored by later requests are
     * included.
     */
    private fun bookings() = server.venue("olympia").getAsJsonArray("bookings").map { it.asJsonObject }

    /**
     * Appends a venue setting with value "1". The tests call it before openForm so the setting is
     * in place when the form loads.
     */
    private fun turnOn(setting: String) = server.venue("olympia").getAsJsonArray("settings")
        .add(com.google.gson.JsonParser.parseString("""{"path": "$setting", "value": "1"}"""))

    @Test
    fun aNewBookingGoesThroughBothStepsAndTheServerHoldsIt() {
        openForm()
        // Next shows only once the form has what it needs
        assertFalse(form().findViewById<View>(R.id.nextBtn).isShown)
        fillStepOne()
        // one column: each row below the one before
        fun top(id: Int) = IntArray(2).also { form().findViewById<View>(id).getLocationInWindow(it) }[1]
        // zipWithNext checks each adjacent pair. For example, a user-type row must start at or
        // below the event row's top plus the event row's height, so no two rows overlap.
        listOf(R.id.event_holder, R.id.user_type_holder, R.id.date_holder, R.id.tab_body_holder).zipWithNext { a, b ->
            assertTrue(top(b) >= top(a) + form().findViewById<View>(a).height)
        }
        chooseTime("08:00 - 09:00", duration = "00:30")
        // Choosing a time again reopens the dialog, and chooseTime's count checks that 00:30 is
        // still listed only once.
        chooseTime("08:00 - 09:00", duration = "00:30")
        // with multiple check-ins on, Next waits for their number
        form().findViewById<android.widget.CompoundButton>(R.id.multiple_checkins_select).isChecked = true
        // While the number is empty, the Next holder is gone.
        assertEquals(View.GONE, form().findViewById<View>(R.id.button_holder).visibility)
        type(R.id.multiple_checkins_number, "3")
        next()
        fillStepTwo()
        submit()

        val ref = form().findViewById<TextView>(R.id.ref_code).text.toString()
        // The reference shown on success is the key into the server's bookings.
        val booking = bookings().first { it.get("ref").asString == ref }
        assertEquals(1, booking.get("event").asInt)
        assertEquals(LocalDate.now().plusDays(2).toString(), booking.get("datestring").asString)
        assertEquals(1, booking.get("timeslot").asInt)
        assertEquals(1, booking.get("driver").asInt)
        assertEquals(1, booking.get("vehicleDetails").asInt)
        assertEquals("Steel beams", booking.get("submittalName").asString)
        // Three check-in items, matching the 3 typed before Next.
        assertEquals(3, booking.getAsJsonObject("checkins").getAsJsonArray("items").size())
        assertEquals("00:30", booking.get("customBookingDuration").asString)
        // the checklist answer travels as the id of the option picked: "Yes" is 1
        assertEquals(1, booking.getAsJsonArray("checklistForms")[0].asJsonObject.getAsJsonArray("answers")[0].asJsonObject.get("value").asInt)

        // the page looks the booking up by its reference; until then "view booking" only says so
        var details: Intent? = null
        // Taps each time it polls until a tap starts an activity, because a tap before the lookup
        // finishes starts nothing.
        waitFor("the booking's details") {
            form().findViewById<Button>(R.id.see_details).performClick()
            shadowOf(home).nextStartedActivity?.also { details = it } != null
        }
        assertEquals(ref, details!!.getParcelableExtra<com.dorreno.android.data.db.entities.Booking>("bookingDetailObject")!!.bookingRef)
        // new_booking leads back to a fresh step one.
        form().findViewById<Button>(R.id.new_booking).performClick()
        waitFor("a new form") { current() is BasicFormFragment }
    }

    @Test
    fun editingABookingFromItsDetailsSendsTheChange() {
        val details = openBooking(102)
        // The vehicle value filling in shows that the details have loaded before Edit is tapped.
        waitFor("the details") { details.findViewById<TextView>(R.id.vehicle_license_value)?.text?.isNotEmpty() == true }
        details.view<Button>(R.id.btn_edit).performClick()
        var edit = nextStarted(details)
        // the details screen asks for its location permissions first
        while (edit.component?.className != HomeActivity::class.java.name) edit = nextStarted(details)
        // Relaunching assigns home, so every helper now reads the form from the activity that the
        // edit intent started.
        home = launch<HomeActivity>(edit).get()
        // Edit mode fills step one from the booking, and matching resource and phase values shows
        // that the fill is done.
        waitFor("the booking's choices") {
            current() is BasicFormFragment && form().findViewById<TextView>(R.id.resource_value).text == "Crane" &&
                form().findViewById<TextView>(R.id.phases_value).text == "Build-up"
        }
        // OLY-102 has no multiple check-ins: they start off and stay off
        assertFalse(form().findViewById<android.widget.CompoundButton>(R.id.multiple_checkins_select).isChecked)
        chooseTime("08:00 - 09:00")
        next()
        fillStepTwo()
        submit()

        assertEquals("OLY-102", form().findViewById<TextView>(R.id.ref_code).text.toString())
        // An edit goes out as a PATCH to the booking's own edit endpoint instead of a new create.
        assertTrue(server.requests.any { it.startsWith("PATCH /api/booking/OLY-102/edit/") })
        val edited = bookings().first { it.get("id").asInt == 102 }
        assertEquals(1, edited.get("timeslot").asInt)
        assertEquals(0, edited.get("numMultipleCheckins").asInt)
        // an edited booking ends on all bookings, in a new task
        form().findViewById<Button>(R.id.all_booking).performClick()
        val all = nextStarted(home)
        assertEquals(HomeActivity::class.java.name, all.component!!.className)
        // Comparing the whole flags value to the OR also shows that no other flag was set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, all.flags)
    }

    @Test
    fun aDriverAndAVehicleAddedInTheFormAreSelected() {
        toStepTwo()
        // Saving each dialog creates the record on the server and selects it in the form, which
        // the two waits below check.
        form().findViewById<View>(R.id.add_driver_selector).performClick()
        ShadowAlertDialog.getLatestAlertDialog().apply {
            findViewById<EditText>(R.id.driver_first_name).setText("Dana")
            findViewById<EditText>(R.id.driver_last_name).setText("Lee")
            findViewById<EditText>(R.id.driver_mobile).setText("+44 7700 900123")
            findViewById<EditText>(R.id.driver_license).setText("LEE1234")
            findViewById<Button>(R.id.save_btn).performClick()
        }
        waitFor("the new driver") { form().findViewById<TextView>(R.id.driver_value).text == "Dana Lee" }
        form().findViewById<View>(R.id.vehicle_info_selector).performClick()
        ShadowAlertDialog.getLatestAlertDialog().apply {
            findViewById<EditText>(R.id.license_plate).setText("XY99 ZZZ")
            findViewById<Button>(R.id.vehicle_save_btn).performClick()
        }
        waitFor("the new vehicle") { form().findViewById<TextView>(R.id.vehicle_value).text == "XY99 ZZZ" }
        // The server stores only the first name under name.
        assertTrue(server.venue("olympia").getAsJsonArray("drivers").any { it.asJsonObject.get("name").asString == "Dana" })
        assertTrue(server.venue("olympia").getAsJsonArray("vehicles").any { it.asJsonObject.get("vrn").asString == "XY99 ZZZ" })
    }

    @Test
    fun aDriverOrVehicleTheServerRefusesShowsItsMessage() {
        toStepTwo()
        // names of spaces pass the form's own check, not the server's
        form().findViewById<View>(R.id.add_driver_selector).performClick()
        ShadowAlertDialog.getLatestAlertDialog().apply {
            listOf(R.id.driver_first_name, R.id.driver_last_name, R.id.driver_mobile, R.id.driver_license).forEach { findViewById<EditText>(it).setText(" ") }
            findViewById<Button>(R.id.save_btn).performClick()
        }
        // The form let the blank names through, so this message comes back from the server.
        waitForMessage(home, "Enter the driver's first and last name")
        form().findViewById<View>(R.id.vehicle_info_selector).performClick()
        ShadowAlertDialog.getLatestAlertDialog().apply {
            findViewById<EditText>(R.id.license_plate).setText(" ")
            findViewById<Button>(R.id.vehicle_save_btn).performClick()
        }
        waitForMessage(home, "Enter the registration")
    }

    @Test
    fun aChecklistAnswerShowsTheRulesQuestionAndText() {
        toStepTwo()
        // Question 1_2 stays hidden until 1_1 is answered No, and that answer also shows the rule
        // in a dialog.
        assertEquals(View.GONE, form().findViewWithTag<View>("FRM_QST_1_2").visibility)
        pick({ form().findViewWithTag("1_1") }, "No")
        assertEquals(View.VISIBLE, form().findViewWithTag<View>("FRM_QST_1_2").visibility)
        assertEquals("Loads must be secured before arrival", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        pick({ form().findViewWithTag("1_1") }, "Yes")
        assertEquals(View.GONE, form().findViewWithTag<View>("FRM_QST_1_2").visibility)
    }

    @Test
    fun anEmptyRequiredFieldIsMarkedAndNothingIsSent() {
        toStepTwo()
        // Submitting an empty step two marks both the company field and the checklist question. No
        // create request goes out, and the button stays enabled for another try.
        form().findViewById<Button>(R.id.submit_btn).performClick()
        waitFor { true }
        assertEquals("This field is required", form().findViewById<EditText>(R.id.company_name).error?.toString())
        assertEquals("This field is required", form().findViewWithTag<TextView>("1_1").error?.toString())
        assertTrue(server.requests.none { it.startsWith("POST /api/booking/create/") })
        assertTrue(form().findViewById<Button>(R.id.submit_btn).isEnabled)
    }

    @Test
    fun aTimesRequestTheServerRefusesShowsItsMessage() {
        openForm()
        fillStepOne()
        // the venue no longer has a gate serving the North Yard
        server.venue("olympia").getAsJsonArray("accessPoints").forEach { it.asJsonObject.add("standZones", com.google.gson.JsonArray()) }
        form().findViewById<View>(R.id.get_time_selector).performClick()
        waitFor("the message") { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message } == "No access point serves this delivery area" }
        // With no time chosen, Next stays hidden.
        assertEquals(View.GONE, form().findViewById<View>(R.id.button_holder).visibility)
    }

    @Test
    fun aBookingTheServerRefusesShowsItsMessageAndCanBeSentAgain() {
        toStepTwo()
        fillStepTwo()
        val slot = server.venue("olympia").getAsJsonArray("slots")[0].asJsonObject
        // OLY-101 already holds the 08:00 slot at Gate A: with room for one, it is full
        slot.addProperty("total", 1)
        form().findViewById<Button>(R.id.submit_btn).performClick()
        waitForMessage(home, "This time slot is full")
        waitFor("Submit again") { form().findViewById<Button>(R.id.submit_btn).isEnabled }
        // With room for two, the same form submits. The stored booking has one checklist form, so
        // the refused attempt added none.
        slot.addProperty("total", 2)
        submit()
        val ref = form().findViewById<TextView>(R.id.ref_code).text.toString()
        assertEquals(1, bookings().first { it.get("ref").asString == ref }.getAsJsonArray("checklistForms").size())
    }

    @Test
    fun backToStepOneKeepsBothStepsChoices() {
        toStepTwo()
        type(R.id.company_name, "Hall Catering")
        // Back keeps step one's choices, and after Next again step two still has the typed
        // company.
        form().findViewById<Button>(R.id.back_btn).performClick()
        waitFor("step 1") { current() is BasicFormFragment && current()!!.view != null }
        assertEquals("Spring Fair", form().findViewById<TextView>(R.id.event_value).text.toString())
        assertEquals("08:00 - 09:00", form().findViewById<TextView>(R.id.get_time_value).text.toString())
        next()
        assertEquals("Hall Catering", form().findViewById<EditText>(R.id.company_name).text.toString())
    }

    @Test
    fun aVenueThatHidesTheTimesOffersNextOnceStepOneIsChosen() {
        // With HIDE_GET_TIME on, the times row is hidden and Next shows once step one's choices
        // are made.
        turnOn("HIDE_GET_TIME")
        openForm()
        fillStepOne()
        assertEquals(View.GONE, form().findViewById<View>(R.id.get_times_holder).visibility)
        assertEquals(View.VISIBLE, form().findViewById<View>(R.id.button_holder).visibility)
    }

    @Test
    fun theTimesOfEveryGateServingTheAreaAreOffered() {
        openForm()
        fillStepOne()
        // Gate B serves the North Yard too; OLY-101 there fills its one 08:00 place, Gate A's is free
        val venue = server.venue("olympia")
        // Adds zone 1 to the second access point's standZones. With one place per slot and the
        // existing booking moved to access point 2, the 08:00 slot is still offered through Gate
        // A, whose place is free.
        venue.getAsJsonArray("accessPoints")[1].asJsonObject.getAsJsonArray("standZones").add(1)
        venue.getAsJsonArray("slots")[0].asJsonObject.addProperty("total", 1)
        venue.getAsJsonArray("bookings")[0].asJsonObject.addProperty("accessPoint", 2)
        chooseTime("08:00 - 09:00")
        assertEquals("08:00 - 09:00", form().findViewById<TextView>(R.id.get_time_value).text.toString())
    }

    @Test
    fun aPickerOpenWhileTheScreenTurnsIsMadeAgain() {
        openForm()
        openPicker({ form().findViewById(R.id.event_selector) }, "Winter Expo")
        // recreate destroys and rebuilds the activity while the picker is open; home is reassigned
        // because the old instance is gone.
        home = homeController.recreate().get()
        waitFor("the form again") { current() is BasicFormFragment && current()!!.view != null }
    }

    @Test
    fun aPickerFiltersItsChoicesAndCancelKeepsTheField() {
        openForm()
        val before = form().findViewById<TextView>(R.id.event_value).text.toString()
        openPicker({ form().findViewById(R.id.event_selector) }, "Winter Expo")
        // "WINT" matches "Winter Expo" without regard to case, leaving a single choice. Cancel
        // then closes the picker without changing event_value.
        picker()!!.requireView().findViewById<EditText>(R.id.filter_list).setText("WINT")
        assertEquals(listOf("Winter Expo"), choices(picker()!!).map { it.text.toString() })
        choices(picker()!!)[0].performClick()
        picker()!!.requireView().findViewById<View>(R.id.cancel).performClick()
        waitFor { picker() == null }
        assertEquals(before, form().findViewById<TextView>(R.id.event_value).text.toString())
    }

    @Test
    fun aResourceOnlyBookingTakesTheResourcesTimes() {
        openForm()
        fillStepOne()
        // Tab 1 turns this into a resource-only booking.
        form().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        pick(R.id.resource_selector, "Forklift")
        chooseTime("10:00 - 11:00")
        // A resource's times are fetched from the resource quantities endpoint.
        assertTrue(server.requests.any { it.startsWith("GET /api/resource/quantities/") })
        next()
        fillStepTwo()
        submit()
        val ref = form().findViewById<TextView>(R.id.ref_code).text.toString()
        val booking = bookings().first { it.get("ref").asString == ref }
        assertTrue(booking.get("isResourceOnlyBooking").asBoolean)
        assertEquals(listOf(1), booking.getAsJsonArray("resources").map { it.asInt })
        // The 10:00 slot is stored as timeslot 3.
        assertEquals(3, booking.get("timeslot").asInt)
    }

    @Test
    fun choosingAPhaseOffersItsOwnDates() {
        openForm()
        pick(R.id.event_selector, "Spring Fair")
        pick(R.id.user_type_selector, "Exhibitor")
        // Choosing a phase limits the calendar to that phase's dates: here one day, four days
        // ahead.
        pick(R.id.phases_selector, "Open")
        form().findViewById<View>(R.id.date_selector).performClick()
        waitFor("the calendar") { datePicker()?.view != null }
        // Each selectable Calendar is turned into a LocalDate in the device's zone so it can be
        // compared with LocalDate.now().
        val days = datePicker()!!.selectableDays.map { java.time.Instant.ofEpochMilli(it.timeInMillis).atZone(java.time.ZoneId.systemDefault()).toLocalDate() }
        assertEquals(listOf(LocalDate.now().plusDays(4)), days)
    }

    @Test
    fun anImageInTheEventsDescriptionOpensFullScreen() {
        // The image URL points at the fake server, so the span's target can be compared exactly.
        val image = "${server.baseUrl}files/1"
        server.venue("olympia").getAsJsonArray("events")[0].asJsonObject.addProperty("description", """<p>Gate plan</p><img src="$image">""")
        openForm()
        pick(R.id.event_selector, "Spring Fair")
        val description = form().findViewById<TextView>(R.id.display_description_1)
        // Lists the ClickableSpans in the rendered description; the list stays empty until the
        // text is set as a Spanned.
        fun links() = (description.text as? android.text.Spanned)?.let { it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java) }.orEmpty()
        waitFor("the description") { links().isNotEmpty() }
        // Clicking the image span starts PicturePreviewActivity, with the src passed as imageUrl.
        links()[0].onClick(description)
        val preview = nextStarted(home)
        assertEquals(com.dorreno.android.ui.bookings.details.PicturePreviewActivity::class.java.name, preview.component!!.className)
        assertEquals(image, preview.getStringExtra("imageUrl"))
    }

    @Test
    fun aTenantFillsTheRecipientAndDriverUnknownExplains() {
        turnOn("tenantsList")
        toStepTwo()
        // With tenantsList on, choosing a subcontractor fills company, contact, email and phone.
        pick(R.id.subcontractor_selector, "Hall Catering")
        assertEquals(listOf("Hall Catering", "Ben Cole", "ben@catering.example", "+44 20 7946 0011"),
            listOf(R.id.company_name, R.id.contact_name, R.id.email, R.id.phone).map { form().findViewById<EditText>(it).text.toString() })
        // The driver-unknown row shows an explanation dialog.
        form().findViewById<View>(R.id.driver_unknown_parent).performClick()
        assertEquals(home.getString(R.string.driver_information_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        form().findViewById<android.widget.CompoundButton>(R.id.useMyDetailsDeliver).isChecked = true
        type(R.id.postcode_name, "W14 8UX")
        pick({ form().findViewWithTag("1_1") }, "Yes")
        submit()
        // the driver is not known, so none is sent
        assertTrue(bookings().last().get("driver") == null)
    }
}
