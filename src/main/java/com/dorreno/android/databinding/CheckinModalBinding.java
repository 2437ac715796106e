package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorreno.android.R;

/**
 * A view binding class for the 'checkin_modal.xml' layout file.
 */
public final class CheckinModalBinding implements ViewBinding {
  /**
   * Root view of the 'checkin_modal.xml' layout file.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Layout variable named 'booking_fields_parent' is defined in the file 'checkin_modal.xml'.
   */
  @NonNull
  public final LinearLayout bookingFieldsParent;

  /**
   * Layout variable named 'checkins_close_btn' is defined in the file 'checkin_modal.xml'.
   */
  @NonNull
  public final Button checkinsCloseBtn;

  /**
   * Layout variable named 'checkins_comment' is defined in the file 'checkin_modal.xml'.
   */
  @NonNull
  public final EditText checkinsComment;

  /**
   * Layout variable named 'checkins_quantity' is defined in the file 'checkin_modal.xml'.
   */
  @NonNull
  public final EditText checkinsQuantity;

  /**
   * Layout variable named 'checkins_quantity_title' is defined in the file 'checkin_modal.xml'.
   */
  @NonNull
  public final TextView checkinsQuantityTitle;

  /**
   * Layout variable named 'checkins_save_btn' is defined in the file 'checkin_modal.xml'.
   */
  @NonNull
  public final Button checkinsSaveBtn;

  /**
   * Layout variable named 'scroll_view' is defined in the file 'checkin_modal.xml'.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Layout variable named 'vehicle_modal_title' is defined in the file 'checkin_modal.xml'.
   */
  @NonNull
  public final TextView vehicleModalTitle;

  private CheckinModalBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout bookingFieldsParent, @NonNull Button checkinsCloseBtn,
      @NonNull EditText checkinsComment, @NonNull EditText checkinsQuantity,
      @NonNull TextView checkinsQuantityTitle, @NonNull Button checkinsSaveBtn,
      @NonNull ScrollView scrollView, @NonNull TextView vehicleModalTitle) {
    this.rootView = rootView;
    this.bookingFieldsParent = bookingFieldsParent;
    this.checkinsCloseBtn = checkinsCloseBtn;
    this.checkinsComment = checkinsComment;
    this.checkinsQuantity = checkinsQuantity;
    this.checkinsQuantityTitle = checkinsQuantityTitle;
    this.checkinsSaveBtn = checkinsSaveBtn;
    this.scrollView = scrollView;
    this.vehicleModalTitle = vehicleModalTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. The returned
    // root is the inflated ScrollView, never the parent.
    View root = inflater.inflate(R.layout.checkin_modal, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinModalBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still naming that view. Only a complete set reaches the
    // constructor.
    missingId: {
      id = R.id.booking_fields_parent;
      LinearLayout bookingFieldsParent = rootView.findViewById(R.id.booking_fields_parent);
      if (bookingFieldsParent == null) {
        break missingId;
      }

      id = R.id.checkins_close_btn;
      Button checkinsCloseBtn = rootView.findViewById(R.id.checkins_close_btn);
      if (checkinsCloseBtn == null) {
        break missingId;
      }

      id = R.id.checkins_comment;
      EditText checkinsComment = rootView.findViewById(R.id.checkins_comment);
      if (checkinsComment == null) {
        break missingId;
      }

      id = R.id.checkins_quantity;
      EditText checkinsQuantity = rootView.findViewById(R.id.checkins_quantity);
      if (checkinsQuantity == null) {
        break missingId;
      }

      id = R.id.checkins_quantity_title;
      TextView checkinsQuantityTitle = rootView.findViewById(R.id.checkins_quantity_title);
      if (checkinsQuantityTitle == null) {
        break missingId;
      }

      id = R.id.checkins_save_btn;
      Button checkinsSaveBtn = rootView.findViewById(R.id.checkins_save_btn);
      if (checkinsSaveBtn == null) {
        break missingId;
      }

      // scroll_view is the root itself, so scrollView and getRoot() return the same ScrollView.
      // The cast runs before the vehicle_modal_title lookup, so a root of the wrong type throws
      // ClassCastException, even if that later view is also missing.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.vehicle_modal_title;
      TextView vehicleModalTitle = rootView.findViewById(R.id.vehicle_modal_title);
      if (vehicleModalTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor. The two Buttons and the two EditTexts would
      // still compile if swapped.
      return new CheckinModalBinding((ScrollView) rootView, bookingFieldsParent, checkinsCloseBtn,
          checkinsComment, checkinsQuantity, checkinsQuantityTitle, checkinsSaveBtn, scrollView,
          vehicleModalTitle);
    }
    // Reached only after a break. For example, a missing save button reports
    // "com.dorreno.android:id/checkins_save_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
