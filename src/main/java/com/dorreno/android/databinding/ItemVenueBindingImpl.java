/*
 * Binds a Venue to a list item by writing the Venue's name into the caption. setVenue and
 * invalidateAll record what changed as bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock and updates the caption when either bit is present.
 * mapBindings must fill the three view slots before the superclass constructor gets them.
 */
package com.dorreno.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorreno.android.R;

public class ItemVenueBindingImpl extends ItemVenueBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is the icon, located by its id since it carries no binding expression. Slots 0
        // and 1 are the container and the caption.
        sViewsWithIds.put(R.id.icon, 2);
    }

    public ItemVenueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemVenueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.caption.setTag(null);
        // The views were already found by tag, so their tags are reset here; the container's
        // becomes an empty string.
        this.venueContainer.setTag("");
        setRootTag(root);
        // Guarantees a first pass that sets the caption even if no venue is ever given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces the all-ones starting value with just the full-refresh bit
                // 0x2.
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
        // 8 is the binding id of the venue variable
        if (8 == variableId) {
            setVenue((com.dorreno.android.data.db.entities.Venue) variable);
        }
        else {
            // Ids other than 8 are rejected with false and nothing changes.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVenue(@Nullable com.dorreno.android.data.db.entities.Venue Venue) {
        this.mVenue = Venue;
        synchronized(this) {
            // Bit 0x1 marks a new venue. The field is assigned outside the lock, before the bit is
            // set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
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
            // Snapshot and reset happen under one lock, so a setVenue during this pass sets a new
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String venuename = null;
        com.dorreno.android.data.db.entities.Venue venue = mVenue;

        // Bit 0x1 (new venue) or bit 0x2 (full refresh) passes the mask. A venue set before the
        // first pass gives 0x3 & 0x3 = 0x3.
        if ((dirtyFlags & 0x3L) != 0) {
                if (venue != null) {
                    // read Venue.name
                    venuename = venue.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When venue is null, venuename stays null and the caption shows no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, venuename);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): venue
        flag 1 (0x2L): null
    flag mapping end*/
}
