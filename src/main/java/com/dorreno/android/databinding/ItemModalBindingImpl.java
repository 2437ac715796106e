/*
 * Binds a Modal to a list item by writing the Modal's name into the caption text. setModal and
 * invalidateAll mark what changed as bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the object's lock, and it updates the caption only when
 * a relevant bit is set. The private constructor needs the view slots that mapBindings fills, so
 * mapBindings runs before any view reaches the superclass.
 */
package com.dorreno.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorreno.android.R;

public class ItemModalBindingImpl extends ItemModalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 holds the radio button, which is found by its id rather than by a binding tag.
        // Slots 0 and 1 come from the layout's binding tags, which gives mapBindings three slots
        // in all.
        sViewsWithIds.put(R.id.radio_select, 2);
    }

    public ItemModalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemModalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RadioButton) bindings[2]
            );
        // mapBindings has already found these views by their tags, so those lookup tags are reset
        // here.
        this.caption.setTag(null);
        this.modalContainer.setTag("");
        setRootTag(root);
        // Forces a first pass so the caption gets a value even if setModal is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: bit 0x2 is the full-refresh flag, and the
                // assignment also discards the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the binding id of the modal variable
        if (4 == variableId) {
            setModal((com.dorreno.android.data.db.entities.Modal) variable);
        }
        else {
            // Unknown ids return false, so the caller learns that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModal(@Nullable com.dorreno.android.data.db.entities.Modal Modal) {
        this.mModal = Modal;
        synchronized(this) {
            // Bit 0x1 marks the modal as changed. The field is written before the lock is taken,
            // and executeBindings reads it after taking the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together under the lock means a setModal that arrives
            // during this pass sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String modalname = null;
        com.dorreno.android.data.db.entities.Modal modal = mModal;

        // The mask 0x3 accepts a new modal (0x1) or a full refresh (0x2). Right after construction
        // the flags are 0x2, and 0x2 & 0x3 = 0x2, so the caption is written.
        if ((dirtyFlags & 0x3L) != 0) {
                if (modal != null) {
                    // read Modal.name
                    modalname = modal.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // If modal is null, modalname stays null and the caption is given no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, modalname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): modal
        flag 1 (0x2L): null
    flag mapping end*/
}
