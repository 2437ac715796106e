/*
 * Holds typed references to the item_files layout's image view, frame and progress bar plus a
 * bindable Attachments, and provides static inflate and bind factories for R.layout.item_files.
 * Overloads without a component forward DataBindingUtil's default component to the deprecated
 * Object-typed overloads, which call ViewDataBinding to inflate or bind. A subclass supplies the
 * three views and implements setAttachment, and getAttachment returns mAttachment.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorreno.android.R;
import com.dorreno.android.data.db.entities.Attachments;

public abstract class ItemFilesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView photoHolder;

  @NonNull
  public final FrameLayout picturePreview;

  @NonNull
  public final ProgressBar progress;

  /**
   * Null until setAttachment is called; ItemFilesBindingImpl reads it when filling its text views.
   */
  @Bindable
  protected Attachments mAttachment;

  /**
   * Argument order photoHolder, picturePreview, progress must match what the subclass passes.
   */
  protected ItemFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView photoHolder, FrameLayout picturePreview, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoHolder = photoHolder;
    this.picturePreview = picturePreview;
    this.progress = progress;
  }

  /**
   * ItemFilesBindingImpl implements it by storing the value, marking the binding dirty and
   * scheduling a rebind.
   */
  public abstract void setAttachment(@Nullable Attachments attachment);

  @Nullable
  public Attachments getAttachment() {
    // Null before any setAttachment call or after setAttachment(null).
    return mAttachment;
  }

  @NonNull
  public static ItemFilesBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root.
    return ViewDataBinding.<ItemFilesBinding>inflateInternal(inflater, R.layout.item_files, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the overload below with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller must add the returned view to a parent.
    return ViewDataBinding.<ItemFilesBinding>inflateInternal(inflater, R.layout.item_files, null, false, component);
  }

  @NonNull
  public static ItemFilesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemFilesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from R.layout.item_files.
    return (ItemFilesBinding)bind(component, view, R.layout.item_files);
  }
}
