/*
 * Holds typed references to the item_modal layout's caption text, container and radio button
 * together with a bindable Modal, and offers static inflate and bind factories for
 * R.layout.item_modal. Overloads without a component pass DataBindingUtil's default component to
 * deprecated Object-typed overloads, which inflate or bind through ViewDataBinding. A subclass
 * provides the views and implements setModal, and getModal reads mModal back.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorreno.android.R;
import com.dorreno.android.data.db.entities.Modal;

public abstract class ItemModalBinding extends ViewDataBinding {
  @NonNull
  public final TextView caption;

  @NonNull
  public final LinearLayout modalContainer;

  @NonNull
  public final RadioButton radioSelect;

  /**
   * Null until the implementing subclass's setModal stores a value.
   */
  @Bindable
  protected Modal mModal;

  /**
   * Argument order caption, modalContainer, radioSelect must match what the subclass passes; a
   * swap of same-typed views would still compile.
   */
  protected ItemModalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView caption, LinearLayout modalContainer, RadioButton radioSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caption = caption;
    this.modalContainer = modalContainer;
    this.radioSelect = radioSelect;
  }

  /**
   * Left abstract; whether it updates caption or radioSelect depends on the subclass.
   */
  public abstract void setModal(@Nullable Modal modal);

  @Nullable
  public Modal getModal() {
    // Returns null before any setModal call or after setModal(null).
    return mModal;
  }

  @NonNull
  public static ItemModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root before it is
    // returned.
    return ViewDataBinding.<ItemModalBinding>inflateInternal(inflater, R.layout.item_modal, root, attachToRoot, component);
  }

  @NonNull
  public static ItemModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the overload below, which passes a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached, so the caller places the returned view in a parent.
    return ViewDataBinding.<ItemModalBinding>inflateInternal(inflater, R.layout.item_modal, null, false, component);
  }

  @NonNull
  public static ItemModalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemModalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from R.layout.item_modal.
    return (ItemModalBinding)bind(component, view, R.layout.item_modal);
  }
}
