/*
 * Concrete binding for item_checkins: mapBindings gathers 17 views into an array indexed by the id
 * table, and the constructor passes each typed slot to the parent. A dirty-flag word under
 * synchronized(this) tracks pending work; invalidateAll sets it and asks for a rebind, and
 * executeBindings only clears it. setItems only stores the value, so no view content is set from
 * MultipleCheckinItems.
 */
package com.dorreno.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorreno.android.R;

public class ItemCheckinsBindingImpl extends ItemCheckinsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids, some given as R.id constants and some as plain numbers; values are slots
     * 1 to 16 in the bindings array, slot 0 being the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.checkins_number, 1);
        sViewsWithIds.put(R.id.checkin_value, 2);
        sViewsWithIds.put(R.id.checkins_status, 3);
        sViewsWithIds.put(R.id.checkout_row, 4);
        sViewsWithIds.put(R.id.checkout_value, 5);
        sViewsWithIds.put(2131296437, 6);
        sViewsWithIds.put(2131296434, 7);
        sViewsWithIds.put(R.id.checkins_num_files, 8);
        sViewsWithIds.put(R.id.downloadIconHolder, 9);
        sViewsWithIds.put(R.id.parent_table, 10);
        sViewsWithIds.put(2131296405, 11);
        sViewsWithIds.put(2131296406, 12);
        sViewsWithIds.put(2131296410, 13);
        sViewsWithIds.put(R.id.btn_upload_file, 14);
        sViewsWithIds.put(R.id.btn_delete, 15);
        sViewsWithIds.put(2131296414, 16);
    }

    public ItemCheckinsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root plus the 16 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemCheckinsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must line up with the parent's parameter list; for example btnCheckIn takes
        // slot 11 and picturePreview takes slot 0, the root. Zero local fields means nothing is
        // observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[3]
            , (android.widget.TableRow) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TableLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Blanks the root view's tag before setRootTag ties this binding to root.
        this.picturePreview.setTag("");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value, leaving only 0x2L pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the only one accepted and goes to setItems; other ids return false, and
        // a non-null value of the wrong type makes the cast throw.
        if (3 == variableId) {
            setItems((com.dorreno.android.data.db.entities.MultipleCheckinItems) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItems(@Nullable com.dorreno.android.data.db.entities.MultipleCheckinItems Items) {
         // Stores the reference only; it neither sets a flag nor requests a rebind.
         this.mItems = Items;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is all this pass does, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
