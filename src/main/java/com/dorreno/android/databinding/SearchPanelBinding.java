/*
 * Wraps the search_panel layout, a LinearLayout root containing a filter EditText. bind finds the
 * EditText by id and reuses the root itself as searchHeaderParent, so one lookup decides whether
 * binding succeeds. inflate builds the layout, optionally adds it to a parent, and delegates to
 * bind.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorreno.android.R;

public final class SearchPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText filterSearch;

  /**
   * searchHeaderParent refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout searchHeaderParent;

  private SearchPanelBinding(@NonNull LinearLayout rootView, @NonNull EditText filterSearch,
      @NonNull LinearLayout searchHeaderParent) {
    this.rootView = rootView;
    this.filterSearch = filterSearch;
    this.searchHeaderParent = searchHeaderParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that root is the panel and not the parent. Attaching
    // happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.search_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.filter_search;
      EditText filterSearch = rootView.findViewById(id);
      if (filterSearch == null) {
        // This is the only lookup, so any failure names filter_search.
        break missingId;
      }

      // No lookup is made because the root is reused, but the cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout searchHeaderParent = (LinearLayout) rootView;

      return new SearchPanelBinding((LinearLayout) rootView, filterSearch, searchHeaderParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
