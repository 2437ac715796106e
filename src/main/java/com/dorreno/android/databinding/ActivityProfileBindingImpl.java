/*
 * Binds a User to the profile screen's text views through the data binding runtime. setUser or
 * invalidateAll sets bits in mDirtyFlags under the instance lock and asks for a rebind.
 * executeBindings later takes and clears those bits and, when either bit is set, reads the user's
 * names, email, mobile and company and writes them into the text views. The constructor receives
 * every view from mapBindings in a nine-slot array, passes some to the superclass and keeps the
 * rest, then marks everything dirty so the first pass fills the views.
 */
package com.dorreno.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorreno.android.R;

public class ActivityProfileBindingImpl extends ActivityProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and given fixed slots 6
        // to 8 in the bindings array; the lower slots, 0 to 5, are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_cover_image, 6);
        sViewsWithIds.put(R.id.user_profile_photo, 7);
        sViewsWithIds.put(R.id.profile_layout, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.TextView userProfileEmail;
    @NonNull
    private final android.widget.TextView userProfileMobile;
    @NonNull
    private final android.widget.TextView userProfileCompany;

    public ActivityProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 9 must cover the highest slot used, which is 8 from the static map; the
        // private constructor then reads each slot by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these five views must match the superclass constructor's parameters, since
        // each is passed by position from a fixed slot.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the root ScrollView, and slots 3 to 5 are the email, mobile and company views,
        // which are held only in this class.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.userProfileEmail = (android.widget.TextView) bindings[3];
        this.userProfileEmail.setTag(null);
        this.userProfileMobile = (android.widget.TextView) bindings[4];
        this.userProfileMobile.setTag(null);
        this.userProfileCompany = (android.widget.TextView) bindings[5];
        this.userProfileCompany.setTag(null);
        this.userProfileName.setTag(null);
        this.userProfileShortBio.setTag(null);
        setRootTag(root);
        // Runs last so that every field above is assigned before a rebind can read it; the first
        // executeBindings pass then fills all views even if setUser is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones starting value with just
                // flag 1; 0x2 & 0x3 is non-zero, so the next executeBindings recomputes every
                // text.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the same variable id that setUser reports through notifyPropertyChanged; any other
        // id leaves state untouched and returns false, so the caller knows the variable was not
        // handled.
        if (7 == variableId) {
            setUser((com.dorreno.android.data.db.entities.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.dorreno.android.data.db.entities.User User) {
        // Stored before the dirty bit is raised, so the pass that handles the bit reads this user.
        this.mUser = User;
        synchronized(this) {
            // ORs in flag 0, so a pending flag 1 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change inside a User object never triggers a
        // rebind on its own; setUser must be called again to refresh the views.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setUser that lands during this pass sets
            // a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userNullableLastNameGetResourcesGetStringRStringSpaceUserNullableFirstName = null;
        // Read once, so the whole pass works from a single user reference.
        com.dorreno.android.data.db.entities.User user = mUser;
        java.lang.String userFirstName = null;
        java.lang.String userCompany = null;
        java.lang.String userLastName = null;
        java.lang.String userEmail = null;
        java.lang.String userMobile = null;

        // Both flags fall under the mask 0x3, so either a new user or a full invalidation
        // recomputes every value. With a null user every string stays null and each view is
        // cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (user != null) {
                    // read user.firstName
                    userFirstName = user.getFirstName();
                    // read user.company
                    userCompany = user.getCompany();
                    // read user.lastName
                    userLastName = user.getLastName();
                    // read user.email
                    userEmail = user.getEmail();
                    // read user.mobile
                    userMobile = user.getMobile();
                }


                // read (user.firstName) != null ? (user.firstName) + (userProfileName.getResources().getString(R.string.space)) : null
                userNullableLastNameGetResourcesGetStringRStringSpaceUserNullableFirstName = ((userFirstName) != null) ? (userFirstName.concat(userProfileName.getResources().getString(R.string.space))) : null;


                // read ((user.firstName) != null ? (user.firstName) + (userProfileName.getResources().getString(R.string.space)) : null) + (user.lastName)
                if (userNullableLastNameGetResourcesGetStringRStringSpaceUserNullableFirstName != null && userLastName != null) {
                    // Builds the full name from the first name, the R.string.space text and the
                    // last name. For first "Ann" and last "Lee" the result is "Ann" + space text +
                    // "Lee". A null first name leaves the whole name null, whatever the last name
                    // is; a null last name leaves the first name alone.
                    userNullableLastNameGetResourcesGetStringRStringSpaceUserNullableFirstName = userNullableLastNameGetResourcesGetStringRStringSpaceUserNullableFirstName.concat(userLastName);
                }
        }
        // Uses the same mask as the block above, so the views are written exactly when their
        // values were just recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userProfileEmail, userEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userProfileMobile, userMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userProfileCompany, userCompany);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userProfileName, userNullableLastNameGetResourcesGetStringRStringSpaceUserNullableFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userProfileShortBio, userCompany);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
