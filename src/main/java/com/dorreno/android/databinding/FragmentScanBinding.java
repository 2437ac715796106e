/*
 * Holds typed references to the views of the fragment_scan layout, whose root is a RelativeLayout.
 * Both inflate overloads inflate without attaching, then pass the root to bind. bind resolves each
 * child by ID and builds the holder with final fields. A missing child stops it with a
 * NullPointerException that names the resource.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.dorreno.android.R;

public final class FragmentScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView barcodePreview;

  @NonNull
  public final DecoratedBarcodeView barcodeScanner;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final View centerHorizont;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The same object as rootView: bind passes the root for both fields.
   */
  @NonNull
  public final RelativeLayout scanParent;

  private FragmentScanBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView barcodePreview, @NonNull DecoratedBarcodeView barcodeScanner,
      @NonNull LinearLayout buttonsLayout, @NonNull View centerHorizont,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout scanParent) {
    this.rootView = rootView;
    this.barcodePreview = barcodePreview;
    this.barcodeScanner = barcodeScanner;
    this.buttonsLayout = buttonsLayout;
    this.centerHorizont = centerHorizont;
    this.progressBar = progressBar;
    this.scanParent = scanParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so bind receives the layout's own root, and attaches by hand
    // afterwards. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that failed, and
    // the code after the block turns that ID into a resource name.
    missingId: {
      id = R.id.barcodePreview;
      ImageView barcodePreview = rootView.findViewById(id);
      if (barcodePreview == null) {
        break missingId;
      }

      id = R.id.barcode_scanner;
      DecoratedBarcodeView barcodeScanner = rootView.findViewById(id);
      if (barcodeScanner == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = rootView.findViewById(id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.centerHorizont;
      View centerHorizont = rootView.findViewById(id);
      if (centerHorizont == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root itself is the scan parent. If rootView is not a RelativeLayout, this cast throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout scanParent = (RelativeLayout) rootView;

      return new FragmentScanBinding((RelativeLayout) rootView, barcodePreview, barcodeScanner,
          buttonsLayout, centerHorizont, progressBar, scanParent);
    }
    // getResourceName returns the package:type/name form, so the message names the ID that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
