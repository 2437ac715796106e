/*
 * Declares the binding type for the fragment_phone_login layout. It holds final references to six
 * views of that layout and a bindable AuthViewModel, and leaves to a subclass how the model is
 * pushed into those views. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * same layout resource, and the short forms only supply DataBindingUtil's default component. The
 * bind overloads wrap a view that is already inflated instead of creating a new one.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;
import com.dorreno.android.R;
import com.dorreno.android.ui.auth.AuthViewModel;

public abstract class FragmentPhoneLoginBinding extends ViewDataBinding {

  @NonNull public final CountryCodePicker countryCodePicker;

  @NonNull public final EditText email;

  @NonNull public final Button emailSignInButton;

  @NonNull public final LinearLayout linearLayout2;

  @NonNull public final FrameLayout loginPhone;

  @NonNull public final ProgressBar progressBar;

  /**
   * Bindable slot for the model. It is null until a subclass's setViewmodel assigns it, and
   * getViewmodel returns it unchanged.
   */
  @Bindable
  protected AuthViewModel mViewmodel;

  protected FragmentPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountryCodePicker countryCodePicker, EditText email, Button emailSignInButton,
      LinearLayout linearLayout2, FrameLayout loginPhone, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryCodePicker = countryCodePicker;
    this.email = email;
    this.emailSignInButton = emailSignInButton;
    this.linearLayout2 = linearLayout2;
    this.loginPhone = loginPhone;
    this.progressBar = progressBar;
  }

  /**
   * Abstract so the implementing class can mark the binding dirty and schedule a rebind after it
   * stores the model.
   */
  public abstract void setViewmodel(@Nullable AuthViewModel viewmodel);

  @Nullable
  public AuthViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_phone_login under root; attachToRoot decides whether the result is also
    // added to root.
    return ViewDataBinding.<FragmentPhoneLoginBinding>inflateInternal(inflater, R.layout.fragment_phone_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is not attached anywhere and no parent layout
    // params apply.
    return ViewDataBinding.<FragmentPhoneLoginBinding>inflateInternal(inflater, R.layout.fragment_phone_login, null, false, component);
  }

  public static FragmentPhoneLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhoneLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_phone_login layout.
    return (FragmentPhoneLoginBinding)bind(component, view, R.layout.fragment_phone_login);
  }
}
