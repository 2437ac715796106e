/*
 * Holds typed references to the eight named child views of the fragment_settings layout, whose
 * root is a LinearLayout. inflate creates the view tree unattached and hands it to bind. bind
 * looks the children up in a fixed order and either returns the holder or throws a
 * NullPointerException naming the first ID it could not find. Nothing here reacts to clicks or
 * sets text; callers use the public fields directly.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorreno.android.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout about;

  @NonNull
  public final TextView aboutCaption;

  @NonNull
  public final LinearLayout language;

  @NonNull
  public final TextView languageCaption;

  @NonNull
  public final TextView logout;

  @NonNull
  public final LinearLayout logoutParent;

  @NonNull
  public final LinearLayout profile;

  @NonNull
  public final TextView username;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout about,
      @NonNull TextView aboutCaption, @NonNull LinearLayout language,
      @NonNull TextView languageCaption, @NonNull TextView logout,
      @NonNull LinearLayout logoutParent, @NonNull LinearLayout profile,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.about = about;
    this.aboutCaption = aboutCaption;
    this.language = language;
    this.languageCaption = languageCaption;
    this.logout = logout;
    this.logoutParent = logoutParent;
    this.profile = profile;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the returned root is the
    // layout's own view and not parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // A true attachToParent needs a non-null parent, because parent is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order decides which error is reported: if both about and username were absent, only
    // about would be named.
    missingId: {
      id = R.id.about;
      LinearLayout about = rootView.findViewById(id);
      if (about == null) {
        break missingId;
      }

      id = R.id.about_caption;
      TextView aboutCaption = rootView.findViewById(id);
      if (aboutCaption == null) {
        break missingId;
      }

      id = R.id.language;
      LinearLayout language = rootView.findViewById(id);
      if (language == null) {
        break missingId;
      }

      id = R.id.language_caption;
      TextView languageCaption = rootView.findViewById(id);
      if (languageCaption == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.logout_parent;
      LinearLayout logoutParent = rootView.findViewById(id);
      if (logoutParent == null) {
        break missingId;
      }

      id = R.id.profile;
      LinearLayout profile = rootView.findViewById(id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all eight lookups succeed, so a wrong root
      // type shows up here as ClassCastException.
      return new FragmentSettingsBinding((LinearLayout) rootView, about, aboutCaption, language,
          languageCaption, logout, logoutParent, profile, username);
    }
    // Reached only through a break, where id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
