/*
 * Binds a booking details screen by looking up the views of an inflated layout once, then copying
 * labels from a Dictionary and values from a Booking into them, while also driving an included
 * item_booking binding and an optional progress overlay. Each setter stores its object, sets a bit
 * in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under
 * the object lock, and it rewrites only the views whose source bit or the invalidate-all bit is
 * set. The included binding is observed as local field 0, and invalidation, lifecycle owner and
 * pending-binding checks are passed down to it.
 */
package com.dorreno.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorreno.android.R;

/**
 * All view references are fixed once in the constructor from the bindings array; after that only
 * their text and visibility change.
 */
public class FragmentDetailsBindingImpl extends FragmentDetailsBinding  {

    /**
     * Describes the single include in this layout: the view at binding index 2 hosts an
     * item_booking layout whose binding lands at index 53. The size 61 matches the length of the
     * bindings array that mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives fixed binding indices 54 to 60 to views that have an id but no binding expression, so
     * mapBindings can still place them in the array handed to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(61);
        sIncludes.setIncludes(2, 
            new String[] {"item_booking"},
            new int[] {53},
            new int[] {com.dorreno.android.R.layout.item_booking});
        sViewsWithIds = new android.util.SparseIntArray();
        // The id-only views start at index 54, right after the included binding at 53, so none of
        // them shares a slot in the 61-entry array.
        sViewsWithIds.put(R.id.al_check_safety_container, 54);
        sViewsWithIds.put(R.id.parent_details_linear, 55);
        sViewsWithIds.put(R.id.vehicle_details_container, 56);
        sViewsWithIds.put(R.id.driver_details_container, 57);
        sViewsWithIds.put(R.id.contact_person_details_container, 58);
        sViewsWithIds.put(R.id.contact_person_title, 59);
        sViewsWithIds.put(R.id.companies_container, 60);
    }
    // views
    @Nullable
    private final com.dorreno.android.databinding.ProgressOverlayBinding mboundView0;
    /**
     * These are views with binding expressions but no id of their own. Each name ends in its index
     * in the bindings array, which is where the private constructor takes it from. mboundView0,
     * just above, is the only nullable one because its view may be absent.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * Container that holds the included item_booking layout, as declared in the include table
     * built in the static block.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;
    @NonNull
    private final android.widget.TextView mboundView29;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView30;
    @NonNull
    private final android.widget.TextView mboundView31;
    @NonNull
    private final android.widget.TextView mboundView32;
    @NonNull
    private final android.widget.TextView mboundView33;
    @NonNull
    private final android.widget.TextView mboundView39;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * Walks the inflated tree once with mapBindings, producing a 61-slot array of views and the
     * included binding, then delegates to the private constructor.
     */
    public FragmentDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the count of observable local fields, here only the included
     * bookingDetails binding, whose local index 0 is what onFieldChange switches on. Every slot
     * from 0 to 60 goes either to the superclass or to one of the mboundView fields, and the
     * id-only slots 54 to 60 go to the superclass only.
     */
    private FragmentDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.dorreno.android.databinding.ItemBookingBinding) bindings[53]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[45]
            , (android.widget.Button) bindings[51]
            , (android.widget.Button) bindings[46]
            , (android.widget.Button) bindings[47]
            , (android.widget.Button) bindings[43]
            , (android.widget.Button) bindings[50]
            , (android.widget.Button) bindings[48]
            , (android.widget.Button) bindings[41]
            , (android.widget.Button) bindings[42]
            , (android.widget.Button) bindings[40]
            , (android.widget.Button) bindings[49]
            , (android.widget.Button) bindings[44]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            );
        // Registers the included binding as a child of this one, so rebind requests raised inside
        // it are routed through this binding.
        setContainedBinding(this.bookingDetails);
        // Clears the tags on the views that mapBindings located. The root container gets an empty
        // string instead of null.
        this.bookingDetailsContainer.setTag("");
        this.btnApprove.setTag(null);
        this.btnCancel.setTag(null);
        this.btnCheckIn.setTag(null);
        this.btnCheckOut.setTag(null);
        this.btnCompleteJourney.setTag(null);
        this.btnDecline.setTag(null);
        this.btnEdit.setTag(null);
        this.btnPauseTracking.setTag(null);
        this.btnResumeTracking.setTag(null);
        this.btnStartJourney.setTag(null);
        this.btnUndo.setTag(null);
        this.btnViewMap.setTag(null);
        this.driverEmailField.setTag(null);
        this.driverEmailValue.setTag(null);
        this.driverNameField.setTag(null);
        this.driverNameValue.setTag(null);
        this.driverPhoneField.setTag(null);
        this.driverPhoneValue.setTag(null);
        // Slot 52 may be null, so the overlay binding is created only when its view exists. Any
        // code that uses mboundView0 has to check it for null first.
        this.mboundView0 = bindings[52] != null ? com.dorreno.android.databinding.ProgressOverlayBinding.bind((android.view.View) bindings[52]) : null;
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView39 = (android.widget.TextView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.vehicleEventValue.setTag(null);
        this.vehicleLicenseField.setTag(null);
        this.vehicleLicenseValue.setTag(null);
        this.vehicleTypeField.setTag(null);
        this.vehicleTypeValue.setTag(null);
        // Stores this binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
        // The field initializer leaves every bit set, and this call replaces that with 0x8 and
        // schedules the first pass. Views therefore get their text even if no variable is ever
        // set; in that case they are set to null.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x8 instead of OR-ing it in, which loses nothing because both
     * masks in executeBindings (0xa and 0xc) contain 0x8, so the next pass rewrites every label
     * and every value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The child keeps its own flags, so it is invalidated separately. That way the
        // executeBindingsOn call at the end of the next pass has work to redo there as well.
        bookingDetails.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included binding has its own.
     * The lock guards the read against setters running on other threads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bookingDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by variable id: 6 is translation and 2 is booking, the same ids that the setters
     * pass to notifyPropertyChanged. Any other id changes nothing and returns false, which tells
     * the caller the layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setTranslation((com.dorreno.android.data.db.entities.Dictionary) variable);
        }
        else if (2 == variableId) {
            setBooking((com.dorreno.android.data.db.entities.Booking) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the dictionary and sets bit 0x2, so that only the label block reruns. Example: after
     * this call alone the flags are 0x2, 0x2 & 0xa is nonzero and 0x2 & 0xc is zero, so booking
     * values are left as they were. A null dictionary is accepted and sets every label to null on
     * the next pass.
     */
    @Override
    public void setTranslation(@Nullable com.dorreno.android.data.db.entities.Dictionary Translation) {
        this.mTranslation = Translation;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners on this binding are told about property 6 after the bit is set, so a rebind
        // they trigger already sees the new dictionary as dirty.
        notifyPropertyChanged(6);
        // Several setter calls made before the pass runs simply OR their bits together, and one
        // executeBindings then handles all of them.
        super.requestRebind();
    }
    /**
     * Follows the same pattern with bit 0x4 and property 2, so only the value block and the
     * visibility rules rerun. A null booking sets the value views to null. It also hides both the
     * submittal row and the creator phone row, because TextUtils.isEmpty(null) is true.
     */
    @Override
    public void setBooking(@Nullable com.dorreno.android.data.db.entities.Booking Booking) {
        this.mBooking = Booking;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Passes the owner down so that the included binding observes with the same lifecycle as this
     * one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bookingDetails.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed local field reports a change. Only id 0, the included bookingDetails
     * binding, is handled; returning false for any other id tells the caller that no rebind is
     * needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBookingDetails((com.dorreno.android.databinding.ItemBookingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only the catch-all property id 0 sets bit 0x1, and a change to a single property of the
     * child returns false. The bit makes hasPendingBindings report true. The child's own views are
     * refreshed by executeBindingsOn at the end of each pass, not by this bit.
     */
    private boolean onChangeBookingDetails(com.dorreno.android.databinding.ItemBookingBinding BookingDetails, int fieldId) {
        // field id 0 is the "all properties" change
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the shared flags in one locked step. A setter that runs while views
        // are being written therefore sets fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String translationBDbtnCheckIn = null;
        java.lang.String bookingCompanyName = null;
        java.lang.String bookingEventName = null;
        java.lang.String translationBEcompanyEmail = null;
        java.lang.String translationPCsubmittalName = null;
        java.lang.String bookingCreationUserPhone = null;
        java.lang.String translationMOBILEBOOKINGADDITIONALINFO = null;
        java.lang.String bookingCreationUserFullName = null;
        java.lang.String translationMOBILEUSERTRACKbtnstart = null;
        java.lang.String bookingEventUserType = null;
        java.lang.String translationSHDriver = null;
        boolean bookingProcoreSubmittalEmpty = false;
        java.lang.String translationSHEmail = null;
        java.lang.String translationMOBILEUSERLIuserType = null;
        java.lang.String bookingProcoreSubmittal = null;
        java.lang.String translationBDMadeBy = null;
        java.lang.String translationMOBILEUSERTRACKbtnpause = null;
        java.lang.String translationSHName = null;
        java.lang.String bookingContactName = null;
        java.lang.String translationMOBILEUSERBOOKINGDETAILbooking = null;
        java.lang.String translationMOBILEUSERTRACKbtnstop = null;
        int bookingProcoreSubmittalViewGONEViewVISIBLE = 0;
        java.lang.String translationBEvehicle = null;
        java.lang.String bookingCreationUserCompany = null;
        java.lang.String translationMOBILEMAPPBOOKINGDETAILSundo = null;
        java.lang.String bookingVehicleVrn = null;
        java.lang.String translationBEcompanyName = null;
        java.lang.String bookingContactPhone = null;
        java.lang.String bookingDriverPhone = null;
        com.dorreno.android.data.db.entities.Creation bookingCreation = null;
        com.dorreno.android.data.db.entities.BookBy bookingCreationUser = null;
        java.lang.String bookingDriverLastName = null;
        int bookingCreationUserPhoneViewGONEViewVISIBLE = 0;
        java.lang.String translationMOBILEUSERTRACKbtnviewmap = null;
        java.lang.String translationMOBILEMAPPBOOKINGDETAILSvehicleType = null;
        java.lang.String translationSHPhone = null;
        java.lang.String translationMSMSMobileNumber = null;
        java.lang.String bookingVehicleType = null;
        java.lang.String translationBEpocCompanyName = null;
        java.lang.String translationSHCompany = null;
        java.lang.String bookingCreationUserEmail = null;
        java.lang.String bookingContactEmail = null;
        java.lang.String bookingDriverEmail = null;
        java.lang.String translationMOBILEBOOKINGSUBCONTRACTOR = null;
        java.lang.String translationMOBILEUSERTRACKbtnresume = null;
        java.lang.String translationSHLicense = null;
        boolean bookingCreationUserPhoneEmpty = false;
        java.lang.String translationBDbtnApprove = null;
        java.lang.String translationBDbtnCancel = null;
        java.lang.String translationBDbtnDecline = null;
        java.lang.String translationMOBILEUSERMYBOOKINGSbtnEdit = null;
        java.lang.String translationMOBILEQRCODEClickToEnlarge = null;
        java.lang.String translationBDbtnCheckOut = null;
        java.lang.String translationMOBILEMAPPBOOKINGDETAILSactions = null;
        java.lang.String bookingDriverName = null;
        java.lang.String bookingDriverNameJavaLangString = null;
        java.lang.String bookingDriverNameJavaLangStringBookingDriverLastName = null;

        // Reads both variables once into locals, so the whole pass uses one consistent pair even
        // if a setter replaces a field mid-pass.
        com.dorreno.android.data.db.entities.Dictionary translation_ = mTranslation;
        com.dorreno.android.data.db.entities.Booking booking = mBooking;

        // 0xa is the translation bit 0x2 plus the invalidate-all bit 0x8. When the dictionary is
        // null, every label local stays null and the labels are later set to null.
        if ((dirtyFlags & 0xaL) != 0) {



                if (translation_ != null) {
                    // read translation.PC_submittalName
                    translationPCsubmittalName = translation_.getPC_submittalName();
                    // read translation.SH_Name
                    translationSHName = translation_.getSH_Name();
                    // read translation.MOBILE_USER_LI_userType
                    translationMOBILEUSERLIuserType = translation_.getMOBILE_USER_LI_userType();
                    // read translation.MOBILE_USER_TRACK_btn_view_map
                    translationMOBILEUSERTRACKbtnviewmap = translation_.getMOBILE_USER_TRACK_btn_view_map();
                    // read translation.MOBILE_USER_TRACK_btn_resume
                    translationMOBILEUSERTRACKbtnresume = translation_.getMOBILE_USER_TRACK_btn_resume();
                    // read translation.BE_vehicle
                    translationBEvehicle = translation_.getBE_vehicle();
                    // read translation.BD_btn_CheckOut
                    translationBDbtnCheckOut = translation_.getBD_btn_CheckOut();
                    // read translation.BD_MadeBy
                    translationBDMadeBy = translation_.getBD_MadeBy();
                    // read translation.BD_btn_Decline
                    translationBDbtnDecline = translation_.getBD_btn_Decline();
                    // read translation.BE_companyName
                    translationBEcompanyName = translation_.getBE_companyName();
                    // read translation.SH_License
                    translationSHLicense = translation_.getSH_License();
                    // read translation.SH_Driver
                    translationSHDriver = translation_.getSH_Driver();
                    // read translation.M_SMS_MobileNumber
                    translationMSMSMobileNumber = translation_.getM_SMS_MobileNumber();
                    // read translation.MOBILE_USER_TRACK_btn_pause
                    translationMOBILEUSERTRACKbtnpause = translation_.getMOBILE_USER_TRACK_btn_pause();
                    // read translation.BD_btn_CheckIn
                    translationBDbtnCheckIn = translation_.getBD_btn_CheckIn();
                    // read translation.MOBILE_BOOKING_ADDITIONAL_INFO
                    translationMOBILEBOOKINGADDITIONALINFO = translation_.getMOBILE_BOOKING_ADDITIONAL_INFO();
                    // read translation.MOBILE_MAPP_BOOKING_DETAILS_actions
                    translationMOBILEMAPPBOOKINGDETAILSactions = translation_.getMOBILE_MAPP_BOOKING_DETAILS_actions();
                    // read translation.BD_btn_Approve
                    translationBDbtnApprove = translation_.getBD_btn_Approve();
                    // read translation.SH_Phone
                    translationSHPhone = translation_.getSH_Phone();
                    // read translation.BE_pocCompanyName
                    translationBEpocCompanyName = translation_.getBE_pocCompanyName();
                    // read translation.SH_Company
                    translationSHCompany = translation_.getSH_Company();
                    // read translation.MOBILE_BOOKING_SUB_CONTRACTOR
                    translationMOBILEBOOKINGSUBCONTRACTOR = translation_.getMOBILE_BOOKING_SUB_CONTRACTOR();
                    // read translation.MOBILE_USER_BOOKING_DETAIL_booking
                    translationMOBILEUSERBOOKINGDETAILbooking = translation_.getMOBILE_USER_BOOKING_DETAIL_booking();
                    // read translation.MOBILE_USER_TRACK_btn_start
                    translationMOBILEUSERTRACKbtnstart = translation_.getMOBILE_USER_TRACK_btn_start();
                    // read translation.MOBILE_MAPP_BOOKING_DETAILS_undo
                    translationMOBILEMAPPBOOKINGDETAILSundo = translation_.getMOBILE_MAPP_BOOKING_DETAILS_undo();
                    // read translation.MOBILE_USER_MY_BOOKINGS_btnEdit
                    translationMOBILEUSERMYBOOKINGSbtnEdit = translation_.getMOBILE_USER_MY_BOOKINGS_btnEdit();
                    // read translation.BE_companyEmail
                    translationBEcompanyEmail = translation_.getBE_companyEmail();
                    // read translation.BD_btn_Cancel
                    translationBDbtnCancel = translation_.getBD_btn_Cancel();
                    // read translation.MOBILE_USER_TRACK_btn_stop
                    translationMOBILEUSERTRACKbtnstop = translation_.getMOBILE_USER_TRACK_btn_stop();
                    // read translation.SH_Email
                    translationSHEmail = translation_.getSH_Email();
                    // read translation.MOBILE_QR_CODE_ClickToEnlarge
                    translationMOBILEQRCODEClickToEnlarge = translation_.getMOBILE_QR_CODE_ClickToEnlarge();
                    // read translation.MOBILE_MAPP_BOOKING_DETAILS_vehicleType
                    translationMOBILEMAPPBOOKINGDETAILSvehicleType = translation_.getMOBILE_MAPP_BOOKING_DETAILS_vehicleType();
                }
        }
        // 0xc is the booking bit 0x4 plus the invalidate-all bit 0x8. Each nested read is guarded,
        // so a null booking, creation or user leaves the dependent locals null rather than
        // throwing.
        if ((dirtyFlags & 0xcL) != 0) {



                if (booking != null) {
                    // read booking.eventName
                    bookingEventName = booking.getEventName();
                    // read booking.eventUserType
                    bookingEventUserType = booking.getEventUserType();
                    // read booking.vehicleType
                    bookingVehicleType = booking.getVehicleType();
                    // read booking.creation
                    bookingCreation = booking.getCreation();
                    // read booking.companyName
                    bookingCompanyName = booking.getCompanyName();
                    // read booking.driverLastName
                    bookingDriverLastName = booking.getDriverLastName();
                    // read booking.driverEmail
                    bookingDriverEmail = booking.getDriverEmail();
                    // read booking.vehicleVrn
                    bookingVehicleVrn = booking.getVehicleVrn();
                    // read booking.contactName
                    bookingContactName = booking.getContactName();
                    // read booking.driverPhone
                    bookingDriverPhone = booking.getDriverPhone();
                    // read booking.procoreSubmittal
                    bookingProcoreSubmittal = booking.getProcoreSubmittal();
                    // read booking.contactPhone
                    bookingContactPhone = booking.getContactPhone();
                    // read booking.contactEmail
                    bookingContactEmail = booking.getContactEmail();
                    // read booking.driverName
                    bookingDriverName = booking.getDriverName();
                }


                // bookingCreation is still null when booking itself is null, so this single check
                // covers both levels before the user is read.
                if (bookingCreation != null) {
                    // read booking.creation.user
                    bookingCreationUser = bookingCreation.getUser();
                }

            // read TextUtils.isEmpty(booking.procoreSubmittal)
            bookingProcoreSubmittalEmpty = android.text.TextUtils.isEmpty(bookingProcoreSubmittal);
            // read booking.driverName + " "
            bookingDriverNameJavaLangString = (bookingDriverName) + (" ");
            // Records in the local flag word which visibility branch the submittal takes: 0x80
            // when it is empty and 0x40 otherwise, matching the mapping listed under mDirtyFlags.
            if((dirtyFlags & 0xcL) != 0) {
                if(bookingProcoreSubmittalEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // The creator fields stay null when the booking, its creation or its user is
                // missing, and those nulls go straight into the creator text views.
                if (bookingCreationUser != null) {
                    // read booking.creation.user.company
                    bookingCreationUserCompany = bookingCreationUser.getCompany();
                    // read booking.creation.user.phone
                    bookingCreationUserPhone = bookingCreationUser.getPhone();
                    // read booking.creation.user.fullName
                    bookingCreationUserFullName = bookingCreationUser.getFullName();
                    // read booking.creation.user.email
                    bookingCreationUserEmail = bookingCreationUser.getEmail();
                }


            // read TextUtils.isEmpty(booking.procoreSubmittal) ? View.GONE : View.VISIBLE
            bookingProcoreSubmittalViewGONEViewVISIBLE = ((bookingProcoreSubmittalEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read booking.driverName + " " + booking.driverLastName
            bookingDriverNameJavaLangStringBookingDriverLastName = (bookingDriverNameJavaLangString) + (bookingDriverLastName);
            // read TextUtils.isEmpty(booking.creation.user.phone)
            bookingCreationUserPhoneEmpty = android.text.TextUtils.isEmpty(bookingCreationUserPhone);
            // Records the same kind of branch for the creator phone: 0x20 when it is empty and
            // 0x10 otherwise. Example: a phone that is null or "" gives View.GONE, so the phone
            // label and value take no space; any non-empty phone gives View.VISIBLE.
            if((dirtyFlags & 0xcL) != 0) {
                if(bookingCreationUserPhoneEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read TextUtils.isEmpty(booking.creation.user.phone) ? View.GONE : View.VISIBLE
            bookingCreationUserPhoneViewGONEViewVISIBLE = ((bookingCreationUserPhoneEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Label writes run only for the translation bit or the invalidate-all bit. The same
        // SH_Email and SH_Phone strings fill both the driver field labels and the creator section
        // labels, so one dictionary entry updates both places.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnApprove, translationBDbtnApprove);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCancel, translationBDbtnCancel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCheckIn, translationBDbtnCheckIn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCheckOut, translationBDbtnCheckOut);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCompleteJourney, translationMOBILEUSERTRACKbtnstop);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnDecline, translationBDbtnDecline);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnEdit, translationMOBILEUSERMYBOOKINGSbtnEdit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPauseTracking, translationMOBILEUSERTRACKbtnpause);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnResumeTracking, translationMOBILEUSERTRACKbtnresume);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnStartJourney, translationMOBILEUSERTRACKbtnstart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnUndo, translationMOBILEMAPPBOOKINGDETAILSundo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnViewMap, translationMOBILEUSERTRACKbtnviewmap);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.driverEmailField, translationSHEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.driverNameField, translationSHName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.driverPhoneField, translationSHPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, translationMOBILEQRCODEClickToEnlarge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, translationBEcompanyEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, translationMSMSMobileNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, translationSHDriver);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, translationMOBILEUSERBOOKINGDETAILbooking);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, translationBDMadeBy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, translationSHCompany);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView27, translationSHEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView29, translationSHPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, translationMOBILEBOOKINGADDITIONALINFO);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView31, translationPCsubmittalName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView33, translationBEvehicle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView39, translationMOBILEMAPPBOOKINGDETAILSactions);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, translationMOBILEUSERLIuserType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, translationMOBILEBOOKINGSUBCONTRACTOR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, translationBEcompanyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, translationBEpocCompanyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleLicenseField, translationSHLicense);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleTypeField, translationMOBILEMAPPBOOKINGDETAILSvehicleType);
        }
        // Value writes and visibility changes run only for the booking bit or the invalidate-all
        // bit. The creator phone label gets its text in the label block but its visibility here,
        // so it shows and hides together with the phone value; the submittal label and value
        // likewise share one visibility.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.driverEmailValue, bookingDriverEmail);
            // The driver name is built by string concatenation, so "Ana" and "Lopez" become "Ana
            // Lopez". A null part appears as the text null: a missing last name gives "Ana null",
            // and a null booking gives "null null".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.driverNameValue, bookingDriverNameJavaLangStringBookingDriverLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.driverPhoneValue, bookingDriverPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, bookingContactName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, bookingContactEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, bookingContactPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, bookingCreationUserFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, bookingCreationUserCompany);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, bookingCreationUserEmail);
            this.mboundView29.setVisibility(bookingCreationUserPhoneViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView30, bookingCreationUserPhone);
            this.mboundView30.setVisibility(bookingCreationUserPhoneViewGONEViewVISIBLE);
            this.mboundView31.setVisibility(bookingProcoreSubmittalViewGONEViewVISIBLE);
            this.mboundView32.setVisibility(bookingProcoreSubmittalViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView32, bookingProcoreSubmittal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, bookingEventUserType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, bookingCompanyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleEventValue, bookingEventName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleLicenseValue, bookingVehicleVrn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleTypeValue, bookingVehicleType);
        }
        // Runs the included item_booking binding's pending work after this binding's own views, on
        // every pass whatever bits were set. A child change that set only bit 0x1 is applied here.
        executeBindingsOn(bookingDetails);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bookingDetails
        flag 1 (0x2L): translation
        flag 2 (0x4L): booking
        flag 3 (0x8L): null
        flag 4 (0x10L): TextUtils.isEmpty(booking.creation.user.phone) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): TextUtils.isEmpty(booking.creation.user.phone) ? View.GONE : View.VISIBLE
        flag 6 (0x40L): TextUtils.isEmpty(booking.procoreSubmittal) ? View.GONE : View.VISIBLE
        flag 7 (0x80L): TextUtils.isEmpty(booking.procoreSubmittal) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
