/*
 * Binds the custom_tab layout, a LinearLayout root that holds a tab label and an icon, to typed
 * fields. inflate builds the view tree and passes its root to bind. bind resolves the TextView and
 * then the ImageView, and the first one not found aborts with a NullPointerException naming its
 * id. tabParent and getRoot refer to the same LinearLayout.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorreno.android.R;

public final class CustomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tab;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final LinearLayout tabParent;

  private CustomTabBinding(@NonNull LinearLayout rootView, @NonNull TextView tab,
      @NonNull ImageView tabIcon, @NonNull LinearLayout tabParent) {
    this.rootView = rootView;
    this.tab = tab;
    this.tabIcon = tabIcon;
    this.tabParent = tabParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with a null parent the root's layout params from
    // the XML are not applied.
    View root = inflater.inflate(R.layout.custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.tab;
      // Lookups run in field order, so when both views are missing the error names tab, not
      // tab_icon.
      TextView tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tab_icon;
      ImageView tabIcon = rootView.findViewById(id);
      if (tabIcon == null) {
        break missingId;
      }

      // This is a cast, not a lookup, because the tab parent is the root itself. A root that is
      // not a LinearLayout fails with ClassCastException rather than the missing-id error.
      LinearLayout tabParent = (LinearLayout) rootView;

      return new CustomTabBinding((LinearLayout) rootView, tab, tabIcon, tabParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
