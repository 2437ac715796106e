/*
 * Holds typed references to the views of the item_booking layout together with a bindable Booking,
 * and offers static factories that either inflate that layout or attach to a view tree already
 * inflated from it. The overloads without a component fetch DataBindingUtil's default component
 * and forward it to the deprecated Object-typed overloads, which do the work through
 * ViewDataBinding.inflateInternal or bind with R.layout.item_booking. A concrete subclass supplies
 * every view through the constructor and implements setBooking, which writes mBooking; getBooking
 * simply reads that field back.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorreno.android.R;
import com.dorreno.android.data.db.entities.Booking;

/**
 * Abstract because setBooking has no body here; the view fields stay fixed for the binding's
 * lifetime once the subclass constructor has handed them in.
 */
public abstract class ItemBookingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bookingContainer;

  @NonNull
  public final LinearLayout fifthRowParent;

  @NonNull
  public final LinearLayout fourthRightParent;

  @NonNull
  public final LinearLayout fourthRowParent;

  /**
   * The A and B icons and texts come in numbered pairs, A1 to A4 and B1 to B4, each pair being one
   * ImageView and one TextView.
   */
  @NonNull
  public final ImageView itemA1Icon;

  @NonNull
  public final TextView itemA1Text;

  @NonNull
  public final ImageView itemA2Icon;

  @NonNull
  public final TextView itemA2Text;

  @NonNull
  public final ImageView itemA3Icon;

  @NonNull
  public final TextView itemA3Text;

  @NonNull
  public final ImageView itemA4Icon;

  @NonNull
  public final TextView itemA4Text;

  @NonNull
  public final ImageView itemB1Icon;

  @NonNull
  public final TextView itemB1Text;

  @NonNull
  public final ImageView itemB2Icon;

  @NonNull
  public final TextView itemB2Text;

  @NonNull
  public final ImageView itemB3Icon;

  @NonNull
  public final TextView itemB3Text;

  @NonNull
  public final ImageView itemB4Icon;

  @NonNull
  public final TextView itemB4Text;

  @NonNull
  public final LinearLayout secondRightParent;

  @NonNull
  public final LinearLayout secondRowParent;

  @NonNull
  public final Button statusButton;

  @NonNull
  public final LinearLayout thirdRightParent;

  @NonNull
  public final LinearLayout thirdRowParent;

  /**
   * Written only through the subclass's setBooking, so it stays null until that is called.
   */
  @Bindable
  protected Booking mBooking;

  /**
   * Parameters arrive in a fixed order that the subclass must match slot for slot; many share a
   * type, so a swapped argument would still compile but wire the wrong view.
   */
  protected ItemBookingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bookingContainer, LinearLayout fifthRowParent,
      LinearLayout fourthRightParent, LinearLayout fourthRowParent, ImageView itemA1Icon,
      TextView itemA1Text, ImageView itemA2Icon, TextView itemA2Text, ImageView itemA3Icon,
      TextView itemA3Text, ImageView itemA4Icon, TextView itemA4Text, ImageView itemB1Icon,
      TextView itemB1Text, ImageView itemB2Icon, TextView itemB2Text, ImageView itemB3Icon,
      TextView itemB3Text, ImageView itemB4Icon, TextView itemB4Text,
      LinearLayout secondRightParent, LinearLayout secondRowParent, Button statusButton,
      LinearLayout thirdRightParent, LinearLayout thirdRowParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingContainer = bookingContainer;
    this.fifthRowParent = fifthRowParent;
    this.fourthRightParent = fourthRightParent;
    this.fourthRowParent = fourthRowParent;
    this.itemA1Icon = itemA1Icon;
    this.itemA1Text = itemA1Text;
    this.itemA2Icon = itemA2Icon;
    this.itemA2Text = itemA2Text;
    this.itemA3Icon = itemA3Icon;
    this.itemA3Text = itemA3Text;
    this.itemA4Icon = itemA4Icon;
    this.itemA4Text = itemA4Text;
    this.itemB1Icon = itemB1Icon;
    this.itemB1Text = itemB1Text;
    this.itemB2Icon = itemB2Icon;
    this.itemB2Text = itemB2Text;
    this.itemB3Icon = itemB3Icon;
    this.itemB3Text = itemB3Text;
    this.itemB4Icon = itemB4Icon;
    this.itemB4Text = itemB4Text;
    this.secondRightParent = secondRightParent;
    this.secondRowParent = secondRowParent;
    this.statusButton = statusButton;
    this.thirdRightParent = thirdRightParent;
    this.thirdRowParent = thirdRowParent;
  }

  /**
   * Whether assigning a Booking also refreshes any view is decided by the subclass.
   */
  public abstract void setBooking(@Nullable Booking booking);

  @Nullable
  public Booking getBooking() {
    // Returns null before any setBooking call or after setBooking(null).
    return mBooking;
  }

  @NonNull
  public static ItemBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and defers to the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null the inflated view is added to root; with a
    // null root nothing is attached.
    return ViewDataBinding.<ItemBookingBinding>inflateInternal(inflater, R.layout.item_booking, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, ending in the overload that passes a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached here, so the caller must add the returned root view to a parent itself.
    return ViewDataBinding.<ItemBookingBinding>inflateInternal(inflater, R.layout.item_booking, null, false, component);
  }

  @NonNull
  public static ItemBookingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemBookingBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to ItemBookingBinding, so the view is expected to come from
    // R.layout.item_booking.
    return (ItemBookingBinding)bind(component, view, R.layout.item_booking);
  }
}
