/*
 * Holds typed references to the views of the item_checkins layout, among them several buttons and
 * text views, a checkout table row, a table layout and the picturePreview frame, together with a
 * bindable MultipleCheckinItems. Static inflate and bind factories either create the layout or
 * attach to a tree already inflated from it. The overloads without a component take
 * DataBindingUtil's default component and forward to the deprecated Object-typed overloads, which
 * call ViewDataBinding with R.layout.item_checkins. A subclass passes in the views and implements
 * setItems, and getItems reads mItems back.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorreno.android.R;
import com.dorreno.android.data.db.entities.MultipleCheckinItems;

/**
 * Abstract only in setItems; the views are fixed once the constructor has run.
 */
public abstract class ItemCheckinsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCheckIn;

  @NonNull
  public final Button btnCheckOut;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnUndo;

  @NonNull
  public final Button btnUploadFile;

  @NonNull
  public final TextView checkinValue;

  @NonNull
  public final TextView checkinsComment;

  @NonNull
  public final TextView checkinsNumFiles;

  @NonNull
  public final TextView checkinsNumber;

  @NonNull
  public final TextView checkinsQuantity;

  @NonNull
  public final Button checkinsStatus;

  @NonNull
  public final TableRow checkoutRow;

  @NonNull
  public final TextView checkoutValue;

  @NonNull
  public final LinearLayout downloadIconHolder;

  @NonNull
  public final TableLayout parentTable;

  @NonNull
  public final FrameLayout picturePreview;

  /**
   * Null until the subclass's setItems stores a value.
   */
  @Bindable
  protected MultipleCheckinItems mItems;

  /**
   * Parameters must be passed in exactly this order; most share the Button or TextView type, so a
   * swapped argument would still compile but bind the wrong view.
   */
  protected ItemCheckinsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCheckIn, Button btnCheckOut, Button btnDelete, Button btnEdit, Button btnUndo,
      Button btnUploadFile, TextView checkinValue, TextView checkinsComment,
      TextView checkinsNumFiles, TextView checkinsNumber, TextView checkinsQuantity,
      Button checkinsStatus, TableRow checkoutRow, TextView checkoutValue,
      LinearLayout downloadIconHolder, TableLayout parentTable, FrameLayout picturePreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheckIn = btnCheckIn;
    this.btnCheckOut = btnCheckOut;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnUndo = btnUndo;
    this.btnUploadFile = btnUploadFile;
    this.checkinValue = checkinValue;
    this.checkinsComment = checkinsComment;
    this.checkinsNumFiles = checkinsNumFiles;
    this.checkinsNumber = checkinsNumber;
    this.checkinsQuantity = checkinsQuantity;
    this.checkinsStatus = checkinsStatus;
    this.checkoutRow = checkoutRow;
    this.checkoutValue = checkoutValue;
    this.downloadIconHolder = downloadIconHolder;
    this.parentTable = parentTable;
    this.picturePreview = picturePreview;
  }

  /**
   * Whether setting items refreshes any view is left to the subclass.
   */
  public abstract void setItems(@Nullable MultipleCheckinItems items);

  public MultipleCheckinItems getItems() {
    // Returns null until setItems has been given a non-null value.
    return mItems;
  }

  @NonNull
  public static ItemCheckinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and defers to the overload that takes it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemCheckinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true and root is non-null, the inflated view is added to root before
    // being returned.
    return ViewDataBinding.<ItemCheckinsBinding>inflateInternal(inflater, R.layout.item_checkins, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCheckinsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: ends up passing a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemCheckinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached, so the caller places the returned view in a parent.
    return ViewDataBinding.<ItemCheckinsBinding>inflateInternal(inflater, R.layout.item_checkins, null, false, component);
  }

  @NonNull
  public static ItemCheckinsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemCheckinsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to have been inflated from R.layout.item_checkins.
    return (ItemCheckinsBinding)bind(component, view, R.layout.item_checkins);
  }
}
