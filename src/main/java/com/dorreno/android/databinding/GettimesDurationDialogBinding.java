/*
 * Holds typed references to twelve views of the gettimes_duration_dialog layout, whose root is a
 * CoordinatorLayout. The inflate overloads inflate the layout unattached, optionally add it to a
 * parent, and hand the root to bind. bind finds every view as a child by ID in a fixed order. The
 * first view that is absent ends the search with a NullPointerException naming it, and the holder
 * is built only when all twelve are found. Because the fields are final, a holder always refers to
 * one inflated tree.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dorreno.android.R;

public final class GettimesDurationDialogBinding implements ViewBinding {
  /**
   * The CoordinatorLayout returned by getRoot. Unlike every other field, it is not looked up by
   * ID.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as LinearLayout, not Button, so a view of another class under this ID would fail with
   * ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout cancelBtn;

  @NonNull
  public final TextView customDurationTranslation;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final LinearLayout durationHolder;

  @NonNull
  public final LinearLayout durationSelector;

  @NonNull
  public final TextView durationValue;

  @NonNull
  public final TextView modalTitle;

  @NonNull
  public final ProgressBar progressBarTimes;

  @NonNull
  public final TextView selectTimeTranslation;

  @NonNull
  public final LinearLayout timeHolder;

  @NonNull
  public final LinearLayout timeSelector;

  @NonNull
  public final TextView timeValue;

  private GettimesDurationDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout cancelBtn, @NonNull TextView customDurationTranslation,
      @NonNull Button doneBtn, @NonNull LinearLayout durationHolder,
      @NonNull LinearLayout durationSelector, @NonNull TextView durationValue,
      @NonNull TextView modalTitle, @NonNull ProgressBar progressBarTimes,
      @NonNull TextView selectTimeTranslation, @NonNull LinearLayout timeHolder,
      @NonNull LinearLayout timeSelector, @NonNull TextView timeValue) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.customDurationTranslation = customDurationTranslation;
    this.doneBtn = doneBtn;
    this.durationHolder = durationHolder;
    this.durationSelector = durationSelector;
    this.durationValue = durationValue;
    this.modalTitle = modalTitle;
    this.progressBarTimes = progressBarTimes;
    this.selectTimeTranslation = selectTimeTranslation;
    this.timeHolder = timeHolder;
    this.timeSelector = timeSelector;
    this.timeValue = timeValue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GettimesDurationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GettimesDurationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the dialog's own root. Attaching, if
    // requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.gettimes_duration_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GettimesDurationDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The twelve lookups run in field order. For example, if both durationValue and timeValue were
    // absent, the error would name durationValue.
    missingId: {
      id = R.id.cancelBtn;
      LinearLayout cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.customDurationTranslation;
      TextView customDurationTranslation = rootView.findViewById(id);
      if (customDurationTranslation == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      Button doneBtn = rootView.findViewById(id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.duration_holder;
      LinearLayout durationHolder = rootView.findViewById(id);
      if (durationHolder == null) {
        break missingId;
      }

      id = R.id.duration_selector;
      LinearLayout durationSelector = rootView.findViewById(id);
      if (durationSelector == null) {
        break missingId;
      }

      id = R.id.durationValue;
      TextView durationValue = rootView.findViewById(id);
      if (durationValue == null) {
        break missingId;
      }

      id = R.id.modalTitle;
      TextView modalTitle = rootView.findViewById(id);
      if (modalTitle == null) {
        break missingId;
      }

      id = R.id.progressBarTimes;
      ProgressBar progressBarTimes = rootView.findViewById(id);
      if (progressBarTimes == null) {
        break missingId;
      }

      id = R.id.selectTimeTranslation;
      TextView selectTimeTranslation = rootView.findViewById(id);
      if (selectTimeTranslation == null) {
        break missingId;
      }

      id = R.id.time_holder;
      LinearLayout timeHolder = rootView.findViewById(id);
      if (timeHolder == null) {
        break missingId;
      }

      id = R.id.time_selector;
      LinearLayout timeSelector = rootView.findViewById(id);
      if (timeSelector == null) {
        break missingId;
      }

      id = R.id.timeValue;
      TextView timeValue = rootView.findViewById(id);
      if (timeValue == null) {
        break missingId;
      }

      // The root cast to CoordinatorLayout is checked only here, after every child has been found.
      return new GettimesDurationDialogBinding((CoordinatorLayout) rootView, cancelBtn,
          customDurationTranslation, doneBtn, durationHolder, durationSelector, durationValue,
          modalTitle, progressBarTimes, selectTimeTranslation, timeHolder, timeSelector, timeValue);
    }
    // id still holds the ID of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
