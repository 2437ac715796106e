/*
 * Holds references to the image_dialog layout: a FrameLayout root, two image views and a progress
 * bar. inflate produces the tree unattached and passes it to bind. bind resolves the children by
 * ID and reuses the root as picturePreview.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorreno.android.R;

public final class ImageDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView photoHolder;

  /**
   * Refers to the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout picturePreview;

  @NonNull
  public final ProgressBar progress;

  private ImageDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton,
      @NonNull ImageView photoHolder, @NonNull FrameLayout picturePreview,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.photoHolder = photoHolder;
    this.picturePreview = picturePreview;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null because it is used
    // directly.
    View root = inflater.inflate(R.layout.image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.photoHolder;
      ImageView photoHolder = rootView.findViewById(id);
      if (photoHolder == null) {
        break missingId;
      }

      // This root cast sits between the lookups. With a root that is not a FrameLayout, a missing
      // closeButton or photoHolder is reported first; otherwise the cast throws ClassCastException
      // before progress is checked.
      FrameLayout picturePreview = (FrameLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      return new ImageDialogBinding((FrameLayout) rootView, closeButton, photoHolder,
          picturePreview, progress);
    }
    // id names closeButton, photoHolder or progress, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
