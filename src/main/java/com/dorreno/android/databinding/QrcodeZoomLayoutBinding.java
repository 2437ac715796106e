/*
 * Wraps the qrcode_zoom_layout layout, a LinearLayout root holding one ImageView. inflate creates
 * the layout and calls bind. bind looks up that single image by id and throws with its resource
 * name if it is absent.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorreno.android.R;

public final class QrcodeZoomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qrCodeZoom;

  private QrcodeZoomLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView qrCodeZoom) {
    this.rootView = rootView;
    // This is the only child view the holder exposes.
    this.qrCodeZoom = qrCodeZoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrcodeZoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodeZoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes root the LinearLayout itself; it is added to parent only
    // on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.qrcode_zoom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrcodeZoomLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.qr_code_zoom;
      ImageView qrCodeZoom = rootView.findViewById(id);
      // With a single required view, a failure here always reports qr_code_zoom.
      if (qrCodeZoom == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new QrcodeZoomLayoutBinding((LinearLayout) rootView, qrCodeZoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses getResourceName's full package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
