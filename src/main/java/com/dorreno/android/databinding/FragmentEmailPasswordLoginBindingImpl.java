/*
 * Concrete binding for the email and password login layout: it keeps the two text fields in
 * two-way sync with an AuthViewModel and routes two clicks to it. Setting the model or
 * invalidating sets bits in mDirtyFlags and requests a rebind, and executeBindings later takes and
 * clears those bits under the lock and applies only the updates they select. Bit 0x1 marks a new
 * model, while bit 0x2 marks a full refresh that also installs the text watchers, so watchers are
 * attached only when invalidateAll runs, first from the constructor. Text typed by the user flows
 * back through the two inverse listeners into setEmail and setPassword.
 */
package com.dorreno.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorreno.android.R;
import com.dorreno.android.ui.auth.AuthViewModel;

public class FragmentEmailPasswordLoginBindingImpl extends FragmentEmailPasswordLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to their slots in the array
        // filled by mapBindings; these take slots 6 to 9, and the constructor reads the lower
        // slots for the bound views and the included overlay.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout2, 6);
        sViewsWithIds.put(R.id.edt_username_layout, 7);
        sViewsWithIds.put(R.id.etPasswordLayout, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
    }
    // views
    @Nullable
    private final com.dorreno.android.databinding.ProgressOverlayBinding mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    private androidx.databinding.InverseBindingListener emailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.getEmail()
            //         is viewmodel.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            AuthViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
                viewmodel.setEmail(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same path as the email listener, but for the password field and setPassword.
     */
    private androidx.databinding.InverseBindingListener passwordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.getPassword()
            //         is viewmodel.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            AuthViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
                viewmodel.setPassword(((java.lang.String) callbackArg_0));
            }
        }
    };
    // listeners
    private OnClickListenerImpl mViewmodelOnForgotPasswordAndroidViewViewOnClickListener;
    /**
     * Cached listener objects are reused on each rebind, which retargets them through setValue
     * instead of allocating new ones.
     */
    private OnClickListenerImpl1 mViewmodelOnGetRegionButtonClickAndroidViewViewOnClickListener;

    public FragmentEmailPasswordLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 10 view references, using sViewsWithIds
        // for the views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentEmailPasswordLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of observed local fields is 0, which is why onFieldChange below never reports
        // a change; array slots map to the views in the order of the superclass constructor's
        // parameters.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.ProgressBar) bindings[9]
            );
        // Clears the tags on the views that carry bindings once mapBindings has located them.
        this.email.setTag(null);
        this.emailSignInButton.setTag(null);
        this.loginEmailPassword.setTag(null);
        // The included overlay is bound only when its root view was found in slot 5; otherwise the
        // field stays null.
        this.mboundView0 = (bindings[5] != null) ? com.dorreno.android.databinding.ProgressOverlayBinding.bind((View) bindings[5]) : null;
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.password.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings pass both reads the model and
        // installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced by 0x2; nothing is lost,
                // because 0x2 & 0x3 is nonzero and still refreshes the values and listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 9 is the id used for the viewmodel variable; any other id returns false, telling the
        // caller this layout has no such variable.
        if (9 == variableId) {
            setViewmodel((AuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable AuthViewModel Viewmodel) {
        // The field is written before the dirty bit is set, so the rebind it triggers reads the
        // new model.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells anything observing this binding that its viewmodel property changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change made during this pass sets fresh
            // bits and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        AuthViewModel viewmodel = mViewmodel;
        // viewmodel.getEmail()
        java.lang.String viewmodelEmail = null;
        // viewmodel.getPassword()
        java.lang.String viewmodelPassword = null;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel::onForgotPassword
        android.view.View.OnClickListener viewmodelOnForgotPasswordAndroidViewViewOnClickListener = null;
        // viewmodel::onGetRegionButtonClick
        android.view.View.OnClickListener viewmodelOnGetRegionButtonClickAndroidViewViewOnClickListener = null;

        // Example: after only setViewmodel, dirtyFlags is 0x1; 0x1 & 0x3 is nonzero so text and
        // click listeners refresh, but 0x1 & 0x2 is zero so the watchers are not installed again.
        if ((dirtyFlags & 0x3L) != 0) {

                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodelEmail = viewmodel.getEmail();
                    viewmodelPassword = viewmodel.getPassword();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                // With a null model both listener locals stay null and both text values stay null,
                // so the views lose their click handlers and their text is set to null.
                if (viewmodel != null) {
                    // read viewmodel::onForgotPassword
                    viewmodelOnForgotPasswordAndroidViewViewOnClickListener = (((mViewmodelOnForgotPasswordAndroidViewViewOnClickListener == null) ? (mViewmodelOnForgotPasswordAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewmodelOnForgotPasswordAndroidViewViewOnClickListener).setValue(viewmodel));
                }
                else {
                    viewmodelOnForgotPasswordAndroidViewViewOnClickListener = null;
                }
                if (viewmodel != null) {
                    // read viewmodel::onGetRegionButtonClick
                    viewmodelOnGetRegionButtonClickAndroidViewViewOnClickListener = (((mViewmodelOnGetRegionButtonClickAndroidViewViewOnClickListener == null) ? (mViewmodelOnGetRegionButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewmodelOnGetRegionButtonClickAndroidViewViewOnClickListener).setValue(viewmodel));
                }
                else {
                    viewmodelOnGetRegionButtonClickAndroidViewViewOnClickListener = null;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewmodelEmail);
            // The sign-in button triggers the model's region lookup, not a direct sign-in; the
            // TextView in slot 4 triggers forgot-password.
            this.emailSignInButton.setOnClickListener(viewmodelOnGetRegionButtonClickAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(viewmodelOnForgotPasswordAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.password, viewmodelPassword);
        }
        // Watchers are installed only on a full refresh, which keeps them from being replaced on
        // every model change.
        if ((dirtyFlags & 0x2L) != 0) {
            // Only the after-change inverse listener is passed; the three null callbacks mean no
            // other text events are handled.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private AuthViewModel value;
        /**
         * Returns null for a null model, so the caller can set the result straight onto the view
         * and detach the click handler.
         */
        public OnClickListenerImpl setValue(AuthViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is never null while this listener is attached to a view, since setValue(null)
            // returns null and executeBindings then sets no listener.
            value.onForgotPassword(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private AuthViewModel value;
        public OnClickListenerImpl1 setValue(AuthViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same guarantee as the forgot-password listener: it is attached only after setValue
            // received a non-null model.
            value.onGetRegionButtonClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
