/*
 * Holds typed references to the add-driver modal's views: close and save buttons, a title, an
 * asterisk text, four text inputs for first name, last name, license and mobile, and four
 * captions. inflate builds the tree from the layout and hands it to bind. bind looks each view up
 * by id in a fixed order and returns a binding only when all twelve are found; otherwise it
 * throws, naming the first id that was missing.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorreno.android.R;

public final class AddDriverModalBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot, which returns it typed as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final TextView driverAsteriskField;

  @NonNull
  public final EditText driverFirstName;

  @NonNull
  public final TextView driverFirstNameCaption;

  @NonNull
  public final TextView driverLastMobileCaption;

  @NonNull
  public final EditText driverLastName;

  @NonNull
  public final TextView driverLastNameCaption;

  @NonNull
  public final EditText driverLicense;

  @NonNull
  public final TextView driverLicenseCaption;

  @NonNull
  public final EditText driverMobile;

  @NonNull
  public final TextView driverModalTitle;

  @NonNull
  public final Button saveBtn;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so every field is non-null.
   */
  private AddDriverModalBinding(@NonNull LinearLayout rootView, @NonNull Button closeBtn,
      @NonNull TextView driverAsteriskField, @NonNull EditText driverFirstName,
      @NonNull TextView driverFirstNameCaption, @NonNull TextView driverLastMobileCaption,
      @NonNull EditText driverLastName, @NonNull TextView driverLastNameCaption,
      @NonNull EditText driverLicense, @NonNull TextView driverLicenseCaption,
      @NonNull EditText driverMobile, @NonNull TextView driverModalTitle, @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.driverAsteriskField = driverAsteriskField;
    this.driverFirstName = driverFirstName;
    this.driverFirstNameCaption = driverFirstNameCaption;
    this.driverLastMobileCaption = driverLastMobileCaption;
    this.driverLastName = driverLastName;
    this.driverLastNameCaption = driverLastNameCaption;
    this.driverLicense = driverLicense;
    this.driverLicenseCaption = driverLicenseCaption;
    this.driverMobile = driverMobile;
    this.driverModalTitle = driverModalTitle;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDriverModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDriverModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater never attaches; attachment happens below only when
    // requested, and a null parent with attachToParent true throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.add_driver_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDriverModalBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so when a lookup fails and the block is
    // left, it names exactly the view that was missing.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error. The
    // checks run top to bottom, so when both the close and save buttons are absent, only the close
    // button is reported.
    missingId: {
      id = R.id.close_btn;
      Button closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.driver_asterisk_field;
      TextView driverAsteriskField = rootView.findViewById(id);
      if (driverAsteriskField == null) {
        break missingId;
      }

      id = R.id.driver_first_name;
      EditText driverFirstName = rootView.findViewById(id);
      if (driverFirstName == null) {
        break missingId;
      }

      id = R.id.driver_first_name_caption;
      TextView driverFirstNameCaption = rootView.findViewById(id);
      if (driverFirstNameCaption == null) {
        break missingId;
      }

      id = R.id.driver_last_mobile_caption;
      TextView driverLastMobileCaption = rootView.findViewById(id);
      if (driverLastMobileCaption == null) {
        break missingId;
      }

      id = R.id.driver_last_name;
      EditText driverLastName = rootView.findViewById(id);
      if (driverLastName == null) {
        break missingId;
      }

      id = R.id.driver_last_name_caption;
      TextView driverLastNameCaption = rootView.findViewById(id);
      if (driverLastNameCaption == null) {
        break missingId;
      }

      id = R.id.driver_license;
      EditText driverLicense = rootView.findViewById(id);
      if (driverLicense == null) {
        break missingId;
      }

      id = R.id.driver_license_caption;
      TextView driverLicenseCaption = rootView.findViewById(id);
      if (driverLicenseCaption == null) {
        break missingId;
      }

      id = R.id.driver_mobile;
      EditText driverMobile = rootView.findViewById(id);
      if (driverMobile == null) {
        break missingId;
      }

      id = R.id.driver_modal_title;
      TextView driverModalTitle = rootView.findViewById(id);
      if (driverModalTitle == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type throws
      // ClassCastException instead of the missing-view error.
      return new AddDriverModalBinding((LinearLayout) rootView, closeBtn, driverAsteriskField,
          driverFirstName, driverFirstNameCaption, driverLastMobileCaption, driverLastName,
          driverLastNameCaption, driverLicense, driverLicenseCaption, driverMobile,
          driverModalTitle, saveBtn);
    }
    // getResourceName yields "package:type/entry", for example
    // "com.dorreno.android:id/save_btn" when the save button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null being returned, so callers receive a
    // binding only when the layout holds every view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
