/*
 * Holds references to the views of the multiple_checkins_header layout, whose root is a
 * LinearLayout. It keeps a grid of check-in statuses and text views for the anticipated, check-in
 * and check-out totals. inflate creates the layout and delegates to bind. bind finds the seven
 * children by id in order and throws on the first one that is missing.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorreno.android.R;

public final class MultipleCheckinsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridLayout checkinsStatus;

  @NonNull
  public final TextView totalAnticipated;

  @NonNull
  public final TextView totalAnticipatedQty;

  @NonNull
  public final TextView totalCheckin;

  @NonNull
  public final TextView totalCheckinQty;

  @NonNull
  public final TextView totalCheckout;

  /**
   * txt is used as the view's name as it stands in the layout.
   */
  @NonNull
  public final TextView txt;

  private MultipleCheckinsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull GridLayout checkinsStatus, @NonNull TextView totalAnticipated,
      @NonNull TextView totalAnticipatedQty, @NonNull TextView totalCheckin,
      @NonNull TextView totalCheckinQty, @NonNull TextView totalCheckout, @NonNull TextView txt) {
    this.rootView = rootView;
    this.checkinsStatus = checkinsStatus;
    this.totalAnticipated = totalAnticipated;
    this.totalAnticipatedQty = totalAnticipatedQty;
    this.totalCheckin = totalCheckin;
    this.totalCheckinQty = totalCheckinQty;
    this.totalCheckout = totalCheckout;
    this.txt = txt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleCheckinsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleCheckinsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added manually afterwards, so root is the layout's own
    // root and not the parent. A non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.multiple_checkins_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleCheckinsHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.checkins_status;
      GridLayout checkinsStatus = rootView.findViewById(id);
      if (checkinsStatus == null) {
        // If this fails, the remaining six lookups are skipped, and only checkins_status is named
        // in the error.
        break missingId;
      }

      id = R.id.total_anticipated;
      TextView totalAnticipated = rootView.findViewById(id);
      if (totalAnticipated == null) {
        break missingId;
      }

      id = R.id.total_anticipated_qty;
      TextView totalAnticipatedQty = rootView.findViewById(id);
      if (totalAnticipatedQty == null) {
        break missingId;
      }

      id = R.id.total_checkin;
      TextView totalCheckin = rootView.findViewById(id);
      if (totalCheckin == null) {
        break missingId;
      }

      id = R.id.total_checkin_qty;
      TextView totalCheckinQty = rootView.findViewById(id);
      if (totalCheckinQty == null) {
        break missingId;
      }

      id = R.id.total_checkout;
      TextView totalCheckout = rootView.findViewById(id);
      if (totalCheckout == null) {
        break missingId;
      }

      // This is the last required child; its lookup must succeed before the holder is built.
      id = R.id.txt;
      TextView txt = rootView.findViewById(id);
      if (txt == null) {
        break missingId;
      }

      // If the layout root is not a LinearLayout, the cast throws ClassCastException even though
      // every child was found.
      return new MultipleCheckinsHeaderBinding((LinearLayout) rootView, checkinsStatus,
          totalAnticipated, totalAnticipatedQty, totalCheckin, totalCheckinQty, totalCheckout, txt);
    }
    // The resource name is resolved only on failure, so it costs nothing on the success path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
