/*
 * Holds direct references to the views of the modal_layout layout, whose root is a
 * CoordinatorLayout. inflate builds the layout and passes its root to bind. bind looks up each
 * required child by id in a fixed order and creates the holder only if every lookup succeeds;
 * otherwise it throws, naming the first id it could not find. The references are final and set
 * once in the private constructor.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dorreno.android.R;

public final class ModalLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final Button done;

  @NonNull
  public final EditText filterList;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout modalParent;

  @NonNull
  public final TextView modalTitle;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * This is the same object as rootView: the layout root itself, not a child found by id.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  private ModalLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout cancel,
      @NonNull Button done, @NonNull EditText filterList, @NonNull RelativeLayout footer,
      @NonNull RelativeLayout header, @NonNull RelativeLayout modalParent,
      @NonNull TextView modalTitle, @NonNull RadioGroup radioGroup,
      @NonNull CoordinatorLayout rootLayout, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.done = done;
    this.filterList = filterList;
    this.footer = footer;
    this.header = header;
    this.modalParent = modalParent;
    this.modalTitle = modalTitle;
    this.radioGroup = radioGroup;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added by hand, so root is the layout's own
    // root; inflating with attach would return the parent instead. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.modal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the view lookups, so inflate and bind produce identical holders for the same
    // view.
    return bind(root);
  }

  @NonNull
  public static ModalLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cancel;
      LinearLayout cancel = rootView.findViewById(id);
      if (cancel == null) {
        // Lookups run in a fixed order, and only the first missing view is reported, even when
        // several are absent.
        break missingId;
      }

      id = R.id.done;
      Button done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.filter_list;
      EditText filterList = rootView.findViewById(id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.modal_parent;
      RelativeLayout modalParent = rootView.findViewById(id);
      if (modalParent == null) {
        break missingId;
      }

      id = R.id.modal_title;
      TextView modalTitle = rootView.findViewById(id);
      if (modalTitle == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // This needs no lookup, but the root must be a CoordinatorLayout or the cast throws
      // ClassCastException.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // This is reached only after all eight id lookups have found a view.
      return new ModalLayoutBinding((CoordinatorLayout) rootView, cancel, done, filterList, footer,
          header, modalParent, modalTitle, radioGroup, rootLayout, scrollView);
    }
    // getResourceName gives the full package:type/entry name. For example, a missing done button
    // is reported with a name ending in id/done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
