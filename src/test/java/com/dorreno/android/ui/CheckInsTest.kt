/*
 * Robolectric tests of the check-ins tab of booking 101. On the fake server this booking has two
 * items: 1001, already checked in, and 1002, not yet checked in. open shows the tab and waits
 * until both rows are bound. tapInRow lays the list out and presses a button in one row, and form
 * finds the dialog that some buttons open. item reads an item back from the server's live data
 * after each action, so the checks see the server's writes: status 1 for checked in, 2 for checked
 * out, and 0 after an undo.
 */
package com.dorreno.android.ui

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dorreno.android.AppTest
import com.dorreno.android.R
import com.dorreno.android.ui.bookings.details.BookingDetailsActivity
import com.dorreno.android.ui.bookings.details.CheckInsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog

@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class CheckInsTest : AppTest() {
    private lateinit var details: BookingDetailsActivity

    /**
     * Waits for exactly 2 rows, and then for the first holder, because a later tap needs a bound
     * row.
     */
    private fun open() {
        details = openBooking(101)
        details.showTab(details.getString(R.string.checkins_caption))
        waitFor("the rows") { rows().adapter?.itemCount == 2 }
        // the list has room under the totals, and a row shows its own number beside the fields' rows
        waitFor("the first row laid out") { rows().height > 0 && rows().findViewHolderForAdapterPosition(0) != null }
        assertTrue(rows().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.checkins_number).isShown)
    }

    /**
     * first throws if the check-ins fragment is not among the activity's fragments.
     */
    private fun tab() = details.supportFragmentManager.fragments.filterIsInstance<CheckInsFragment>().first().requireView()
    private fun rows() = tab().findViewById<RecyclerView>(R.id.recyclerview)
    /**
     * Reads the server's current JSON for the check-in with this id in the venue's first booking;
     * first throws if the id is gone.
     */
    private fun item(id: Int) = server.venue("olympia").getAsJsonArray("bookings")[0].asJsonObject
        .getAsJsonObject("checkins").getAsJsonArray("items").map { it.asJsonObject }.first { it.get("id").asInt == id }

    /**
     * A tall 1000 by 3000 layout binds both rows before the button is looked up; !! throws if the
     * position has no holder.
     */
    private fun tapInRow(position: Int, button: Int) {
        val list = rows()
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<Button>(button).performClick()
        waitFor { true }
    }

    /** Taps OK in the confirmation the screen shows, if it shows one. */
    private fun confirmIfAsked() =
        (ShadowAlertDialog.getLatestDialog() as? AlertDialog)?.getButton(android.content.DialogInterface.BUTTON_POSITIVE)?.performClick()

    /**
     * The form dialog is found through its save button, and rootView gives the whole form for
     * later lookups.
     */
    private fun form(): View = (ShadowAlertDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.checkins_save_btn).rootView

    @Test
    fun checksAnItemInWithItsRequiredFieldThenUndoes() {
        open()
        tapInRow(1, R.id.btn_check_in)
        val form = form()
        form.findViewById<EditText>(R.id.checkins_quantity).setText("8")
        // The required field's EditText is found by its tag, not by an id.
        form.findViewWithTag<EditText>("1002_1").setText("8 pallets")
        form.findViewById<EditText>(R.id.checkins_comment).setText("Dock 2")
        form.findViewById<Button>(R.id.checkins_save_btn).performClick()
        waitFor("the check-in") { item(1002).get("status").asInt == 1 }
        assertEquals(8, item(1002).get("quantity").asInt)
        assertEquals("8 pallets", item(1002).getAsJsonArray("fields")[0].asJsonObject.get("value").asString)

        // The row is laid out again on each poll, because after the status change it is rebound
        // and only then shows its undo button.
        waitFor("the undo button") {
            rows().run { measure(0, 0); layout(0, 0, 1000, 3000) }
            rows().findViewHolderForAdapterPosition(1)?.itemView?.findViewById<Button>(R.id.btn_undo)?.visibility == View.VISIBLE
        }
        tapInRow(1, R.id.btn_undo)
        waitFor("the undo") { item(1002).get("status").asInt == 0 }
    }

    @Test
    fun aRequiredFieldLeftEmptyStopsTheForm() {
        open()
        tapInRow(1, R.id.btn_check_in)
        val form = form()
        form.findViewById<EditText>(R.id.checkins_quantity).setText("8")
        // The request count is taken before saving, so the check that follows proves the empty
        // required field stopped anything from being sent.
        val requests = server.requests.size
        form.findViewById<Button>(R.id.checkins_save_btn).performClick()
        waitFor { true }
        assertEquals("This field is required", form.findViewWithTag<EditText>("1002_1").error.toString())
        assertEquals(requests, server.requests.size)
        assertFalse(item(1002).get("status").asInt == 1)

        // closed and asked for again, the same item's form opens again
        val first = ShadowAlertDialog.getLatestDialog()
        form.findViewById<Button>(R.id.checkins_close_btn).performClick()
        waitFor { true }
        tapInRow(1, R.id.btn_check_in)
        // A new dialog instance proves the form was built again rather than reused.
        assertFalse(first === ShadowAlertDialog.getLatestDialog())
    }

    @Test
    fun addsACheckInRow() {
        open()
        // the venue's setting turns the button on
        assertEquals(android.view.View.VISIBLE, tab().findViewById<Button>(R.id.btn_add_new_checkin).visibility)
        tab().findViewById<Button>(R.id.btn_add_new_checkin).performClick()
        waitFor { true }
        // Confirms only if a dialog is showing; the row count and the server's item list must then
        // both reach 3.
        confirmIfAsked()
        waitFor("the new row") { rows().adapter?.itemCount == 3 }
        assertEquals(3, server.venue("olympia").getAsJsonArray("bookings")[0].asJsonObject.getAsJsonObject("checkins").getAsJsonArray("items").size())
    }

    @Test
    fun checksAnItemOut() {
        open()
        tapInRow(0, R.id.btn_check_out)
        // A check-out moves item 1001 to status 2.
        waitFor("the check-out") { item(1001).get("status").asInt == 2 }
        waitForMessage(details, details.getString(R.string.checkout_item_success))
    }

    @Test
    fun editsACheckedInItem() {
        open()
        tapInRow(0, R.id.btn_edit)
        val form = form()
        // The edit form opens with the field's stored value "10" already filled in.
        assertEquals("10", form.findViewWithTag<EditText>("1001_1").text.toString())
        form.findViewById<EditText>(R.id.checkins_quantity).setText("12")
        form.findViewById<Button>(R.id.checkins_save_btn).performClick()
        waitFor("the change") { item(1001).get("quantity").asInt == 12 }
        // Editing changes the quantity but leaves the item checked in.
        assertEquals(1, item(1001).get("status").asInt)
    }

    @Test
    fun deletesAnItem() {
        open()
        tapInRow(1, R.id.btn_delete)
        confirmIfAsked()
        // Deleting the second row leaves only item 1001, both in the list and on the server.
        waitFor("one row") { rows().adapter?.itemCount == 1 }
        assertEquals(listOf(1001), server.venue("olympia").getAsJsonArray("bookings")[0].asJsonObject
            .getAsJsonObject("checkins").getAsJsonArray("items").map { it.asJsonObject.get("id").asInt })
    }

    @Test
    fun aFileUploadedToAnItemCanBeDownloaded() {
        open()
        tapInRow(0, R.id.btn_upload_file)
        // Choosing index 1 starts an activity for result, which is answered here with a gallery
        // image Uri.
        shadowOf(ShadowAlertDialog.getLatestDialog() as AlertDialog).clickOnItem(1)
        val gallery = shadowOf(details).nextStartedActivityForResult
        shadowOf(details).receiveResult(gallery.intent, android.app.Activity.RESULT_OK, Intent().setData(galleryImage("seal.jpg")))
        // Before any upload the item may have no attachments array at all; the safe call then
        // gives null and the wait goes on.
        waitFor("the upload") { item(1001).getAsJsonArray("attachments")?.size() == 1 }
        // Lays the list out again on each call, so the icon holder comes from the row's current
        // binding.
        val icons = { rows().run { measure(0, 0); layout(0, 0, 1000, 3000) }
            rows().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.ViewGroup>(R.id.downloadIconHolder) }
        waitFor("the download icon") { icons().childCount == 1 }
        icons().getChildAt(0).performClick()
        waitForMessage(details, details.getString(R.string.file_download_success))
        // The download must leave a non-empty file behind.
        assertTrue(savedPicture("seal.jpg").length() > 0)
    }
}
