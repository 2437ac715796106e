/*
 * Binds the app action bar layout, whose root is a Toolbar containing a close image, a logo image,
 * and page and venue title texts. bind looks up the four child views by id in order and throws,
 * naming the first one missing. The toolbar itself needs no lookup because it is the root.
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

public final class AppActionBarBinding implements ViewBinding {
  /**
   * getRoot returns this same Toolbar, which is also exposed publicly as dashboardToolbar.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView appCloseBtn;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final Toolbar dashboardToolbar;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextView venueTitle;

  private AppActionBarBinding(@NonNull Toolbar rootView, @NonNull ImageView appCloseBtn,
      @NonNull ImageView appLogo, @NonNull Toolbar dashboardToolbar, @NonNull TextView pageTitle,
      @NonNull TextView venueTitle) {
    this.rootView = rootView;
    this.appCloseBtn = appCloseBtn;
    this.appLogo = appLogo;
    this.dashboardToolbar = dashboardToolbar;
    this.pageTitle = pageTitle;
    this.venueTitle = venueTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the toolbar stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only on request; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.app_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActionBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_close_btn;
      ImageView appCloseBtn = rootView.findViewById(id);
      if (appCloseBtn == null) {
        break missingId;
      }

      id = R.id.app_logo;
      ImageView appLogo = rootView.findViewById(id);
      if (appLogo == null) {
        break missingId;
      }

      // There is no lookup and no id update here because the root is reused as dashboardToolbar;
      // the cast throws ClassCastException if the root is not a Toolbar.
      Toolbar dashboardToolbar = (Toolbar) rootView;

      id = R.id.page_title;
      TextView pageTitle = rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.venue_title;
      TextView venueTitle = rootView.findViewById(id);
      if (venueTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so every view passed is non-null.
      return new AppActionBarBinding((Toolbar) rootView, appCloseBtn, appLogo, dashboardToolbar,
          pageTitle, venueTitle);
    }
    // getResourceName yields "package:type/entry", for example
    // "com.dorreno.android:id/page_title".
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the id of the last lookup attempted, which is the first view found
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
