/*
 * Binds a Region to a list item by putting the Region's getRegion() text into the caption. Changes
 * are recorded as bits in mDirtyFlags by setRegion or invalidateAll, and each records its bit and
 * requests a rebind. executeBindings then snapshots and clears the bits under the lock and
 * rewrites the caption whenever either bit was set. Views are located by mapBindings before the
 * superclass receives them.
 */
package com.dorreno.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorreno.android.R;

public class ItemRegionBindingImpl extends ItemRegionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The icon sits in slot 2 and is found by id because it has no binding expression. The
        // container and caption fill slots 0 and 1.
        sViewsWithIds.put(R.id.icon, 2);
    }

    public ItemRegionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRegionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed, so no observable field is tracked and onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.caption.setTag(null);
        // The bound views were found by tag during mapBindings. Their tags are now reset, with the
        // container's set to an empty string.
        this.regionContainer.setTag("");
        setRootTag(root);
        // Schedules an initial pass so the caption is set even without a region.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 instead of OR-ing it clears the all-ones initial value and leaves
                // only the full-refresh bit.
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
        // 5 is the binding id of the region variable
        if (5 == variableId) {
            setRegion((com.dorreno.android.data.db.entities.Region) variable);
        }
        else {
            // Any id other than 5 is refused with false, and nothing is stored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRegion(@Nullable com.dorreno.android.data.db.entities.Region Region) {
        this.mRegion = Region;
        synchronized(this) {
            // Bit 0x1 means the region changed. notifyPropertyChanged then tells listeners of
            // property 5 before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
            // Reading and zeroing in one locked step keeps a concurrent setRegion from being lost,
            // because its bit survives into the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String regionregion = null;
        com.dorreno.android.data.db.entities.Region region = mRegion;

        // Either bit triggers the update. For example, after setRegion on an already bound item
        // the flags are 0x1, and 0x1 & 0x3 = 0x1.
        if ((dirtyFlags & 0x3L) != 0) {
                if (region != null) {
                    // read Region.region
                    regionregion = region.getRegion();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null region leaves regionregion null, so the caption is cleared.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, regionregion);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): region
        flag 1 (0x2L): null
    flag mapping end*/
}
