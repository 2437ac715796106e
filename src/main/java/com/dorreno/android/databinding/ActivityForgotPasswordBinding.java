/*
 * Declares the binding for activity_forgot_password: its root frame and progress bar as fields,
 * the AuthViewModel variable, and factories that inflate or bind through the default component.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorreno.android.R;
import com.dorreno.android.ui.auth.AuthViewModel;

/**
 * Exposes the views of activity_forgot_password and the AuthViewModel bound to them.
 */
public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {
  /**
   * The layout's root, slot 0 of the mapped views.
   */
  @NonNull
  public final FrameLayout passwordRecoveryModal;

  /**
   * Found by its view id, not a binding tag.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stored by the subclass's setViewmodel, which notifies binding id 9.
   */
  @Bindable
  protected AuthViewModel mViewmodel;

  protected ActivityForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout passwordRecoveryModal, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordRecoveryModal = passwordRecoveryModal;
    this.progressBar = progressBar;
  }

  /**
   * Implemented by the subclass, which stores the model and schedules a rebind.
   */
  public abstract void setViewmodel(@Nullable AuthViewModel viewmodel);

  @Nullable
  public AuthViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Inflates and binds activity_forgot_password; attachToRoot false leaves attaching to the
   * caller.
   */
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of activity_forgot_password.
   */
  public static ActivityForgotPasswordBinding bind(@NonNull View view) {
    return (ActivityForgotPasswordBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_forgot_password);
  }
}
