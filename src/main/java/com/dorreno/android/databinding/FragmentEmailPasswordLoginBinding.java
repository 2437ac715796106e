/*
 * Declares the data-binding holder for the fragment_email_password_login layout: it exposes the
 * layout's views as final fields and keeps a bindable AuthViewModel slot whose setter a concrete
 * subclass supplies. The static inflate overloads build a new view tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * Each overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). Callers inflate or bind first and then hand over the view
 * model, so the subclass can push its values into these views.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorreno.android.R;
import com.dorreno.android.ui.auth.AuthViewModel;

public abstract class FragmentEmailPasswordLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout edtUsernameLayout;

  @NonNull
  public final EditText email;

  @NonNull
  public final Button emailSignInButton;

  @NonNull
  public final TextInputLayout etPasswordLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout loginEmailPassword;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Protected so the concrete binding can store the model in setViewmodel and read it while
   * rebinding; it stays null until a model is set, and getViewmodel returns it as is.
   */
  @Bindable
  protected AuthViewModel mViewmodel;

  protected FragmentEmailPasswordLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout edtUsernameLayout, EditText email,
      Button emailSignInButton, TextInputLayout etPasswordLayout, LinearLayout linearLayout2,
      LinearLayout loginEmailPassword, TextInputEditText password, ProgressBar progressBar) {
    // The superclass takes the root view and the count of observed local fields before any view
    // field is assigned; the subclass passes 0 for that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.edtUsernameLayout = edtUsernameLayout;
    this.email = email;
    this.emailSignInButton = emailSignInButton;
    this.etPasswordLayout = etPasswordLayout;
    this.linearLayout2 = linearLayout2;
    this.loginEmailPassword = loginEmailPassword;
    this.password = password;
    this.progressBar = progressBar;
  }

  /**
   * Abstract so the concrete binding decides how storing a new model marks the views for refresh;
   * null is accepted and clears the bound values.
   */
  public abstract void setViewmodel(@Nullable AuthViewModel viewmodel);

  @Nullable
  public AuthViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentEmailPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by the layout's resource id, and attachToRoot decides whether the new tree is added
    // to root, as with LayoutInflater.
    return ViewDataBinding.<FragmentEmailPasswordLoginBinding>inflateInternal(inflater, R.layout.fragment_email_password_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmailPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned tree is not attached to any view group.
    return ViewDataBinding.<FragmentEmailPasswordLoginBinding>inflateInternal(inflater, R.layout.fragment_email_password_login, null, false, component);
  }

  public static FragmentEmailPasswordLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmailPasswordLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind matches the view against this layout id, and the cast assumes the view was inflated
    // from that layout.
    return (FragmentEmailPasswordLoginBinding)bind(component, view, R.layout.fragment_email_password_login);
  }
}
