/*
 * Holds typed references to the add-vehicle modal's views: text inputs for license plate, colour,
 * make and model, four captions, a title, an asterisk text, and close and save buttons. inflate
 * builds the tree from the layout and passes it to bind. bind looks up each view by id in a fixed
 * order and returns a binding only when all twelve are present; otherwise it throws, naming the
 * first missing id.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorreno.android.R;

public final class AddVehicleModalBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText licensePlate;

  @NonNull
  public final TextView licensePlateCaption;

  @NonNull
  public final TextView vehicleAsteriskField;

  @NonNull
  public final Button vehicleCloseBtn;

  @NonNull
  public final EditText vehicleColor;

  @NonNull
  public final TextView vehicleColorCaption;

  @NonNull
  public final EditText vehicleMake;

  @NonNull
  public final TextView vehicleMakeCaption;

  @NonNull
  public final TextView vehicleModalTitle;

  @NonNull
  public final EditText vehicleModel;

  @NonNull
  public final TextView vehicleModelCaption;

  @NonNull
  public final Button vehicleSaveBtn;

  /**
   * Called only from bind once every lookup has found its view, so no argument is null.
   */
  private AddVehicleModalBinding(@NonNull LinearLayout rootView, @NonNull EditText licensePlate,
      @NonNull TextView licensePlateCaption, @NonNull TextView vehicleAsteriskField,
      @NonNull Button vehicleCloseBtn, @NonNull EditText vehicleColor,
      @NonNull TextView vehicleColorCaption, @NonNull EditText vehicleMake,
      @NonNull TextView vehicleMakeCaption, @NonNull TextView vehicleModalTitle,
      @NonNull EditText vehicleModel, @NonNull TextView vehicleModelCaption,
      @NonNull Button vehicleSaveBtn) {
    this.rootView = rootView;
    this.licensePlate = licensePlate;
    this.licensePlateCaption = licensePlateCaption;
    this.vehicleAsteriskField = vehicleAsteriskField;
    this.vehicleCloseBtn = vehicleCloseBtn;
    this.vehicleColor = vehicleColor;
    this.vehicleColorCaption = vehicleColorCaption;
    this.vehicleMake = vehicleMake;
    this.vehicleMakeCaption = vehicleMakeCaption;
    this.vehicleModalTitle = vehicleModalTitle;
    this.vehicleModel = vehicleModel;
    this.vehicleModelCaption = vehicleModelCaption;
    this.vehicleSaveBtn = vehicleSaveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddVehicleModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must place getRoot in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddVehicleModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; addView below attaches only on request, and
    // attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.add_vehicle_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddVehicleModalBinding bind(@NonNull View rootView) {
    // Each step stores its id here before the lookup, so after a failed lookup this variable names
    // the view that was not found.
    int id;
    // A break leaves this labelled block and skips the return. Lookups run in the listed order, so
    // when both the plate input and the save button are absent, only the plate input is reported.
    missingId: {
      id = R.id.license_plate;
      EditText licensePlate = rootView.findViewById(id);
      if (licensePlate == null) {
        break missingId;
      }

      id = R.id.license_plate_caption;
      TextView licensePlateCaption = rootView.findViewById(id);
      if (licensePlateCaption == null) {
        break missingId;
      }

      id = R.id.vehicle_asterisk_field;
      TextView vehicleAsteriskField = rootView.findViewById(id);
      if (vehicleAsteriskField == null) {
        break missingId;
      }

      id = R.id.vehicle_close_btn;
      Button vehicleCloseBtn = rootView.findViewById(id);
      if (vehicleCloseBtn == null) {
        break missingId;
      }

      id = R.id.vehicle_color;
      EditText vehicleColor = rootView.findViewById(id);
      if (vehicleColor == null) {
        break missingId;
      }

      id = R.id.vehicle_color_caption;
      TextView vehicleColorCaption = rootView.findViewById(id);
      if (vehicleColorCaption == null) {
        break missingId;
      }

      id = R.id.vehicle_make;
      EditText vehicleMake = rootView.findViewById(id);
      if (vehicleMake == null) {
        break missingId;
      }

      id = R.id.vehicle_make_caption;
      TextView vehicleMakeCaption = rootView.findViewById(id);
      if (vehicleMakeCaption == null) {
        break missingId;
      }

      id = R.id.vehicle_modal_title;
      TextView vehicleModalTitle = rootView.findViewById(id);
      if (vehicleModalTitle == null) {
        break missingId;
      }

      id = R.id.vehicle_model;
      EditText vehicleModel = rootView.findViewById(id);
      if (vehicleModel == null) {
        break missingId;
      }

      id = R.id.vehicle_model_caption;
      TextView vehicleModelCaption = rootView.findViewById(id);
      if (vehicleModelCaption == null) {
        break missingId;
      }

      id = R.id.vehicle_save_btn;
      Button vehicleSaveBtn = rootView.findViewById(id);
      if (vehicleSaveBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type throws
      // ClassCastException rather than the missing-view error.
      return new AddVehicleModalBinding((LinearLayout) rootView, licensePlate, licensePlateCaption,
          vehicleAsteriskField, vehicleCloseBtn, vehicleColor, vehicleColorCaption, vehicleMake,
          vehicleMakeCaption, vehicleModalTitle, vehicleModel, vehicleModelCaption, vehicleSaveBtn);
    }
    // getResourceName yields "package:type/entry", for example
    // "com.dorreno.android:id/vehicle_save_btn" when the save button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null guarantees that every returned binding holds all twelve
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
