/*
 * Wraps an inflated sorting_holder layout, keeping its LinearLayout root and four child views
 * found by ID. Both inflate overloads build the view tree and pass it to bind, which looks up each
 * child in turn and builds the holder only when all four are found.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorreno.android.R;

public final class SortingHolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout filterParent;

    @NonNull
    public final LinearLayout sortParent;

    @NonNull
    public final CheckBox todayCheck;

    @NonNull
    public final LinearLayout todayParent;

    private SortingHolderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout filterParent,
            @NonNull LinearLayout sortParent, @NonNull CheckBox todayCheck,
            @NonNull LinearLayout todayParent) {
        this.rootView = rootView;
        this.filterParent = filterParent;
        this.sortParent = sortParent;
        this.todayCheck = todayCheck;
        this.todayParent = todayParent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SortingHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout params apply and the view is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SortingHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching is done by addView below, so
        // attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.sorting_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SortingHolderBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id at the first missing view; if
        // sort_parent is absent, for example, id stays R.id.sort_parent and later views are never
        // checked.
        missingId: {
            id = R.id.filter_parent;
            LinearLayout filterParent = (LinearLayout) rootView.findViewById(id);
            if (filterParent == null) {
                break missingId;
            }
            id = R.id.sort_parent;
            LinearLayout sortParent = (LinearLayout) rootView.findViewById(id);
            if (sortParent == null) {
                break missingId;
            }
            id = R.id.today_check;
            CheckBox todayCheck = (CheckBox) rootView.findViewById(id);
            if (todayCheck == null) {
                break missingId;
            }
            id = R.id.today_parent;
            LinearLayout todayParent = (LinearLayout) rootView.findViewById(id);
            if (todayParent == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so binding a view of any other type throws
            // ClassCastException.
            return new SortingHolderBinding((LinearLayout) rootView, filterParent, sortParent, todayCheck, todayParent);
        }
        // Turns the numeric id into its resource name so the error names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
