/*
 * Holds typed references to the views of the custom_action_bar layout, whose root is a Toolbar.
 * Both inflate overloads inflate the layout without attaching it, optionally add it to the parent,
 * and then pass the root to bind. bind looks up the close button and the title by id, and fails
 * with the missing id's resource name if either is absent. The root itself becomes customToolbar,
 * so customToolbar and getRoot return the same Toolbar instance.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dorreno.android.R;

public final class CustomActionBarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Toolbar customToolbar;

  @NonNull
  public final TextView pageTitle;

  private CustomActionBarBinding(@NonNull Toolbar rootView, @NonNull ImageView closeButton,
      @NonNull Toolbar customToolbar, @NonNull TextView pageTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.customToolbar = customToolbar;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned View the layout root rather than the
    // parent, so it can be passed to bind. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.custom_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActionBarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so passing a view that is not a Toolbar throws
      // ClassCastException here instead of reaching the missing-id error.
      Toolbar customToolbar = (Toolbar) rootView;

      id = R.id.page_title;
      TextView pageTitle = rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }

      return new CustomActionBarBinding((Toolbar) rootView, closeButton, customToolbar, pageTitle);
    }
    // getResourceName turns the numeric id stored just before the break into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
