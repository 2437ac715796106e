/*
 * Holds references to the fragment_tracking layout's root LinearLayout and its progress bar.
 * inflate builds the tree unattached and passes it to bind. bind takes the root itself as the map
 * container and looks up only the progress bar by ID.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorreno.android.R;

public final class FragmentTrackingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hereMapsContainer;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentTrackingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hereMapsContainer, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.hereMapsContainer = hereMapsContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout's root; when attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The container is the root, not a child, so no lookup is made and id is still unassigned
      // here. A root that is not a LinearLayout fails this cast before any ID is recorded.
      LinearLayout hereMapsContainer = (LinearLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentTrackingBinding((LinearLayout) rootView, hereMapsContainer, progressBar);
    }
    // Only the progress bar lookup can lead here, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
