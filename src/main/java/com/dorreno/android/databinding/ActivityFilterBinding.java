/*
 * Declares the binding for activity_filter: the root view as a field, the Dictionary variable, and
 * static factories that inflate or bind through the default component.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorreno.android.R;
import com.dorreno.android.data.db.entities.Dictionary;

/**
 * Exposes the views of activity_filter and the venue terminology its section labels show.
 */
public abstract class ActivityFilterBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @Bindable
  protected Dictionary mTranslation;

  protected ActivityFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setTranslation(@Nullable Dictionary translation);

  @Nullable
  public Dictionary getTranslation() {
    return mTranslation;
  }

  /**
   * Inflates activity_filter and binds it; attachToRoot false leaves attaching to the caller.
   */
  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityFilterBinding>inflateInternal(inflater, R.layout.activity_filter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view, which must be the root of activity_filter.
   */
  public static ActivityFilterBinding bind(@NonNull View view) {
    return (ActivityFilterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_filter);
  }
}
