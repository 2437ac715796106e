/*
 * Declares the data-binding class for the fragment_details layout. It exposes its buttons, driver
 * and vehicle text fields, containers, QR image and an included booking item as final fields,
 * along with two bindable variables, a Booking and a Dictionary. The class is abstract: the
 * constructor receives views that are already resolved, and setting either variable is left to an
 * implementing class, while the getters read the protected backing fields. Every inflate and bind
 * overload ends in a ViewDataBinding static helper, called with the fragment_details layout id and
 * either an explicit component or DataBindingUtil's default one.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorreno.android.R;
import com.dorreno.android.data.db.entities.Booking;
import com.dorreno.android.data.db.entities.Dictionary;

public abstract class FragmentDetailsBinding extends ViewDataBinding {
  /**
   * This field holds a nested binding rather than a View, so views of the included item are
   * reached through its own fields.
   */
  @NonNull
  public final ItemBookingBinding bookingDetails;

  @NonNull
  public final RelativeLayout bookingDetailsContainer;

  @NonNull
  public final Button btnApprove;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCheckIn;

  @NonNull
  public final Button btnCheckOut;

  @NonNull
  public final Button btnCompleteJourney;

  @NonNull
  public final Button btnDecline;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnPauseTracking;

  @NonNull
  public final Button btnResumeTracking;

  @NonNull
  public final Button btnStartJourney;

  @NonNull
  public final Button btnUndo;

  @NonNull
  public final Button btnViewMap;

  @NonNull
  public final LinearLayout driverContainer;

  @NonNull
  public final TextView driverEmailField;

  @NonNull
  public final TextView driverEmailValue;

  @NonNull
  public final TextView driverNameField;

  @NonNull
  public final TextView driverNameValue;

  @NonNull
  public final TextView driverPhoneField;

  @NonNull
  public final TextView driverPhoneValue;

  @NonNull
  public final LinearLayout flexibleFormContainer;

  @NonNull
  public final LinearLayout parentDetailsLinear;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final LinearLayout recipientCompanySection;

  @NonNull
  public final LinearLayout vehicleContainer;

  @NonNull
  public final TextView vehicleEventField;

  @NonNull
  public final TextView vehicleEventValue;

  @NonNull
  public final TextView vehicleLicenseField;

  @NonNull
  public final TextView vehicleLicenseValue;

  @NonNull
  public final TextView vehicleTypeField;

  @NonNull
  public final TextView vehicleTypeValue;

  /**
   * This is the backing field for the booking variable. getBooking reads it directly, while writes
   * go through the abstract setBooking, whose implementation decides when this field changes.
   */
  @Bindable
  protected Booking mBooking;

  /**
   * This is the backing field for the translation variable, read by getTranslation and written
   * only through the implementation of setTranslation.
   */
  @Bindable
  protected Dictionary mTranslation;

  protected FragmentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemBookingBinding bookingDetails, RelativeLayout bookingDetailsContainer, Button btnApprove,
      Button btnCancel, Button btnCheckIn, Button btnCheckOut, Button btnCompleteJourney,
      Button btnDecline, Button btnEdit, Button btnPauseTracking, Button btnResumeTracking,
      Button btnStartJourney, Button btnUndo, Button btnViewMap, LinearLayout driverContainer,
      TextView driverEmailField, TextView driverEmailValue, TextView driverNameField,
      TextView driverNameValue, TextView driverPhoneField, TextView driverPhoneValue,
      LinearLayout flexibleFormContainer, LinearLayout parentDetailsLinear, ImageView qrCode,
      LinearLayout recipientCompanySection, LinearLayout vehicleContainer,
      TextView vehicleEventField, TextView vehicleEventValue, TextView vehicleLicenseField,
      TextView vehicleLicenseValue, TextView vehicleTypeField, TextView vehicleTypeValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingDetails = bookingDetails;
    this.bookingDetailsContainer = bookingDetailsContainer;
    this.btnApprove = btnApprove;
    this.btnCancel = btnCancel;
    this.btnCheckIn = btnCheckIn;
    this.btnCheckOut = btnCheckOut;
    this.btnCompleteJourney = btnCompleteJourney;
    this.btnDecline = btnDecline;
    this.btnEdit = btnEdit;
    this.btnPauseTracking = btnPauseTracking;
    this.btnResumeTracking = btnResumeTracking;
    this.btnStartJourney = btnStartJourney;
    this.btnUndo = btnUndo;
    this.btnViewMap = btnViewMap;
    this.driverContainer = driverContainer;
    this.driverEmailField = driverEmailField;
    this.driverEmailValue = driverEmailValue;
    this.driverNameField = driverNameField;
    this.driverNameValue = driverNameValue;
    this.driverPhoneField = driverPhoneField;
    this.driverPhoneValue = driverPhoneValue;
    this.flexibleFormContainer = flexibleFormContainer;
    this.parentDetailsLinear = parentDetailsLinear;
    this.qrCode = qrCode;
    this.recipientCompanySection = recipientCompanySection;
    this.vehicleContainer = vehicleContainer;
    this.vehicleEventField = vehicleEventField;
    this.vehicleEventValue = vehicleEventValue;
    this.vehicleLicenseField = vehicleLicenseField;
    this.vehicleLicenseValue = vehicleLicenseValue;
    this.vehicleTypeField = vehicleTypeField;
    this.vehicleTypeValue = vehicleTypeValue;
  }

  /**
   * This setter is abstract, so getBooking returns only what the implementing class stored in
   * mBooking.
   */
  public abstract void setBooking(@Nullable Booking booking);

  @Nullable
  public Booking getBooking() {
    return mBooking;
  }

  public abstract void setTranslation(@Nullable Dictionary translation);

  @Nullable
  public Dictionary getTranslation() {
    return mTranslation;
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload supplies DataBindingUtil's default component, so callers do not need one. The
    // deprecated four-argument overload accepts a component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the helper's generic return to this class. parent and
    // attachToRoot are forwarded unchanged.
    return ViewDataBinding.<FragmentDetailsBinding>inflateInternal(inflater, R.layout.fragment_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // This chains to the two-argument overload, which passes a null parent and false, so the
    // inflated tree is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailsBinding>inflateInternal(inflater, R.layout.fragment_details, null, false, component);
  }

  @NonNull
  public static FragmentDetailsBinding bind(@NonNull View view) {
    // This uses the same default component as inflate, so bound and inflated instances are created
    // against one component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited helper is called with the component first and the layout id last, a different
    // argument order from this method. The cast assumes the binding it returns for
    // fragment_details is of this class's type.
    return (FragmentDetailsBinding)bind(component, view, R.layout.fragment_details);
  }
}
