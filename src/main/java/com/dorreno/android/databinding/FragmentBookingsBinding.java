/*
 * Binds the fragment_bookings layout: a FrameLayout root with two progress bars, a RecyclerView
 * and an included sorting_holder section. bind first casts the root and then finds each child id
 * in order. The included section is found as a plain View and passed to SortingHolderBinding.bind,
 * so the nested binding is built before this one. Any missing id ends the block and raises a
 * NullPointerException with that id's resource name.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorreno.android.R;

public final class FragmentBookingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bookingsRoot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarLoadmore;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SortingHolderBinding sortingHolder;

  private FragmentBookingsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bookingsRoot, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarLoadmore, @NonNull RecyclerView recyclerview,
      @NonNull SortingHolderBinding sortingHolder) {
    this.rootView = rootView;
    this.bookingsRoot = bookingsRoot;
    this.progressBar = progressBar;
    this.progressBarLoadmore = progressBarLoadmore;
    this.recyclerview = recyclerview;
    this.sortingHolder = sortingHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bookings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // bookingsRoot is the root itself, and the cast comes first. A root that is not a
      // FrameLayout therefore fails with ClassCastException before any id is checked.
      FrameLayout bookingsRoot = (FrameLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_loadmore;
      ProgressBar progressBarLoadmore = rootView.findViewById(id);
      if (progressBarLoadmore == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.sorting_holder;
      // This view is typed as a plain View because the included layout's contents are resolved by
      // SortingHolderBinding.bind below.
      View sortingHolder = rootView.findViewById(id);
      if (sortingHolder == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates directly to the caller instead of
      // going through the missing-id path of this method.
      SortingHolderBinding binding_sortingHolder = SortingHolderBinding.bind(sortingHolder);

      return new FragmentBookingsBinding((FrameLayout) rootView, bookingsRoot, progressBar,
          progressBarLoadmore, recyclerview, binding_sortingHolder);
    }
    // id still holds the last value assigned, which belongs to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
