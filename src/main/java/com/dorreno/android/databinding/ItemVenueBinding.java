/*
 * Declares the views and the venue variable of the item_venue layout. It also provides static
 * factories that inflate or bind that layout through the data-binding library. Overloads without a
 * component delegate to their deprecated counterparts with DataBindingUtil's default component.
 * Subclasses supply setVenue, which stores the value and triggers a rebind.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorreno.android.R;
import com.dorreno.android.data.db.entities.Venue;

public abstract class ItemVenueBinding extends ViewDataBinding {
  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout venueContainer;

  /**
   * Holds the most recent value passed to setVenue. It is null until one is passed, and getVenue
   * returns it.
   */
  @Bindable
  protected Venue mVenue;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches.
   */
  protected ItemVenueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView caption, ImageView icon, LinearLayout venueContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caption = caption;
    this.icon = icon;
    this.venueContainer = venueContainer;
  }

  public abstract void setVenue(@Nullable Venue venue);

  @Nullable
  public Venue getVenue() {
    return mVenue;
  }

  @NonNull
  public static ItemVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_venue and returns the binding the library associates
    // with it. When attachToRoot is false, root only provides layout parameters.
    return ViewDataBinding.<ItemVenueBinding>inflateInternal(inflater, R.layout.item_venue, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVenueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVenueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated view is not attached anywhere.
    return ViewDataBinding.<ItemVenueBinding>inflateInternal(inflater, R.layout.item_venue, null, false, component);
  }

  public static ItemVenueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVenueBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding to build. The cast only holds for a view inflated from
    // item_venue.
    return (ItemVenueBinding)bind(component, view, R.layout.item_venue);
  }
}
