/*
 * Holds direct references to the fragment_files layout's root scroll view and five child views,
 * which the code sets up as an upload area, an empty-list message, a list, a reload control and an
 * image picker. inflate builds the tree and hands it to bind, which looks up each required child
 * by id in a fixed order. bind either returns a new holder or throws, naming the first id it could
 * not find.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorreno.android.R;

public final class FragmentFilesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout fileUploadContainer;

  @NonNull
  public final TextView noFilesMsg;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView reloadPage;

  @NonNull
  public final ImageView selectImage;

  /**
   * Private so instances come only from bind, after every view has been found.
   */
  private FragmentFilesBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout fileUploadContainer, @NonNull TextView noFilesMsg,
      @NonNull RecyclerView recyclerview, @NonNull TextView reloadPage,
      @NonNull ImageView selectImage) {
    this.rootView = rootView;
    this.fileUploadContainer = fileUploadContainer;
    this.noFilesMsg = noFilesMsg;
    this.recyclerview = recyclerview;
    this.reloadPage = reloadPage;
    this.selectImage = selectImage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root and
    // not the parent; it is then added by hand, and a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilesBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported if it is missing.
    int id;
    // Each lookup stores its id before searching, so after a break id names the view that was not
    // found; for example, if no_files_msg is absent, file_upload_container is found first and the
    // block exits with id set to R.id.no_files_msg.
    missingId: {
      id = R.id.file_upload_container;
      LinearLayout fileUploadContainer = (LinearLayout) rootView.findViewById(id);
      if (fileUploadContainer == null) {
        break missingId;
      }

      id = R.id.no_files_msg;
      TextView noFilesMsg = (TextView) rootView.findViewById(id);
      if (noFilesMsg == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.reload_page;
      TextView reloadPage = (TextView) rootView.findViewById(id);
      if (reloadPage == null) {
        break missingId;
      }

      id = R.id.selectImage;
      ImageView selectImage = (ImageView) rootView.findViewById(id);
      if (selectImage == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentFilesBinding((NestedScrollView) rootView, fileUploadContainer, noFilesMsg,
          recyclerview, reloadPage, selectImage);
    }
    // Converts the numeric id into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
