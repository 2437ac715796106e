/*
 * Keeps the phone field and the sign-in button of fragment_phone_login in step with an
 * AuthViewModel. Setting the model or invalidating records bits in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the object's lock, then copies
 * the model's phone text and click handler into the views. In the other direction,
 * emailandroidTextAttrChanged reads the field's text on each change and writes it back through
 * setPhone. Bit 0x1 means the model changed, and bit 0x2 means a full refresh, which also installs
 * the text watcher.
 */
package com.dorreno.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.dorreno.android.R;

public class FragmentPhoneLoginBindingImpl extends FragmentPhoneLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slots of the bindings array that the constructor reads. Slots 0 to 2,
        // the root frame, the email field and the sign-in button, have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout2, 3);
        sViewsWithIds.put(R.id.country_code_picker, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }
    /**
     * One click listener, created on the first bind with a model and pointed at each new model
     * after that.
     */
    private OnClickListenerImpl mViewmodelOnPhoneLoginButtonClickAndroidViewViewOnClickListener;
    /**
     * Installed on the email field only during a full refresh. When no model is set, the edited
     * text is dropped.
     */
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.getPhone()
            //         is viewmodel.setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // viewmodel
            com.dorreno.android.ui.auth.AuthViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {




                viewmodel.setPhone(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any rebind runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentPhoneLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, one per bound view. The array is read only by the private constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPhoneLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable fields are watched and onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (com.hbb20.CountryCodePicker) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[5]
            );
        // Clears the tags of the three views that have no entry in sViewsWithIds.
        this.email.setTag(null);
        this.emailSignInButton.setTag(null);
        this.loginPhone.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to set the text, the listener and the text watcher,
        // even before any model is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, so a pending 0x1 bit is dropped. That loses nothing, because
                // 0x2 alone passes both 0x3 checks in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending until executeBindings clears it, for example 0x1
            // right after setViewmodel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the only variable id this binding accepts. Any other id returns false and leaves
        // the model unchanged.
        if (9 == variableId) {
            setViewmodel((com.dorreno.android.ui.auth.AuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.dorreno.android.ui.auth.AuthViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // OR keeps a pending 0x2, so a model set before the first rebind yields 0x3 and gets
            // the full refresh.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 9 that setVariable accepts, telling property callbacks that the model
        // changed.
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
            // Reading and zeroing the flags under the lock means a model set during this pass is
            // flagged again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorreno.android.ui.auth.AuthViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelGetPhone = null;
        android.view.View.OnClickListener viewmodelOnPhoneLoginButtonClickAndroidViewViewOnClickListener = null;

        // Flags 0x1, 0x2 and 0x3 all pass. With a null model both locals stay null, so null text
        // goes to the field and the button's listener is cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                // The listener object is created once and reused. setValue returns it only for a
                // non-null model.
                if (viewmodel != null) {
                    // read viewmodel.getPhone()
                    viewmodelGetPhone = viewmodel.getPhone();

                            // viewmodel::onPhoneLoginButtonClick
                            viewmodelOnPhoneLoginButtonClickAndroidViewViewOnClickListener = (((mViewmodelOnPhoneLoginButtonClickAndroidViewViewOnClickListener == null) ? (mViewmodelOnPhoneLoginButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewmodelOnPhoneLoginButtonClickAndroidViewViewOnClickListener).setValue(viewmodel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewmodelGetPhone);
            this.emailSignInButton.setOnClickListener(viewmodelOnPhoneLoginButtonClickAndroidViewViewOnClickListener);
        }
        // Only a full refresh (bit 0x2) reinstalls the watcher. A plain model change (0x1) leaves
        // the watcher already in place.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.dorreno.android.ui.auth.AuthViewModel value;
        /**
         * Returns null for a null model, so the button gets no listener. Otherwise it returns this
         * same instance.
         */
        public OnClickListenerImpl setValue(com.dorreno.android.ui.auth.AuthViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model from the last setValue call.
            this.value.onPhoneLoginButtonClick(arg0);
        }
    }
}
