/*
 * Fills the three section labels of activity_filter from a Dictionary. Setting the translation
 * sets a dirty bit and requests a rebind; executeBindings later takes and clears the bits under
 * the lock and writes the labels when either bit is set. The constructor sets the null bit, so the
 * first pass runs even before any translation is set.
 */
package com.dorreno.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds activity_filter: slots 1 to 3 show the terminology of the event, delivery area and
 * resource sections.
 */
public class ActivityFilterBindingImpl extends ActivityFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root and the three tagged labels; no view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clearing the tags the layout used for mapping leaves the views with no binding tag;
        // setRootTag then puts this binding on the root.
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x2 alone already makes executeBindings refresh the
                // labels.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 6 is the binding id of the translation variable
        if (6 == variableId) {
            setTranslation((com.dorreno.android.data.db.entities.Dictionary) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTranslation(@Nullable com.dorreno.android.data.db.entities.Dictionary Translation) {
        this.mTranslation = Translation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dictionary is not observable, so no field of it is watched and a change inside it never
        // reaches the labels.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setTranslation during this pass
            // sets a bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all three labels come from the same Dictionary.
        com.dorreno.android.data.db.entities.Dictionary translation = mTranslation;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null terminology clears the three labels.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, translation != null ? translation.getLI_event() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, translation != null ? translation.getBO_zone() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, translation != null ? translation.getBO_resource() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): translation
        flag 1 (0x2L): null
    flag mapping end*/
}
