package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorreno.android.R;

/**
 * A view binding class for the 'check_ins_fragment.xml' layout file.
 */
public final class CheckInsFragmentBinding implements ViewBinding {
  /**
   * Root view of the 'check_ins_fragment.xml' layout file.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Layout variable named 'btn_add_new_checkin' is defined in the file 'check_ins_fragment.xml'.
   */
  @NonNull
  public final Button btnAddNewCheckin;

  /**
   * Layout variable named 'checkins_status_container' is defined in the file 'check_ins_fragment.
   * xml'.
   */
  @NonNull
  public final MultipleCheckinsHeaderBinding checkinsStatusContainer;

  /**
   * Layout variable named 'multiple_checkins_container' is defined in the file 'check_ins_fragment
   * .xml'.
   */
  @NonNull
  public final LinearLayout multipleCheckinsContainer;

  /**
   * Layout variable named 'progress_bar' is defined in the file 'check_ins_fragment.xml'.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Layout variable named 'recyclerview' is defined in the file 'check_ins_fragment.xml'.
   */
  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Layout variable named 'reload_page' is defined in the file 'check_ins_fragment.xml'.
   */
  @NonNull
  public final TextView reloadPage;

  /**
   * Layout variable named 'root_layout' is defined in the file 'check_ins_fragment.xml'.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private CheckInsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddNewCheckin,
      @NonNull MultipleCheckinsHeaderBinding checkinsStatusContainer,
      @NonNull LinearLayout multipleCheckinsContainer, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerview, @NonNull TextView reloadPage,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.btnAddNewCheckin = btnAddNewCheckin;
    this.checkinsStatusContainer = checkinsStatusContainer;
    this.multipleCheckinsContainer = multipleCheckinsContainer;
    this.progressBar = progressBar;
    this.recyclerview = recyclerview;
    this.reloadPage = reloadPage;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckInsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckInsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Attaching happens below, so the
    // returned root is always the inflated view.
    View root = inflater.inflate(R.layout.check_ins_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null one breaks out and is the only one reported.
    missingId: {
      id = R.id.btn_add_new_checkin;
      Button btnAddNewCheckin = rootView.findViewById(R.id.btn_add_new_checkin);
      if (btnAddNewCheckin == null) {
        break missingId;
      }

      id = R.id.checkins_status_container;
      // Kept as a plain View because the field holds a nested binding for the included layout, not
      // the view itself.
      View checkinsStatusContainer = rootView.findViewById(R.id.checkins_status_container);
      if (checkinsStatusContainer == null) {
        break missingId;
      }
      // The included header is wrapped in its own binding immediately, before the remaining
      // lookups. Any failure inside that bind propagates out of this call before later views are
      // checked.
      MultipleCheckinsHeaderBinding binding_checkinsStatusContainer = MultipleCheckinsHeaderBinding.bind(checkinsStatusContainer);

      id = R.id.multiple_checkins_container;
      LinearLayout multipleCheckinsContainer = rootView.findViewById(R.id.multiple_checkins_container);
      if (multipleCheckinsContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(R.id.recyclerview);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.reload_page;
      TextView reloadPage = rootView.findViewById(R.id.reload_page);
      if (reloadPage == null) {
        break missingId;
      }

      // root_layout is the root itself, so it is cast rather than searched for. rootLayout and
      // getRoot() return the same RelativeLayout, and a root of another type throws
      // ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new CheckInsFragmentBinding((RelativeLayout) rootView, btnAddNewCheckin,
          binding_checkinsStatusContainer, multipleCheckinsContainer, progressBar, recyclerview,
          reloadPage, rootLayout);
    }
    // For example, a missing list reports "com.dorreno.android:id/recyclerview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
