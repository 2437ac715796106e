/*
 * Robolectric tests of the bookings list on HomeActivity, run against the fake server that AppTest
 * provides. Each test first calls open, which can pad the "olympia" venue with copies of its first
 * booking, signs in, launches the activity and waits for the first page. The test then drives the
 * sort dialog, the today-only box, the filter screen, a recreation or a stopped server. It checks
 * both the query strings the server received and the rows the fragment's view model holds.
 * fragmentBookings reads that view model by reflection, so it depends on BookingsFragment keeping
 * a field named viewModel.
 */
package com.dorreno.android.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dorreno.android.AppTest
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Booking
import com.dorreno.android.ui.bookings.BookingsFragment
import com.dorreno.android.ui.bookings.filter.FilterActivity
import com.google.gson.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class BookingsTest : AppTest() {
    private lateinit var home: HomeActivity
    /**
     * Kept so a test can recreate the activity. After recreate, home must be reassigned from the
     * controller, because the old instance is destroyed.
     */
    private lateinit var homeController: org.robolectric.android.controller.ActivityController<HomeActivity>
    /**
     * A getter rather than a stored value, so after a recreation it finds the RecyclerView of
     * whichever activity home currently holds.
     */
    private val list get() = home.view<RecyclerView>(R.id.recyclerview)

    /**
     * The extra bookings are added to the server's data before sign-in, so they are already there
     * when the first page is asked for. Copy n gets id 200+n, ref "OLY-20n" and status 6: with
     * extraBookings = 8 the copies run from id 200 / "OLY-200" to id 207 / "OLY-207".
     */
    private fun open(extraBookings: Int = 0) {
        val bookings = server.venue("olympia").getAsJsonArray("bookings")
        val template = bookings[0].asJsonObject
        repeat(extraBookings) {
            bookings.add(template.deepCopy().apply {
                add("id", JsonPrimitive(200 + it))
                add("ref", JsonPrimitive("OLY-${200 + it}"))
                add("status", JsonPrimitive(6))
            })
        }
        signIn()
        homeController = launch(Intent(app, HomeActivity::class.java))
        home = homeController.get()
        // The elvis binds tighter than the comparison, so a list with no adapter yet counts as 0
        // rows and the wait goes on.
        waitFor("the first page") { list.adapter?.itemCount ?: 0 > 0 }
        assertTrue("the list has room under the header", list.height > 0)
        // The list is measured and laid out to a fixed 1000 by 1500, so rows are bound and
        // findViewHolderForAdapterPosition can return them.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1500)
    }

    /**
     * Gives the itemA1Text of each row in adapter order, with null for any position whose holder
     * is not bound (for example, off screen).
     */
    private fun bookingsShown() = (0 until list.adapter!!.itemCount).map {
        list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.itemA1Text)?.text?.toString()
    }

    /**
     * The bookings screen is the nav host's primary navigation fragment; the cast throws if
     * another destination is showing.
     */
    private fun fragment() = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as BookingsFragment

    @Test
    fun listsTenAPageAppendsTheNextOnScrollAndOpensATappedBooking() {
        // The venue holds 4 bookings, and 8 copies make 12. With a page size of 10, the first page
        // shows 10 rows and the second adds the remaining 2.
        open(extraBookings = 8)
        assertEquals(10, list.adapter!!.itemCount)
        assertTrue(server.requests.last().contains("page=1&pageSize=10"))
        // Scrolling far past the end makes the list ask for the next page.
        list.scrollBy(0, 100_000)
        waitFor("the second page") { list.adapter!!.itemCount == 12 }
        assertTrue(server.requests.last().contains("page=2"))

        // After scrolling back, the list is laid out again so that position 0 has a bound holder
        // to click.
        list.scrollToPosition(0)
        list.layout(0, 0, 1000, 1500)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = nextStarted(home)
        assertEquals("com.dorreno.android.ui.bookings.details.BookingDetailsActivity", details.component!!.className)
        // The tapped row's Booking travels to the details screen as the parcelable extra
        // "bookingDetailObject".
        assertEquals("OLY-101", details.getParcelableExtra<Booking>("bookingDetailObject")!!.bookingRef)
    }

    @Test
    fun sortsAndShowsTodayOnly() {
        open()
        home.view<LinearLayout>(R.id.sort_parent).performClick()
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        // The choice at index 5, which the following checks show is sent as order=-companyName and
        // gives company names in descending order.
        shadowOf(dialog).clickOnItem(5)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the sorted list") { server.requests.last().contains("order=-companyName") }
        waitFor("the sorted rows") { fragmentBookings().firstOrNull()?.companyName == "Dart Deliveries" }
        assertEquals(listOf("Dart Deliveries", "Crown Logistics", "Bolt Freight", "Acme Haulage"), fragmentBookings().map { it.companyName })

        // a pick cancelled is forgotten: OK on the reopened dialog keeps the current order
        home.view<LinearLayout>(R.id.sort_parent).performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).let { shadowOf(it).clickOnItem(4); it.getButton(DialogInterface.BUTTON_NEGATIVE).performClick() }
        // Requests sent so far are counted, so that only those after the reopened dialog's OK are
        // inspected. Those must still carry the earlier order.
        val sent = server.requests.size
        home.view<LinearLayout>(R.id.sort_parent).performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the list again") { server.requests.drop(sent).any { "order=" in it } }
        assertTrue(server.requests.drop(sent).first { "order=" in it }.contains("order=-companyName"))

        // Ticking today-only reloads the list; none of the venue's bookings qualifies, so the
        // empty message shows.
        home.view<CheckBox>(R.id.today_check).isChecked = true
        waitForMessage(home, home.getString(R.string.no_results))
    }

    @Test
    fun afterARotationTheListStillFollowsASort() {
        open()
        // Recreating the activity gives a new HomeActivity and a new fragment; home is switched to
        // it so that list and fragment() look at the new screen.
        home = homeController.recreate().get()
        waitFor { true }
        assertEquals(4, list.adapter!!.itemCount)
        home.view<LinearLayout>(R.id.sort_parent).performClick()
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        shadowOf(dialog).clickOnItem(5)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the sorted rows") { fragmentBookings().firstOrNull()?.companyName == "Dart Deliveries" }
        // The sort is applied to the recreated fragment's list, and all 4 bookings are still
        // there.
        assertEquals(4, list.adapter!!.itemCount)
    }

    /**
     * Reads the private viewModel field by reflection; this throws NoSuchFieldException if the
     * field is renamed.
     */
    private fun fragmentBookings(): List<Booking> {
        val field = BookingsFragment::class.java.getDeclaredField("viewModel").apply { isAccessible = true }
        return (field.get(fragment()) as com.dorreno.android.ui.bookings.BookingListViewModel).bookingsList
    }

    @Test
    fun filtersByStatusAndEvent() {
        open()
        home.view<LinearLayout>(R.id.filter_parent).performClick()
        // Robolectric records the started FilterActivity but does not run it. The test launches it
        // from the recorded intent and later hands its result back with receiveResult.
        val started = shadowOf(home).nextStartedActivityForResult
        val filter = launch<FilterActivity>(started.intent).get()
        // The wait holds until the event section has more than one child.
        waitFor("the filter lists") { filter.findViewById<LinearLayout>(R.id.event_parent).childCount > 1 }
        // the sections start open, and Apply has room below them
        assertTrue(filter.view<LinearLayout>(R.id.status_parent).isShown && filter.view<Button>(R.id.apply_filter_btn).height > 0)
        checkBox(filter, R.id.status_parent, "Scheduled").isChecked = true
        checkBox(filter, R.id.event_parent, "Spring Fair").isChecked = true
        filter.view<Button>(R.id.apply_filter_btn).performClick()
        val result = shadowOf(filter).resultIntent
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, result)
        // Choosing Scheduled is sent as status=0, and choosing Spring Fair is sent as
        // eventName=Spring.
        waitFor("the filtered list") { server.requests.last().contains("status=0") }
        assertTrue(server.requests.last().contains("eventName=Spring"))
        waitFor("the rows") { fragmentBookings().size == 1 }
        // Only OLY-101 matches both filters.
        assertEquals("OLY-101", fragmentBookings().single().bookingRef)
    }

    /**
     * Looks at the group's direct children and one level of nested LinearLayouts, and returns the
     * first CheckBox whose text starts with label. Deeper nesting is not searched, and first
     * throws NoSuchElementException when nothing matches.
     */
    private fun checkBox(activity: Activity, parent: Int, label: String): CheckBox {
        val group = activity.findViewById<LinearLayout>(parent)
        return (0 until group.childCount).map { group.getChildAt(it) }
            .flatMap { if (it is LinearLayout) (0 until it.childCount).map { i -> it.getChildAt(i) } else listOf(it) }
            .filterIsInstance<CheckBox>().first { it.text.startsWith(label) }
    }

    @Test
    fun aServerThatCannotBeReachedIsReported() {
        open()
        // With the server stopped, the reload that the today-only box triggers cannot connect, and
        // the no-network message is expected.
        server.stop()
        home.view<CheckBox>(R.id.today_check).isChecked = true
        waitForMessage(home, home.getString(R.string.no_network))
    }
}
