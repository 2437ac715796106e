/*
 * Concrete binding for item_booking: mapBindings walks the inflated tree into a 25-slot array, and
 * the constructor hands chosen slots to the parent as typed views. One dirty-flag word guarded by
 * synchronized(this) records pending work; invalidateAll sets it and requests a rebind, and
 * executeBindings clears it. No view is written from the Booking, because setBooking only stores
 * the reference and executeBindings only resets the flags.
 */
package com.dorreno.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemBookingBindingImpl extends ItemBookingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 1 to 24 come from this table,
     * while slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296608, 1);
        sViewsWithIds.put(2131296609, 2);
        sViewsWithIds.put(2131296617, 3);
        sViewsWithIds.put(2131296616, 4);
        sViewsWithIds.put(2131296816, 5);
        sViewsWithIds.put(2131296610, 6);
        sViewsWithIds.put(2131296611, 7);
        sViewsWithIds.put(2131296815, 8);
        sViewsWithIds.put(2131296619, 9);
        sViewsWithIds.put(2131296618, 10);
        sViewsWithIds.put(2131296898, 11);
        sViewsWithIds.put(2131296612, 12);
        sViewsWithIds.put(2131296613, 13);
        sViewsWithIds.put(2131296897, 14);
        sViewsWithIds.put(2131296621, 15);
        sViewsWithIds.put(2131296620, 16);
        sViewsWithIds.put(2131296577, 17);
        sViewsWithIds.put(2131296614, 18);
        sViewsWithIds.put(2131296615, 19);
        sViewsWithIds.put(2131296576, 20);
        sViewsWithIds.put(2131296623, 21);
        sViewsWithIds.put(2131296622, 22);
        sViewsWithIds.put(2131296560, 23);
        sViewsWithIds.put(2131296855, 24);
    }

    public ItemBookingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the slot count: the root in slot 0 plus the 24 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ItemBookingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order, so each cast must stay paired with its parameter;
        // for example itemB1Icon takes bindings[4] while itemB1Text takes bindings[3]. Passing 0
        // local fields means no observable objects are tracked, matching onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[24]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Replaces the root view's tag with an empty string before setRootTag links this binding
        // to root.
        this.bookingContainer.setTag("");
        setRootTag(root);
        // Marks the binding dirty so a rebind pass is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value of mDirtyFlags is
                // replaced by 0x2L once the constructor calls this.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted and routed to setBooking; any other id returns false. A
        // non-null value that is not a Booking makes the cast throw ClassCastException.
        if (2 == variableId) {
            setBooking((com.dorreno.android.data.db.entities.Booking) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBooking(@Nullable com.dorreno.android.data.db.entities.Booking Booking) {
         // Stores the value only: no dirty flag, property notification or rebind follows.
         this.mBooking = Booking;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags under the same lock as invalidateAll; nothing else happens in the
            // pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
