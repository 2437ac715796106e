/*
 * Declares the views and the region variable of the item_region layout. It also offers static
 * entry points that inflate that layout, or attach to an existing view, through the data-binding
 * library. Each overload without a component argument forwards to its deprecated twin, passing
 * DataBindingUtil's default component. Subclasses implement setRegion to store the value and
 * schedule a rebind.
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
import com.dorreno.android.data.db.entities.Region;

public abstract class ItemRegionBinding extends ViewDataBinding {
  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout regionContainer;

  /**
   * Holds the last value given to setRegion. It is null until one is set, and getRegion reads it
   * back.
   */
  @Bindable
  protected Region mRegion;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected ItemRegionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView caption, ImageView icon, LinearLayout regionContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caption = caption;
    this.icon = icon;
    this.regionContainer = regionContainer;
  }

  public abstract void setRegion(@Nullable Region region);

  @Nullable
  public Region getRegion() {
    return mRegion;
  }

  @NonNull
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_region and returns the binding the data-binding
    // library ties to that layout. When attachToRoot is false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemRegionBinding>inflateInternal(inflater, R.layout.item_region, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the view comes back detached.
    return ViewDataBinding.<ItemRegionBinding>inflateInternal(inflater, R.layout.item_region, null, false, component);
  }

  public static ItemRegionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRegionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build. The cast holds only if the view was
    // inflated from item_region.
    return (ItemRegionBinding)bind(component, view, R.layout.item_region);
  }
}
