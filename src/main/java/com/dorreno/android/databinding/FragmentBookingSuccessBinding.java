/*
 * Gives typed access to the fragment_booking_success layout: three buttons, a progress bar, a
 * reference-code text, a success message and the CoordinatorLayout root. Callers get an instance
 * from inflate, which inflates the layout without attaching it and then delegates to bind, or they
 * call bind directly on an already inflated root. bind searches the root's subtree for six ids in
 * a fixed order and stops at the first one it cannot find. It reports that id's resource name in a
 * NullPointerException, so it never returns a partly filled binding. rootLayout and getRoot both
 * expose the root.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dorreno.android.R;

public final class FragmentBookingSuccessBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button allBooking;

  @NonNull
  public final Button newBooking;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView refCode;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final Button seeDetails;

  @NonNull
  public final TextView successMessage;

  private FragmentBookingSuccessBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button allBooking, @NonNull Button newBooking, @NonNull ProgressBar progressBar,
      @NonNull TextView refCode, @NonNull CoordinatorLayout rootLayout, @NonNull Button seeDetails,
      @NonNull TextView successMessage) {
    this.rootView = rootView;
    this.allBooking = allBooking;
    this.newBooking = newBooking;
    this.progressBar = progressBar;
    this.refCode = refCode;
    this.rootLayout = rootLayout;
    this.seeDetails = seeDetails;
    this.successMessage = successMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view manually after inflating keeps root as the layout's own top view whether or
    // not it is attached; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_booking_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingSuccessBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at the break it holds exactly the id that failed.
      // For example, if ref_code is absent while all_booking, new_booking and progress_bar exist,
      // the message names the ref_code resource.
      id = R.id.all_booking;
      Button allBooking = rootView.findViewById(id);
      if (allBooking == null) {
        break missingId;
      }

      id = R.id.new_booking;
      Button newBooking = rootView.findViewById(id);
      if (newBooking == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ref_code;
      TextView refCode = rootView.findViewById(id);
      if (refCode == null) {
        break missingId;
      }

      // The root is cast in place between lookups. A root of the wrong type throws
      // ClassCastException even when every child id is present.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.see_details;
      Button seeDetails = rootView.findViewById(id);
      if (seeDetails == null) {
        break missingId;
      }

      id = R.id.success_message;
      TextView successMessage = rootView.findViewById(id);
      if (successMessage == null) {
        break missingId;
      }

      return new FragmentBookingSuccessBinding((CoordinatorLayout) rootView, allBooking, newBooking,
          progressBar, refCode, rootLayout, seeDetails, successMessage);
    }
    // Only reached through a break, so id is never unassigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
