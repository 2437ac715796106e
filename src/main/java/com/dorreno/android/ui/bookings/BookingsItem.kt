/*
 * Renders one booking as a Groupie data-binding row in the item_booking layout. Its fields are
 * split into a left column of up to four date, time, reference and vehicle entries and a right
 * column of up to four company, access point, vehicle type and resource entries. bind clears every
 * slot, then setUpLeftHalf and setUpRightHalf fill parallel icon and text lists. Those lists are
 * copied in order into the A and B slots, the status button is moved below the last right entry,
 * and rows neither column needs are hidden. Because rows are recycled, each step first resets what
 * an earlier booking may have set.
 */
package com.dorreno.android.ui.bookings

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Booking
import com.dorreno.android.databinding.ItemBookingBinding
import com.dorreno.android.util.getButtonColorWithStroke
import com.dorreno.android.util.getStatus
import com.xwray.groupie.databinding.BindableItem

/**
 * enableStandZone chooses whether checkToDisplayAccessPoint tests the booking's stand zone or its
 * access point name; dateFormat and timeFormat may be null and are passed unchanged to the
 * booking's formatting methods.
 */
class BookingsItem(
    private val booking: Booking,
    private val enableStandZone: Boolean,
    private val context: Context,
    private val dateFormat: String?,
    private val timeFormat : String?
): BindableItem<ItemBookingBinding>(){
    override fun getLayout(): Int = R.layout.item_booking


    /**
     * Groupie calls this each time the row is shown, possibly on a view that held another booking,
     * so the steps run in this order every time: clear, status, collect, bind, position, hide. The
     * positioning and hiding steps read the list sizes produced by the collect steps.
     */
    override fun bind(binding: ItemBookingBinding, position: Int) {

        binding.booking = booking
        // The container tag holds the position and the button tag the raw status code, so they can
        // be read back from the views; status must be non-null for this cast.
        binding.bookingContainer.tag = position
        binding.statusButton.tag = booking.status as Int

        //initialise view
        initialiseLeftHalf(binding)
        // Blanking all eight slots first keeps a slot this booking leaves unfilled from showing
        // the text or icon of a previous booking.
        initialiseRightHalf(binding)

        //list holding icon/data
        val iconLeftList: MutableList<String> = ArrayList()
        // Each icon list runs parallel to its data list: every entry adds one drawable name and
        // one text at the same index, and each side holds at most four entries.
        val dataLeftList: MutableList<String> = ArrayList()
        val iconRightList: MutableList<String> = ArrayList()
        val dataRightList: MutableList<String> = ArrayList()

        //status
        setUpBookingStatusButton(context, booking, binding.statusButton)

        //set up information for views
        setUpLeftHalf(booking, iconLeftList, dataLeftList)
        // Computed once and used to gate both the access point and the vehicle type entries on the
        // right.
        val showAccessPointSection = checkToDisplayAccessPoint(enableStandZone)
        setUpRightHalf(
            booking,
            iconRightList,
            dataRightList,
            showAccessPointSection
        )

        //bind to present on views
        bindLeftView(
            dataLeftList, iconLeftList,
            binding.itemA1Text, binding.itemA1Icon,
            binding.itemA2Text, binding.itemA2Icon,
            binding.itemA3Text, binding.itemA3Icon,
            binding.itemA4Text, binding.itemA4Icon
        )
        bindRightView(
            dataRightList, iconRightList,
            binding.itemB1Text, binding.itemB1Icon,
            binding.itemB2Text, binding.itemB2Icon,
            binding.itemB3Text, binding.itemB3Icon,
            binding.itemB4Text, binding.itemB4Icon
        )

        //place booking status button depending on number of views added to right half
        positionBookingStatusButton(dataRightList, binding.statusButton, binding.secondRightParent, binding.thirdRightParent, binding.fourthRightParent)

        //remove any parent views that are not being used (have no views)
        removeEmptyViews(dataLeftList, dataRightList, binding.secondRowParent, binding.thirdRowParent, binding.fourthRowParent, binding.fifthRowParent)

    }//end of bind


    //------------------------------------------set up - functions--------------------------------------------------\\

    fun setUpBookingStatusButton(
        context: Context,
        booking: Booking,
        statusButton: Button
    ) {
        // Colours the button from the status code and then labels it through getStatus; a null
        // status throws here before any text is set.
        getButtonColorWithStroke(booking.status ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Int"), statusButton)
        statusButton.text = booking.status?.let { getStatus(context, it) }
    }


    private fun initialiseRightHalf(binding: ItemBookingBinding) {
        //right half binding views (set up as empty views)
        binding.itemB1Icon.setImageURI(null)
        binding.itemB1Text.text = ""
        binding.itemB2Icon.setImageURI(null)
        binding.itemB2Text.text = ""
        binding.itemB3Icon.setImageURI(null)
        binding.itemB3Text.text = ""
        binding.itemB4Icon.setImageURI(null)
        binding.itemB4Text.text = ""
    }
    private fun initialiseLeftHalf(binding: ItemBookingBinding) {
        //left half binding views (set up as empty views)
        binding.itemA1Icon.setImageURI(null)
        binding.itemA1Text.text = ""
        binding.itemA2Icon.setImageURI(null)
        binding.itemA2Text.text = ""
        binding.itemA3Icon.setImageURI(null)
        binding.itemA3Text.text = ""
        binding.itemA4Icon.setImageURI(null)
        binding.itemA4Text.text = ""
    }
    fun removeEmptyViews(
        leftArray: MutableList<String>,
        rightArray: MutableList<String>,
        secondRowParent: LinearLayout,
        thirdRowParent: LinearLayout,
        fourthRowParent: LinearLayout,
        fifthRowParent: LinearLayout
    ) {
        //empty rows (no views) are being removed from the booking item; a recycled row shows
        //its rows again first
        listOf(secondRowParent, thirdRowParent, fourthRowParent, fifthRowParent).forEach { it.visibility = View.VISIBLE }

        // Taken together, row k (second to fifth) is hidden only when the left list holds 1 to k-1
        // entries and the right list at most k-2. So a row stays when the left list reaches k
        // entries, when the right reaches k-1 (the slot positionBookingStatusButton picks), or
        // when the left list is empty. Example: left 3, right 2 keeps the second and third rows
        // and hides the fourth and fifth.
        if (leftArray.size in 1..4) {
            if (rightArray.size in 0..3) {
                fifthRowParent.visibility = View.GONE
            }
        }
        if (leftArray.size in 1..3) {
            if (rightArray.size in 0..2) {
                fourthRowParent.visibility = View.GONE
            }
        }
        if (leftArray.size in 1..2) {
            if (rightArray.size in 0..1) {
                thirdRowParent.visibility = View.GONE
            }
        }
        if (leftArray.size in 1..1) {
            if (rightArray.size in 0..0) {
                secondRowParent.visibility = View.GONE
            }
        }
    }
    fun positionBookingStatusButton(
        rightArray: MutableList<String>,
        statusButton: Button,
        secondRightParent: LinearLayout,
        thirdRightParent: LinearLayout,
        fourthRightParent: LinearLayout,
    ) {
        //status button is added to views depending on how many are present in the right half

        if(rightArray.size in 1..3){
            // Only a button that already has a ViewGroup parent is moved; with zero or four right
            // entries it is left in whatever slot it was in.
            if(statusButton.parent is ViewGroup){
                // if already attached to a parent, remove for new one
                (statusButton.parent as ViewGroup).removeView(statusButton)

                when(rightArray.size){
                    // The slot's own views are empty for this booking and stay in place for the
                    // next one the row shows. One right entry puts the button in the second right
                    // slot, directly below that entry.
                    1 -> secondRightParent.addView(statusButton)
                    // Two and three right entries put the button in the third and fourth right
                    // slots, again directly below the last entry.
                    2 -> thirdRightParent.addView(statusButton)
                    3 -> fourthRightParent.addView(statusButton)
                }
            }
        }
    }



    //-------------------------------------------------bind lists to views--------------------------------------------------------\\

    fun bindRightView(
        rightArray: MutableList<String>,
        rightIcon: MutableList<String>,
        itemB1Text: TextView,
        itemB1Icon: ImageView,
        itemB2Text: TextView,
        itemB2Icon: ImageView,
        itemB3Text: TextView,
        itemB3Icon: ImageView,
        itemB4Text: TextView,
        itemB4Icon: ImageView
    ) {

        // Slot i takes the text and icon at index i, so slots fill from the top without gaps. The
        // icon name is appended to an android.resource URI that names a drawable in this package,
        // so ic_building loads that drawable.
        for(i in rightArray.indices){
            if(i == 0){
                itemB1Text.text = rightArray[i]
                itemB1Icon.setImageURI(Uri.parse("android.resource://com.dorreno.android/drawable/" + rightIcon[i]))
            }
            if(i == 1){
                itemB2Text.text = rightArray[i]
                itemB2Icon.setImageURI(Uri.parse("android.resource://com.dorreno.android/drawable/" + rightIcon[i]))
            }
            if(i == 2){
                itemB3Text.text = rightArray[i]
                itemB3Icon.setImageURI(Uri.parse("android.resource://com.dorreno.android/drawable/" + rightIcon[i]))
            }
            if(i == 3){
                itemB4Text.text = rightArray[i]
                itemB4Icon.setImageURI(Uri.parse("android.resource://com.dorreno.android/drawable/" + rightIcon[i]))
            }
        }
    }

    fun bindLeftView(
        leftArray: MutableList<String>,
        leftIcon: MutableList<String>,
        itemA1Text: TextView,
        itemA1Icon: ImageView,
        itemA2Text: TextView,
        itemA2Icon: ImageView,
        itemA3Text: TextView,
        itemA3Icon: ImageView,
        itemA4Text: TextView,
        itemA4Icon: ImageView
    ) {

        // Same mapping as bindRightView for the A slots; an empty list leaves every A slot as
        // blanked in bind.
        for(i in leftArray.indices){
            if(i == 0){
                itemA1Text.text = leftArray[i]
                itemA1Icon.setImageURI(Uri.parse("android.resource://com.dorreno.android/drawable/" + leftIcon[i]))
            }
            if(i == 1){
                itemA2Text.text = leftArray[i]
                itemA2Icon.setImageURI(Uri.parse("android.resource://com.dorreno.android/drawable/" + leftIcon[i]))
            }
            if(i == 2){
                itemA3Text.text = leftArray[i]
                itemA3Icon.setImageURI(Uri.parse("android.resource://com.dorreno.android/drawable/" + leftIcon[i]))
            }
            if(i == 3){
                itemA4Text.text = leftArray[i]
                itemA4Icon.setImageURI(Uri.parse("android.resource://com.dorreno.android/drawable/" + leftIcon[i]))
            }
        }
    }


    //------------------------------------logic to set up the view (which data being added to lists) functions---------------------------------------\\

    fun setUpRightHalf(
        booking: Booking,
        rightIcon: MutableList<String>,
        rightArray: MutableList<String>,
        showAccessPointSection: Boolean
    ) {
        //collect data for right half
        val companyName = booking.companyName
        // A company name is skipped when null, empty or exactly the text none (case-sensitive);
        // since entries are appended in this order, a company present always takes the first right
        // slot.
        if (!companyName.isNullOrEmpty() && !companyName.equals("none")) {
            rightIcon.add("ic_building")
            rightArray.add(companyName)
        }
        val accessPoint = booking.accessPointName
        // Access point and vehicle type both depend on showAccessPointSection, so with stand zones
        // enabled a booking with a stand zone can show its vehicle type even when it has no access
        // point name.
        if (!accessPoint.isNullOrEmpty() && showAccessPointSection) {
            rightIcon.add("ic_location")
            rightArray.add(accessPoint)
        }
        val vehicleType = booking.vehicleType
        if (!vehicleType.isNullOrEmpty() && showAccessPointSection) {
            rightIcon.add("ic_truck")
            rightArray.add(vehicleType)
        }
        val craneReq = booking.resources
        if (!craneReq.isNullOrEmpty()) {
            rightIcon.add("resource_crane")
            rightArray.add(craneReq)
        }
    }

    fun setUpLeftHalf(
        booking: Booking,
        leftIcon: MutableList<String>,
        leftArray: MutableList<String>
    ) {
        //collect data for left half
        val taskDate = booking.scheduledTimeInDate
        if (!taskDate.isNullOrEmpty()) {
            leftIcon.add("ic_cal_check")
            // The date is formatted by getFormattedDate with the item's dateFormat, which may be
            // null. Missing fields move later ones up: a booking with no date but a time starts
            // the left column with the time.
            leftArray.add(booking.getFormattedDate(taskDate.toString(), dateFormat))
        }
        val taskTime = booking.scheduledTimeInTime
        if (!taskTime.isNullOrEmpty()) {
            leftIcon.add("ic_time")
            // The time entry combines the scheduled in and out times through getTimeInOut using
            // timeFormat.
            leftArray.add(booking.getTimeInOut(taskTime.toString(), booking.scheduledTimeOut.toString(), timeFormat))
        }
        val bookingRef = booking.bookingRef
        if (!bookingRef.isNullOrEmpty()) {
            leftIcon.add("ic_hash")
            leftArray.add(bookingRef)
        }
        val vehicleReg = booking.vehicleVrn
        if (!vehicleReg.isNullOrEmpty()) {
            leftIcon.add("ic_info")
            leftArray.add(vehicleReg)
        }
    }

    /**
     * Reads the item's own booking. With stand zones enabled the answer depends only on standZone,
     * otherwise only on accessPointName, and a null or empty value gives false.
     */
    fun checkToDisplayAccessPoint(enableStandZone: Boolean) : Boolean{

        if(enableStandZone){ // is stand zone enabled
            if(!booking.standZone.isNullOrEmpty()){ // does booking have a zone
                return true
            }
        }else{
            if(!booking.accessPointName.isNullOrEmpty()){ // does booking have an access point

                return true
            }
        }
        return false
    }
}
