package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.dorreno.android.R;

/**
 * A view binding class for the 'basic_form_fragment.xml' layout file.
 */
public final class BasicFormFragmentBinding implements ViewBinding {
  /**
   * Root view of the 'basic_form_fragment.xml' layout file.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Layout variable named 'button_holder' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final LinearLayout buttonHolder;

  /**
   * Layout variable named 'date_holder' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final LinearLayout dateHolder;

  /**
   * Layout variable named 'date_selector' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final LinearLayout dateSelector;

  /**
   * Layout variable named 'date_translation' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final TextView dateTranslation;

  /**
   * Layout variable named 'date_value' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final TextView dateValue;

  /**
   * Layout variable named 'delivery_area_holder' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final LinearLayout deliveryAreaHolder;

  /**
   * Layout variable named 'delivery_area_selector' is defined in the file 'basic_form_fragment.xml
   * '.
   */
  @NonNull
  public final LinearLayout deliveryAreaSelector;

  /**
   * Layout variable named 'delivery_area_translation' is defined in the file 'basic_form_fragment.
   * xml'.
   */
  @NonNull
  public final TextView deliveryAreaTranslation;

  /**
   * Layout variable named 'delivery_area_value' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final TextView deliveryAreaValue;

  /**
   * Layout variable named 'description_1_parent' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final LinearLayout description1Parent;

  /**
   * Layout variable named 'description_2_parent' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final LinearLayout description2Parent;

  /**
   * Layout variable named 'display_description_1' is defined in the file 'basic_form_fragment.xml
   * '.
   */
  @NonNull
  public final TextView displayDescription1;

  /**
   * Layout variable named 'display_description_2' is defined in the file 'basic_form_fragment.xml
   * '.
   */
  @NonNull
  public final TextView displayDescription2;

  /**
   * Layout variable named 'event_holder' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final LinearLayout eventHolder;

  /**
   * Layout variable named 'event_selector' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final LinearLayout eventSelector;

  /**
   * Layout variable named 'event_translation' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final TextView eventTranslation;

  /**
   * Layout variable named 'event_value' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final TextView eventValue;

  /**
   * Layout variable named 'get_time_selector' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final LinearLayout getTimeSelector;

  /**
   * Layout variable named 'get_time_value' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final TextView getTimeValue;

  /**
   * Layout variable named 'get_times_caption' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final TextView getTimesCaption;

  /**
   * Layout variable named 'get_times_holder' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final LinearLayout getTimesHolder;

  /**
   * Layout variable named 'multiple_checkins_name' is defined in the file 'basic_form_fragment.xml
   * '.
   */
  @NonNull
  public final TextView multipleCheckinsName;

  /**
   * Layout variable named 'multiple_checkins_number' is defined in the file 'basic_form_fragment.
   * xml'.
   */
  @NonNull
  public final EditText multipleCheckinsNumber;

  /**
   * Layout variable named 'multiple_checkins_parent' is defined in the file 'basic_form_fragment.
   * xml'.
   */
  @NonNull
  public final LinearLayout multipleCheckinsParent;

  /**
   * Layout variable named 'multiple_checkins_select' is defined in the file 'basic_form_fragment.
   * xml'.
   */
  @NonNull
  public final SwitchCompat multipleCheckinsSelect;

  /**
   * Layout variable named 'new_usertype_parent' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final LinearLayout newUsertypeParent;

  /**
   * Layout variable named 'next_btn' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final Button nextBtn;

  /**
   * Layout variable named 'phases_holder' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final LinearLayout phasesHolder;

  /**
   * Layout variable named 'phases_selector' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final LinearLayout phasesSelector;

  /**
   * Layout variable named 'phases_translation' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final TextView phasesTranslation;

  /**
   * Layout variable named 'phases_value' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final TextView phasesValue;

  /**
   * Layout variable named 'progress_bar' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Layout variable named 'reload_page' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final TextView reloadPage;

  /**
   * Layout variable named 'resource_holder' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final LinearLayout resourceHolder;

  /**
   * Layout variable named 'resource_selector' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final LinearLayout resourceSelector;

  /**
   * Layout variable named 'resource_translation' is defined in the file 'basic_form_fragment.xml
   * '.
   */
  @NonNull
  public final TextView resourceTranslation;

  /**
   * Layout variable named 'resource_value' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final TextView resourceValue;

  /**
   * Layout variable named 'root_layout' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * Layout variable named 'scroll_root' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final ScrollView scrollRoot;

  /**
   * Layout variable named 'tab_body_holder' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final LinearLayout tabBodyHolder;

  /**
   * Layout variable named 'tab_header_holder' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final MaterialCardView tabHeaderHolder;

  /**
   * Layout variable named 'tab_layout' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Layout variable named 'user_type_holder' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final LinearLayout userTypeHolder;

  /**
   * Layout variable named 'user_type_selector' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final LinearLayout userTypeSelector;

  /**
   * Layout variable named 'user_type_translation' is defined in the file 'basic_form_fragment.xml'
   * .
   */
  @NonNull
  public final TextView userTypeTranslation;

  /**
   * Layout variable named 'user_type_value' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final TextView userTypeValue;

  /**
   * Layout variable named 'vehicle_type_holder' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final LinearLayout vehicleTypeHolder;

  /**
   * Layout variable named 'vehicle_type_selector' is defined in the file 'basic_form_fragment.xml
   * '.
   */
  @NonNull
  public final LinearLayout vehicleTypeSelector;

  /**
   * Layout variable named 'vehicle_type_translation' is defined in the file 'basic_form_fragment.
   * xml'.
   */
  @NonNull
  public final TextView vehicleTypeTranslation;

  /**
   * Layout variable named 'vehicle_type_value' is defined in the file 'basic_form_fragment.xml'.
   */
  @NonNull
  public final TextView vehicleTypeValue;

  /**
   * Private, so instances come only from bind, which checks every view first. Each field is
   * therefore a non-null view from the same inflated tree.
   */
  private BasicFormFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout buttonHolder, @NonNull LinearLayout dateHolder,
      @NonNull LinearLayout dateSelector, @NonNull TextView dateTranslation,
      @NonNull TextView dateValue, @NonNull LinearLayout deliveryAreaHolder,
      @NonNull LinearLayout deliveryAreaSelector, @NonNull TextView deliveryAreaTranslation,
      @NonNull TextView deliveryAreaValue, @NonNull LinearLayout description1Parent,
      @NonNull LinearLayout description2Parent, @NonNull TextView displayDescription1,
      @NonNull TextView displayDescription2, @NonNull LinearLayout eventHolder,
      @NonNull LinearLayout eventSelector, @NonNull TextView eventTranslation,
      @NonNull TextView eventValue, @NonNull LinearLayout getTimeSelector,
      @NonNull TextView getTimeValue, @NonNull TextView getTimesCaption,
      @NonNull LinearLayout getTimesHolder, @NonNull TextView multipleCheckinsName,
      @NonNull EditText multipleCheckinsNumber, @NonNull LinearLayout multipleCheckinsParent,
      @NonNull SwitchCompat multipleCheckinsSelect, @NonNull LinearLayout newUsertypeParent,
      @NonNull Button nextBtn, @NonNull LinearLayout phasesHolder,
      @NonNull LinearLayout phasesSelector, @NonNull TextView phasesTranslation,
      @NonNull TextView phasesValue, @NonNull ProgressBar progressBar,
      @NonNull TextView reloadPage, @NonNull LinearLayout resourceHolder,
      @NonNull LinearLayout resourceSelector, @NonNull TextView resourceTranslation,
      @NonNull TextView resourceValue, @NonNull CoordinatorLayout rootLayout,
      @NonNull ScrollView scrollRoot, @NonNull LinearLayout tabBodyHolder,
      @NonNull MaterialCardView tabHeaderHolder, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout userTypeHolder, @NonNull LinearLayout userTypeSelector,
      @NonNull TextView userTypeTranslation, @NonNull TextView userTypeValue,
      @NonNull LinearLayout vehicleTypeHolder, @NonNull LinearLayout vehicleTypeSelector,
      @NonNull TextView vehicleTypeTranslation, @NonNull TextView vehicleTypeValue) {
    // Plain copies in declaration order. Many neighbouring parameters share a type (LinearLayout,
    // TextView), so swapping two arguments in bind's call would still compile and would silently
    // bind the wrong views.
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.dateHolder = dateHolder;
    this.dateSelector = dateSelector;
    this.dateTranslation = dateTranslation;
    this.dateValue = dateValue;
    this.deliveryAreaHolder = deliveryAreaHolder;
    this.deliveryAreaSelector = deliveryAreaSelector;
    this.deliveryAreaTranslation = deliveryAreaTranslation;
    this.deliveryAreaValue = deliveryAreaValue;
    this.description1Parent = description1Parent;
    this.description2Parent = description2Parent;
    this.displayDescription1 = displayDescription1;
    this.displayDescription2 = displayDescription2;
    this.eventHolder = eventHolder;
    this.eventSelector = eventSelector;
    this.eventTranslation = eventTranslation;
    this.eventValue = eventValue;
    this.getTimeSelector = getTimeSelector;
    this.getTimeValue = getTimeValue;
    this.getTimesCaption = getTimesCaption;
    this.getTimesHolder = getTimesHolder;
    this.multipleCheckinsName = multipleCheckinsName;
    this.multipleCheckinsNumber = multipleCheckinsNumber;
    this.multipleCheckinsParent = multipleCheckinsParent;
    this.multipleCheckinsSelect = multipleCheckinsSelect;
    this.newUsertypeParent = newUsertypeParent;
    this.nextBtn = nextBtn;
    this.phasesHolder = phasesHolder;
    this.phasesSelector = phasesSelector;
    this.phasesTranslation = phasesTranslation;
    this.phasesValue = phasesValue;
    this.progressBar = progressBar;
    this.reloadPage = reloadPage;
    this.resourceHolder = resourceHolder;
    this.resourceSelector = resourceSelector;
    this.resourceTranslation = resourceTranslation;
    this.resourceValue = resourceValue;
    this.rootLayout = rootLayout;
    this.scrollRoot = scrollRoot;
    this.tabBodyHolder = tabBodyHolder;
    this.tabHeaderHolder = tabHeaderHolder;
    this.tabLayout = tabLayout;
    this.userTypeHolder = userTypeHolder;
    this.userTypeSelector = userTypeSelector;
    this.userTypeTranslation = userTypeTranslation;
    this.userTypeValue = userTypeValue;
    this.vehicleTypeHolder = vehicleTypeHolder;
    this.vehicleTypeSelector = vehicleTypeSelector;
    this.vehicleTypeTranslation = vehicleTypeTranslation;
    this.vehicleTypeValue = vehicleTypeValue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The same CoordinatorLayout object that bind receives and also stores as rootLayout.
    return rootView;
  }

  @NonNull
  public static BasicFormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML have no container to
    // be resolved against. Use the three-argument form when the view will be placed in a known
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params. Attaching is left
    // to the step below, so that the value returned here is the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.basic_form_fragment, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView. The
    // nullable parent is only valid when attachToParent is false.
    if (attachToParent) {
      // addView with no params keeps the layout params the inflater generated from parent above.
      parent.addView(root);
    }
    // bind runs after attaching. If a required view is missing, root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout inflated from this layout. Otherwise the cast further
   * down throws ClassCastException, even after all earlier lookups have passed.
   */
  @NonNull
  public static BasicFormFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the exception below names
    // exactly the view that was absent.
    int id;
    // Any null lookup leaves this block. Only a complete set of views reaches the constructor, and
    // the first missing view in this order is the only one reported.
    missingId: {
      // findViewById searches rootView and all its descendants and returns the first match. A
      // duplicate ID elsewhere in the tree can bind a different view than intended without any
      // error.
      id = R.id.button_holder;
      LinearLayout buttonHolder = rootView.findViewById(R.id.button_holder);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.date_holder;
      LinearLayout dateHolder = rootView.findViewById(R.id.date_holder);
      if (dateHolder == null) {
        break missingId;
      }

      id = R.id.date_selector;
      LinearLayout dateSelector = rootView.findViewById(R.id.date_selector);
      if (dateSelector == null) {
        break missingId;
      }

      id = R.id.date_translation;
      TextView dateTranslation = rootView.findViewById(R.id.date_translation);
      if (dateTranslation == null) {
        break missingId;
      }

      id = R.id.date_value;
      TextView dateValue = rootView.findViewById(R.id.date_value);
      if (dateValue == null) {
        break missingId;
      }

      id = R.id.delivery_area_holder;
      LinearLayout deliveryAreaHolder = rootView.findViewById(R.id.delivery_area_holder);
      if (deliveryAreaHolder == null) {
        break missingId;
      }

      id = R.id.delivery_area_selector;
      LinearLayout deliveryAreaSelector = rootView.findViewById(R.id.delivery_area_selector);
      if (deliveryAreaSelector == null) {
        break missingId;
      }

      id = R.id.delivery_area_translation;
      TextView deliveryAreaTranslation = rootView.findViewById(R.id.delivery_area_translation);
      if (deliveryAreaTranslation == null) {
        break missingId;
      }

      id = R.id.delivery_area_value;
      TextView deliveryAreaValue = rootView.findViewById(R.id.delivery_area_value);
      if (deliveryAreaValue == null) {
        break missingId;
      }

      id = R.id.description_1_parent;
      LinearLayout description1Parent = rootView.findViewById(R.id.description_1_parent);
      if (description1Parent == null) {
        break missingId;
      }

      id = R.id.description_2_parent;
      LinearLayout description2Parent = rootView.findViewById(R.id.description_2_parent);
      if (description2Parent == null) {
        break missingId;
      }

      id = R.id.display_description_1;
      TextView displayDescription1 = rootView.findViewById(R.id.display_description_1);
      if (displayDescription1 == null) {
        break missingId;
      }

      id = R.id.display_description_2;
      TextView displayDescription2 = rootView.findViewById(R.id.display_description_2);
      if (displayDescription2 == null) {
        break missingId;
      }

      id = R.id.event_holder;
      LinearLayout eventHolder = rootView.findViewById(R.id.event_holder);
      if (eventHolder == null) {
        break missingId;
      }

      id = R.id.event_selector;
      LinearLayout eventSelector = rootView.findViewById(R.id.event_selector);
      if (eventSelector == null) {
        break missingId;
      }

      id = R.id.event_translation;
      TextView eventTranslation = rootView.findViewById(R.id.event_translation);
      if (eventTranslation == null) {
        break missingId;
      }

      id = R.id.event_value;
      TextView eventValue = rootView.findViewById(R.id.event_value);
      if (eventValue == null) {
        break missingId;
      }

      id = R.id.get_time_selector;
      LinearLayout getTimeSelector = rootView.findViewById(R.id.get_time_selector);
      if (getTimeSelector == null) {
        break missingId;
      }

      id = R.id.get_time_value;
      TextView getTimeValue = rootView.findViewById(R.id.get_time_value);
      if (getTimeValue == null) {
        break missingId;
      }

      id = R.id.get_times_caption;
      TextView getTimesCaption = rootView.findViewById(R.id.get_times_caption);
      if (getTimesCaption == null) {
        break missingId;
      }

      id = R.id.get_times_holder;
      LinearLayout getTimesHolder = rootView.findViewById(R.id.get_times_holder);
      if (getTimesHolder == null) {
        break missingId;
      }

      id = R.id.multiple_checkins_name;
      TextView multipleCheckinsName = rootView.findViewById(R.id.multiple_checkins_name);
      if (multipleCheckinsName == null) {
        break missingId;
      }

      // The generic findViewById is cast at the assignment. A view with this ID that is not an
      // EditText fails with ClassCastException, not with the missing-view NullPointerException.
      id = R.id.multiple_checkins_number;
      EditText multipleCheckinsNumber = rootView.findViewById(R.id.multiple_checkins_number);
      if (multipleCheckinsNumber == null) {
        break missingId;
      }

      id = R.id.multiple_checkins_parent;
      LinearLayout multipleCheckinsParent = rootView.findViewById(R.id.multiple_checkins_parent);
      if (multipleCheckinsParent == null) {
        break missingId;
      }

      id = R.id.multiple_checkins_select;
      // Must be the AppCompat SwitchCompat. A platform Switch under this ID fails the cast at this
      // assignment.
      SwitchCompat multipleCheckinsSelect = rootView.findViewById(R.id.multiple_checkins_select);
      if (multipleCheckinsSelect == null) {
        break missingId;
      }

      id = R.id.new_usertype_parent;
      LinearLayout newUsertypeParent = rootView.findViewById(R.id.new_usertype_parent);
      if (newUsertypeParent == null) {
        break missingId;
      }

      id = R.id.next_btn;
      // Same rule for each typed lookup: both the ID and the widget class in the XML must match,
      // or bind fails.
      Button nextBtn = rootView.findViewById(R.id.next_btn);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.phases_holder;
      LinearLayout phasesHolder = rootView.findViewById(R.id.phases_holder);
      if (phasesHolder == null) {
        break missingId;
      }

      id = R.id.phases_selector;
      LinearLayout phasesSelector = rootView.findViewById(R.id.phases_selector);
      if (phasesSelector == null) {
        break missingId;
      }

      id = R.id.phases_translation;
      TextView phasesTranslation = rootView.findViewById(R.id.phases_translation);
      if (phasesTranslation == null) {
        break missingId;
      }

      id = R.id.phases_value;
      TextView phasesValue = rootView.findViewById(R.id.phases_value);
      if (phasesValue == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reload_page;
      TextView reloadPage = rootView.findViewById(R.id.reload_page);
      if (reloadPage == null) {
        break missingId;
      }

      id = R.id.resource_holder;
      LinearLayout resourceHolder = rootView.findViewById(R.id.resource_holder);
      if (resourceHolder == null) {
        break missingId;
      }

      id = R.id.resource_selector;
      LinearLayout resourceSelector = rootView.findViewById(R.id.resource_selector);
      if (resourceSelector == null) {
        break missingId;
      }

      id = R.id.resource_translation;
      TextView resourceTranslation = rootView.findViewById(R.id.resource_translation);
      if (resourceTranslation == null) {
        break missingId;
      }

      id = R.id.resource_value;
      TextView resourceValue = rootView.findViewById(R.id.resource_value);
      if (resourceValue == null) {
        break missingId;
      }

      // root_layout is the ID of the root itself, so it is taken by casting rather than searched
      // for, and it cannot be null. rootLayout and rootView are the same object. id is not updated
      // here, so a wrong root type surfaces as ClassCastException with no ID named.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      // The lookups resume after the root cast. A scroll_root inside the tree is still required
      // even though the root itself is a CoordinatorLayout.
      id = R.id.scroll_root;
      ScrollView scrollRoot = rootView.findViewById(R.id.scroll_root);
      if (scrollRoot == null) {
        break missingId;
      }

      id = R.id.tab_body_holder;
      LinearLayout tabBodyHolder = rootView.findViewById(R.id.tab_body_holder);
      if (tabBodyHolder == null) {
        break missingId;
      }

      id = R.id.tab_header_holder;
      MaterialCardView tabHeaderHolder = rootView.findViewById(R.id.tab_header_holder);
      if (tabHeaderHolder == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.user_type_holder;
      LinearLayout userTypeHolder = rootView.findViewById(R.id.user_type_holder);
      if (userTypeHolder == null) {
        break missingId;
      }

      id = R.id.user_type_selector;
      LinearLayout userTypeSelector = rootView.findViewById(R.id.user_type_selector);
      if (userTypeSelector == null) {
        break missingId;
      }

      id = R.id.user_type_translation;
      TextView userTypeTranslation = rootView.findViewById(R.id.user_type_translation);
      if (userTypeTranslation == null) {
        break missingId;
      }

      id = R.id.user_type_value;
      TextView userTypeValue = rootView.findViewById(R.id.user_type_value);
      if (userTypeValue == null) {
        break missingId;
      }

      id = R.id.vehicle_type_holder;
      LinearLayout vehicleTypeHolder = rootView.findViewById(R.id.vehicle_type_holder);
      if (vehicleTypeHolder == null) {
        break missingId;
      }

      id = R.id.vehicle_type_selector;
      LinearLayout vehicleTypeSelector = rootView.findViewById(R.id.vehicle_type_selector);
      if (vehicleTypeSelector == null) {
        break missingId;
      }

      id = R.id.vehicle_type_translation;
      TextView vehicleTypeTranslation = rootView.findViewById(R.id.vehicle_type_translation);
      if (vehicleTypeTranslation == null) {
        break missingId;
      }

      id = R.id.vehicle_type_value;
      TextView vehicleTypeValue = rootView.findViewById(R.id.vehicle_type_value);
      if (vehicleTypeValue == null) {
        break missingId;
      }

      // The arguments follow field order: rootView first, then rootLayout in its alphabetical
      // slot. Both are the same view, cast a second time.
      return new BasicFormFragmentBinding((CoordinatorLayout) rootView, buttonHolder, dateHolder,
          dateSelector, dateTranslation, dateValue, deliveryAreaHolder, deliveryAreaSelector,
          deliveryAreaTranslation, deliveryAreaValue, description1Parent, description2Parent,
          displayDescription1, displayDescription2, eventHolder, eventSelector, eventTranslation,
          eventValue, getTimeSelector, getTimeValue, getTimesCaption, getTimesHolder,
          multipleCheckinsName, multipleCheckinsNumber, multipleCheckinsParent,
          multipleCheckinsSelect, newUsertypeParent, nextBtn, phasesHolder, phasesSelector,
          phasesTranslation, phasesValue, progressBar, reloadPage, resourceHolder, resourceSelector,
          resourceTranslation, resourceValue, rootLayout, scrollRoot, tabBodyHolder, tabHeaderHolder,
          tabLayout, userTypeHolder, userTypeSelector, userTypeTranslation, userTypeValue,
          vehicleTypeHolder, vehicleTypeSelector, vehicleTypeTranslation, vehicleTypeValue);
    }
    // Reached only through a break, so id holds the lookup that failed. getResourceName returns
    // the full package:type/entry form, for example "com.dorreno.android:id/next_btn".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that wants to tolerate an incomplete layout must
    // catch that type around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
