/*
 * Declares the binding for activity_profile: five views kept as fields, a User variable, and
 * factories that inflate or bind the layout through the default component.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorreno.android.R;
import com.dorreno.android.data.db.entities.User;

/**
 * Exposes the views of activity_profile and the User shown in them.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headerCoverImage;

  @NonNull
  public final RelativeLayout profileLayout;

  @NonNull
  public final TextView userProfileName;

  @NonNull
  public final ImageButton userProfilePhoto;

  @NonNull
  public final TextView userProfileShortBio;

  @Bindable
  protected User mUser;

  /**
   * Takes the views in the order the mapping passes them; swapping two arguments of the same type,
   * such as the two TextViews, would still compile.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headerCoverImage, RelativeLayout profileLayout, TextView userProfileName,
      ImageButton userProfilePhoto, TextView userProfileShortBio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerCoverImage = headerCoverImage;
    this.profileLayout = profileLayout;
    this.userProfileName = userProfileName;
    this.userProfilePhoto = userProfilePhoto;
    this.userProfileShortBio = userProfileShortBio;
  }

  /**
   * Abstract here; storing the user and rebinding is left to the concrete binding.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  /**
   * attachToRoot false inflates without adding to root, leaving that to the caller.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_profile.
   */
  public static ActivityProfileBinding bind(@NonNull View view) {
    return (ActivityProfileBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_profile);
  }
}
