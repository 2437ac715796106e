/*
 * Wraps an inflated tracking_status layout, keeping its LinearLayout root and its single TextView.
 * inflate builds the view tree, adds it to a parent if asked, and passes it to bind, which throws
 * if the TextView is absent.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorreno.android.R;

public final class TrackingStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView trackingStatusDisplay;

    private TrackingStatusBinding(@NonNull LinearLayout rootView,
            @NonNull TextView trackingStatusDisplay) {
        this.rootView = rootView;
        this.trackingStatusDisplay = trackingStatusDisplay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrackingStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrackingStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; with attachToParent true the root is added
        // by addView, which throws if parent is null.
        View root = inflater.inflate(R.layout.tracking_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrackingStatusBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump straight to the error path while id still
        // holds the ID that was searched.
        missingId: {
            id = R.id.tracking_status_display;
            TextView trackingStatusDisplay = (TextView) rootView.findViewById(id);
            if (trackingStatusDisplay == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a root of another type throws
            // ClassCastException.
            return new TrackingStatusBinding((LinearLayout) rootView, trackingStatusDisplay);
        }
        // The numeric id is resolved to its resource name so the exception message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
