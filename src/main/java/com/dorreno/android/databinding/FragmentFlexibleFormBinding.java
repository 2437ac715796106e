/*
 * Holds typed, ready-made references to the views of the fragment_flexible_form layout, so callers
 * reach each view through a field instead of looking it up again. Callers get an instance from
 * either inflate overload, which inflates the layout and hands its root to bind, or by calling
 * bind on a root they inflated themselves. bind looks up each id in turn, stops at the first view
 * it cannot find and throws a NullPointerException that names that id. Otherwise it passes every
 * view to the private constructor, so each field of a returned binding is non-null. The root must
 * be a CoordinatorLayout, which getRoot returns and rootLayout also holds.
 */
package com.dorreno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

import com.dorreno.android.R;

public final class FragmentFlexibleFormBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; bind passes the same cast root view as
   * rootLayout, so both fields always hold one object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field is final and set once by the constructor from the view that bind found
   * under the id whose snake-case name matches the field, for example add_driver_selector for this
   * one, so a field never changes for the life of the binding.
   */
  @NonNull
  public final LinearLayout addDriverSelector;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final TextView companyCaption;

  @NonNull
  public final LinearLayout companyDelHolder;

  @NonNull
  public final EditText companyDelName;

  @NonNull
  public final TextView companyDelNameTranslation;

  @NonNull
  public final LinearLayout companyHolder;

  @NonNull
  public final EditText companyName;

  @NonNull
  public final TextView contactCaption;

  @NonNull
  public final LinearLayout contactHolder;

  @NonNull
  public final EditText contactName;

  @NonNull
  public final TextView deliveringCompanyCaption;

  @NonNull
  public final LinearLayout deliveringCompanyHolder;

  @NonNull
  public final TextView driverCaption;

  @NonNull
  public final LinearLayout driverHolder;

  @NonNull
  public final LinearLayout driverSelector;

  @NonNull
  public final CheckBox driverUnknownCheck;

  @NonNull
  public final LinearLayout driverUnknownParent;

  @NonNull
  public final TextView driverUnknownTranslation;

  @NonNull
  public final TextView driverValue;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView emailCaption;

  @NonNull
  public final EditText emailDel;

  @NonNull
  public final LinearLayout emailDelHolder;

  @NonNull
  public final TextView emailDelTranslation;

  @NonNull
  public final LinearLayout emailHolder;

  @NonNull
  public final LinearLayout eventHolder;

  @NonNull
  public final LinearLayout flexibleFormParent;

  @NonNull
  public final LinearLayout journeyHolder;

  @NonNull
  public final TextView journeyTranslations;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView phoneCaption;

  @NonNull
  public final LinearLayout phoneHolder;

  @NonNull
  public final TextView plateCaption;

  @NonNull
  public final LinearLayout plateHolder;

  @NonNull
  public final EditText plateName;

  @NonNull
  public final EditText postcodeName;

  @NonNull
  public final TextView postcodeTranslations;

  @NonNull
  public final LinearLayout procoreHolder;

  @NonNull
  public final LinearLayout procoreSelector;

  @NonNull
  public final TextView procoreTranslations;

  @NonNull
  public final TextView procoreValue;

  /**
   * Like every field here, its declared class must match what the layout declares under the id,
   * because bind assigns the result of findViewById to a variable of this type.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout recipientCompanySection;

  /**
   * Unlike the other fields, this one is not found by id; bind casts the root view itself, so it
   * is the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * Found by id like the other views, so it is a descendant of the root or the root itself, not a
   * second root.
   */
  @NonNull
  public final ScrollView scrollRoot;

  @NonNull
  public final TextView selectDriverCaption;

  @NonNull
  public final TextView selectDriverValue;

  @NonNull
  public final TextView standDetailsCaption;

  @NonNull
  public final LinearLayout standDetailsHolder;

  @NonNull
  public final EditText standName;

  @NonNull
  public final TextView standNameTranslation;

  @NonNull
  public final EditText standNumber;

  @NonNull
  public final LinearLayout standNumberHolder;

  @NonNull
  public final TextView standNumberTranslation;

  @NonNull
  public final TextView subcontractorCaption;

  @NonNull
  public final LinearLayout subcontractorSelector;

  @NonNull
  public final TextView subcontractorValue;

  @NonNull
  public final Button submitBtn;

  /**
   * SwitchCompat comes from AppCompat, so the layout must declare that class or a subclass under
   * use_my_details, or bind fails with a ClassCastException.
   */
  @NonNull
  public final SwitchCompat useMyDetails;

  @NonNull
  public final SwitchCompat useMyDetailsDeliver;

  @NonNull
  public final TextView vehicleInfoCaption;

  @NonNull
  public final LinearLayout vehicleInfoHolder;

  @NonNull
  public final LinearLayout vehicleInfoSelector;

  @NonNull
  public final TextView vehicleInfoValue;

  @NonNull
  public final LinearLayout vehicleSelector;

  @NonNull
  public final TextView vehicleSelectorCaption;

  @NonNull
  public final TextView vehicleValue;

  /**
   * Private, so bind is the only path to an instance and every argument has already been
   * null-checked there. Many neighbouring parameters share a type, so a swapped pair in the call
   * from bind would still compile and silently bind the wrong views; the argument order there must
   * match this list exactly.
   */
  private FragmentFlexibleFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout addDriverSelector, @NonNull Button backBtn,
      @NonNull TextView companyCaption, @NonNull LinearLayout companyDelHolder,
      @NonNull EditText companyDelName, @NonNull TextView companyDelNameTranslation,
      @NonNull LinearLayout companyHolder, @NonNull EditText companyName,
      @NonNull TextView contactCaption, @NonNull LinearLayout contactHolder,
      @NonNull EditText contactName, @NonNull TextView deliveringCompanyCaption,
      @NonNull LinearLayout deliveringCompanyHolder, @NonNull TextView driverCaption,
      @NonNull LinearLayout driverHolder, @NonNull LinearLayout driverSelector,
      @NonNull CheckBox driverUnknownCheck, @NonNull LinearLayout driverUnknownParent,
      @NonNull TextView driverUnknownTranslation, @NonNull TextView driverValue,
      @NonNull EditText email, @NonNull TextView emailCaption, @NonNull EditText emailDel,
      @NonNull LinearLayout emailDelHolder, @NonNull TextView emailDelTranslation,
      @NonNull LinearLayout emailHolder, @NonNull LinearLayout eventHolder,
      @NonNull LinearLayout flexibleFormParent, @NonNull LinearLayout journeyHolder,
      @NonNull TextView journeyTranslations, @NonNull EditText phone,
      @NonNull TextView phoneCaption, @NonNull LinearLayout phoneHolder,
      @NonNull TextView plateCaption, @NonNull LinearLayout plateHolder,
      @NonNull EditText plateName, @NonNull EditText postcodeName,
      @NonNull TextView postcodeTranslations, @NonNull LinearLayout procoreHolder,
      @NonNull LinearLayout procoreSelector, @NonNull TextView procoreTranslations,
      @NonNull TextView procoreValue, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout recipientCompanySection, @NonNull CoordinatorLayout rootLayout,
      @NonNull ScrollView scrollRoot, @NonNull TextView selectDriverCaption,
      @NonNull TextView selectDriverValue, @NonNull TextView standDetailsCaption,
      @NonNull LinearLayout standDetailsHolder, @NonNull EditText standName,
      @NonNull TextView standNameTranslation, @NonNull EditText standNumber,
      @NonNull LinearLayout standNumberHolder, @NonNull TextView standNumberTranslation,
      @NonNull TextView subcontractorCaption, @NonNull LinearLayout subcontractorSelector,
      @NonNull TextView subcontractorValue, @NonNull Button submitBtn,
      @NonNull SwitchCompat useMyDetails, @NonNull SwitchCompat useMyDetailsDeliver,
      @NonNull TextView vehicleInfoCaption, @NonNull LinearLayout vehicleInfoHolder,
      @NonNull LinearLayout vehicleInfoSelector, @NonNull TextView vehicleInfoValue,
      @NonNull LinearLayout vehicleSelector, @NonNull TextView vehicleSelectorCaption,
      @NonNull TextView vehicleValue) {
    this.rootView = rootView;
    this.addDriverSelector = addDriverSelector;
    this.backBtn = backBtn;
    this.companyCaption = companyCaption;
    this.companyDelHolder = companyDelHolder;
    this.companyDelName = companyDelName;
    this.companyDelNameTranslation = companyDelNameTranslation;
    this.companyHolder = companyHolder;
    this.companyName = companyName;
    this.contactCaption = contactCaption;
    this.contactHolder = contactHolder;
    this.contactName = contactName;
    this.deliveringCompanyCaption = deliveringCompanyCaption;
    this.deliveringCompanyHolder = deliveringCompanyHolder;
    this.driverCaption = driverCaption;
    this.driverHolder = driverHolder;
    this.driverSelector = driverSelector;
    this.driverUnknownCheck = driverUnknownCheck;
    this.driverUnknownParent = driverUnknownParent;
    this.driverUnknownTranslation = driverUnknownTranslation;
    this.driverValue = driverValue;
    this.email = email;
    this.emailCaption = emailCaption;
    this.emailDel = emailDel;
    this.emailDelHolder = emailDelHolder;
    this.emailDelTranslation = emailDelTranslation;
    this.emailHolder = emailHolder;
    this.eventHolder = eventHolder;
    this.flexibleFormParent = flexibleFormParent;
    this.journeyHolder = journeyHolder;
    this.journeyTranslations = journeyTranslations;
    this.phone = phone;
    this.phoneCaption = phoneCaption;
    this.phoneHolder = phoneHolder;
    this.plateCaption = plateCaption;
    this.plateHolder = plateHolder;
    this.plateName = plateName;
    this.postcodeName = postcodeName;
    this.postcodeTranslations = postcodeTranslations;
    this.procoreHolder = procoreHolder;
    this.procoreSelector = procoreSelector;
    this.procoreTranslations = procoreTranslations;
    this.procoreValue = procoreValue;
    this.progressBar = progressBar;
    this.recipientCompanySection = recipientCompanySection;
    this.rootLayout = rootLayout;
    this.scrollRoot = scrollRoot;
    this.selectDriverCaption = selectDriverCaption;
    this.selectDriverValue = selectDriverValue;
    this.standDetailsCaption = standDetailsCaption;
    this.standDetailsHolder = standDetailsHolder;
    this.standName = standName;
    this.standNameTranslation = standNameTranslation;
    this.standNumber = standNumber;
    this.standNumberHolder = standNumberHolder;
    this.standNumberTranslation = standNumberTranslation;
    this.subcontractorCaption = subcontractorCaption;
    this.subcontractorSelector = subcontractorSelector;
    this.subcontractorValue = subcontractorValue;
    this.submitBtn = submitBtn;
    this.useMyDetails = useMyDetails;
    this.useMyDetailsDeliver = useMyDetailsDeliver;
    this.vehicleInfoCaption = vehicleInfoCaption;
    this.vehicleInfoHolder = vehicleInfoHolder;
    this.vehicleInfoSelector = vehicleInfoSelector;
    this.vehicleInfoValue = vehicleInfoValue;
    this.vehicleSelector = vehicleSelector;
    this.vehicleSelectorCaption = vehicleSelectorCaption;
    this.vehicleValue = vehicleValue;
  }

  /**
   * Satisfies ViewBinding with a covariant CoordinatorLayout return, so callers need no cast to
   * use the root as that class.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot build LayoutParams for the root element, so its layout_
   * attributes have no effect until the caller adds the view to a container that assigns new
   * params.
   */
  @NonNull
  public static FragmentFlexibleFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because it is dereferenced for
   * addView; with attachToParent false a null parent is accepted and gives the same result as the
   * one-argument overload.
   */
  @NonNull
  public static FragmentFlexibleFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build LayoutParams from parent for the root while
    // still returning the inflated root itself; passing true would make inflate return parent
    // instead, which bind could not use as the layout root.
    View root = inflater.inflate(R.layout.fragment_flexible_form, parent, false);
    if (attachToParent) {
      // addView with no index appends root as the last child of parent, using the LayoutParams
      // built during inflation.
      parent.addView(root);
    }
    // bind runs after the add, so if a view is missing the exception is thrown after parent has
    // already gained the new child.
    return bind(root);
  }

  /**
   * rootView must be the CoordinatorLayout root of this layout, or a hierarchy of that class
   * containing every id looked up below. Each lookup searches rootView and its descendants; no
   * view is created or changed, only found.
   */
  @NonNull
  public static FragmentFlexibleFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Labeled block: every failed lookup breaks out of it to the shared throw after the block,
    // while the success path returns from inside, so the code after the block runs only on
    // failure. Example: if back_btn is absent, id holds R.id.back_btn when the break fires and the
    // exception message ends with that id's resource name.
    missingId: {
      id = R.id.add_driver_selector;
      // The generic findViewById casts its result to the declared type on assignment, so a view of
      // another class under this id throws ClassCastException here rather than the missing-view
      // exception.
      LinearLayout addDriverSelector = rootView.findViewById(R.id.add_driver_selector);
      if (addDriverSelector == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field name, not layout order, so when several views
      // are missing only the one earliest in this order is reported.
      id = R.id.back_btn;
      Button backBtn = rootView.findViewById(R.id.back_btn);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.company_caption;
      TextView companyCaption = rootView.findViewById(R.id.company_caption);
      if (companyCaption == null) {
        break missingId;
      }

      id = R.id.company_del_holder;
      LinearLayout companyDelHolder = rootView.findViewById(R.id.company_del_holder);
      if (companyDelHolder == null) {
        break missingId;
      }

      id = R.id.company_del_name;
      EditText companyDelName = rootView.findViewById(R.id.company_del_name);
      if (companyDelName == null) {
        break missingId;
      }

      id = R.id.company_del_name_translation;
      TextView companyDelNameTranslation = rootView.findViewById(R.id.company_del_name_translation);
      if (companyDelNameTranslation == null) {
        break missingId;
      }

      id = R.id.company_holder;
      LinearLayout companyHolder = rootView.findViewById(R.id.company_holder);
      if (companyHolder == null) {
        break missingId;
      }

      id = R.id.company_name;
      EditText companyName = rootView.findViewById(R.id.company_name);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.contact_caption;
      TextView contactCaption = rootView.findViewById(R.id.contact_caption);
      if (contactCaption == null) {
        break missingId;
      }

      id = R.id.contact_holder;
      LinearLayout contactHolder = rootView.findViewById(R.id.contact_holder);
      if (contactHolder == null) {
        break missingId;
      }

      id = R.id.contact_name;
      EditText contactName = rootView.findViewById(R.id.contact_name);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.delivering_company_caption;
      TextView deliveringCompanyCaption = rootView.findViewById(R.id.delivering_company_caption);
      if (deliveringCompanyCaption == null) {
        break missingId;
      }

      id = R.id.delivering_company_holder;
      LinearLayout deliveringCompanyHolder = rootView.findViewById(R.id.delivering_company_holder);
      if (deliveringCompanyHolder == null) {
        break missingId;
      }

      id = R.id.driver_caption;
      TextView driverCaption = rootView.findViewById(R.id.driver_caption);
      if (driverCaption == null) {
        break missingId;
      }

      id = R.id.driver_holder;
      LinearLayout driverHolder = rootView.findViewById(R.id.driver_holder);
      if (driverHolder == null) {
        break missingId;
      }

      id = R.id.driver_selector;
      LinearLayout driverSelector = rootView.findViewById(R.id.driver_selector);
      if (driverSelector == null) {
        break missingId;
      }

      // findViewById returns the first match in a depth-first search, so if the layout repeats an
      // id, the view reached first is the one bound and any later duplicate is ignored.
      id = R.id.driver_unknown_check;
      CheckBox driverUnknownCheck = rootView.findViewById(R.id.driver_unknown_check);
      if (driverUnknownCheck == null) {
        break missingId;
      }

      id = R.id.driver_unknown_parent;
      LinearLayout driverUnknownParent = rootView.findViewById(R.id.driver_unknown_parent);
      if (driverUnknownParent == null) {
        break missingId;
      }

      id = R.id.driver_unknown_translation;
      TextView driverUnknownTranslation = rootView.findViewById(R.id.driver_unknown_translation);
      if (driverUnknownTranslation == null) {
        break missingId;
      }

      id = R.id.driver_value;
      TextView driverValue = rootView.findViewById(R.id.driver_value);
      if (driverValue == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = rootView.findViewById(R.id.email);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_caption;
      TextView emailCaption = rootView.findViewById(R.id.email_caption);
      if (emailCaption == null) {
        break missingId;
      }

      id = R.id.email_del;
      EditText emailDel = rootView.findViewById(R.id.email_del);
      if (emailDel == null) {
        break missingId;
      }

      id = R.id.email_del_holder;
      LinearLayout emailDelHolder = rootView.findViewById(R.id.email_del_holder);
      if (emailDelHolder == null) {
        break missingId;
      }

      id = R.id.email_del_translation;
      TextView emailDelTranslation = rootView.findViewById(R.id.email_del_translation);
      if (emailDelTranslation == null) {
        break missingId;
      }

      id = R.id.email_holder;
      LinearLayout emailHolder = rootView.findViewById(R.id.email_holder);
      if (emailHolder == null) {
        break missingId;
      }

      id = R.id.event_holder;
      LinearLayout eventHolder = rootView.findViewById(R.id.event_holder);
      if (eventHolder == null) {
        break missingId;
      }

      id = R.id.flexible_form_parent;
      LinearLayout flexibleFormParent = rootView.findViewById(R.id.flexible_form_parent);
      if (flexibleFormParent == null) {
        break missingId;
      }

      id = R.id.journey_holder;
      LinearLayout journeyHolder = rootView.findViewById(R.id.journey_holder);
      if (journeyHolder == null) {
        break missingId;
      }

      id = R.id.journey_translations;
      TextView journeyTranslations = rootView.findViewById(R.id.journey_translations);
      if (journeyTranslations == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = rootView.findViewById(R.id.phone);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_caption;
      TextView phoneCaption = rootView.findViewById(R.id.phone_caption);
      if (phoneCaption == null) {
        break missingId;
      }

      id = R.id.phone_holder;
      LinearLayout phoneHolder = rootView.findViewById(R.id.phone_holder);
      if (phoneHolder == null) {
        break missingId;
      }

      id = R.id.plate_caption;
      TextView plateCaption = rootView.findViewById(R.id.plate_caption);
      if (plateCaption == null) {
        break missingId;
      }

      id = R.id.plate_holder;
      LinearLayout plateHolder = rootView.findViewById(R.id.plate_holder);
      if (plateHolder == null) {
        break missingId;
      }

      id = R.id.plate_name;
      EditText plateName = rootView.findViewById(R.id.plate_name);
      if (plateName == null) {
        break missingId;
      }

      id = R.id.postcode_name;
      EditText postcodeName = rootView.findViewById(R.id.postcode_name);
      if (postcodeName == null) {
        break missingId;
      }

      id = R.id.postcode_translations;
      TextView postcodeTranslations = rootView.findViewById(R.id.postcode_translations);
      if (postcodeTranslations == null) {
        break missingId;
      }

      id = R.id.procore_holder;
      LinearLayout procoreHolder = rootView.findViewById(R.id.procore_holder);
      if (procoreHolder == null) {
        break missingId;
      }

      id = R.id.procore_selector;
      LinearLayout procoreSelector = rootView.findViewById(R.id.procore_selector);
      if (procoreSelector == null) {
        break missingId;
      }

      id = R.id.procore_translations;
      TextView procoreTranslations = rootView.findViewById(R.id.procore_translations);
      if (procoreTranslations == null) {
        break missingId;
      }

      id = R.id.procore_value;
      TextView procoreValue = rootView.findViewById(R.id.procore_value);
      if (procoreValue == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recipient_company_section;
      LinearLayout recipientCompanySection = rootView.findViewById(R.id.recipient_company_section);
      if (recipientCompanySection == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of any other class throws
      // ClassCastException here. id still holds R.id.recipient_company_section at this point, but
      // it is read only if a later lookup fails and overwrites it first.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      // Each id assignment comes before its lookup so that, on a break, id always names the view
      // that was just searched for and not the previous one.
      id = R.id.scroll_root;
      ScrollView scrollRoot = rootView.findViewById(R.id.scroll_root);
      if (scrollRoot == null) {
        break missingId;
      }

      id = R.id.select_driver_caption;
      TextView selectDriverCaption = rootView.findViewById(R.id.select_driver_caption);
      if (selectDriverCaption == null) {
        break missingId;
      }

      id = R.id.select_driver_value;
      TextView selectDriverValue = rootView.findViewById(R.id.select_driver_value);
      if (selectDriverValue == null) {
        break missingId;
      }

      id = R.id.stand_details_caption;
      TextView standDetailsCaption = rootView.findViewById(R.id.stand_details_caption);
      if (standDetailsCaption == null) {
        break missingId;
      }

      id = R.id.stand_details_holder;
      LinearLayout standDetailsHolder = rootView.findViewById(R.id.stand_details_holder);
      if (standDetailsHolder == null) {
        break missingId;
      }

      id = R.id.stand_name;
      EditText standName = rootView.findViewById(R.id.stand_name);
      if (standName == null) {
        break missingId;
      }

      id = R.id.stand_name_translation;
      TextView standNameTranslation = rootView.findViewById(R.id.stand_name_translation);
      if (standNameTranslation == null) {
        break missingId;
      }

      id = R.id.stand_number;
      EditText standNumber = rootView.findViewById(R.id.stand_number);
      if (standNumber == null) {
        break missingId;
      }

      id = R.id.stand_number_holder;
      LinearLayout standNumberHolder = rootView.findViewById(R.id.stand_number_holder);
      if (standNumberHolder == null) {
        break missingId;
      }

      id = R.id.stand_number_translation;
      TextView standNumberTranslation = rootView.findViewById(R.id.stand_number_translation);
      if (standNumberTranslation == null) {
        break missingId;
      }

      id = R.id.subcontractor_caption;
      TextView subcontractorCaption = rootView.findViewById(R.id.subcontractor_caption);
      if (subcontractorCaption == null) {
        break missingId;
      }

      id = R.id.subcontractor_selector;
      LinearLayout subcontractorSelector = rootView.findViewById(R.id.subcontractor_selector);
      if (subcontractorSelector == null) {
        break missingId;
      }

      id = R.id.subcontractor_value;
      TextView subcontractorValue = rootView.findViewById(R.id.subcontractor_value);
      if (subcontractorValue == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = rootView.findViewById(R.id.submit_btn);
      if (submitBtn == null) {
        break missingId;
      }

      // Both switches must be found for binding to succeed, even if the form hides one of them;
      // visibility does not matter, because findViewById also finds views that are gone or
      // invisible.
      id = R.id.use_my_details;
      SwitchCompat useMyDetails = rootView.findViewById(R.id.use_my_details);
      if (useMyDetails == null) {
        break missingId;
      }

      id = R.id.use_my_details_deliver;
      SwitchCompat useMyDetailsDeliver = rootView.findViewById(R.id.use_my_details_deliver);
      if (useMyDetailsDeliver == null) {
        break missingId;
      }

      id = R.id.vehicle_info_caption;
      TextView vehicleInfoCaption = rootView.findViewById(R.id.vehicle_info_caption);
      if (vehicleInfoCaption == null) {
        break missingId;
      }

      id = R.id.vehicle_info_holder;
      LinearLayout vehicleInfoHolder = rootView.findViewById(R.id.vehicle_info_holder);
      if (vehicleInfoHolder == null) {
        break missingId;
      }

      id = R.id.vehicle_info_selector;
      LinearLayout vehicleInfoSelector = rootView.findViewById(R.id.vehicle_info_selector);
      if (vehicleInfoSelector == null) {
        break missingId;
      }

      id = R.id.vehicle_info_value;
      TextView vehicleInfoValue = rootView.findViewById(R.id.vehicle_info_value);
      if (vehicleInfoValue == null) {
        break missingId;
      }

      id = R.id.vehicle_selector;
      LinearLayout vehicleSelector = rootView.findViewById(R.id.vehicle_selector);
      if (vehicleSelector == null) {
        break missingId;
      }

      id = R.id.vehicle_selector_caption;
      TextView vehicleSelectorCaption = rootView.findViewById(R.id.vehicle_selector_caption);
      if (vehicleSelectorCaption == null) {
        break missingId;
      }

      // Last lookup; once it passes, every variable in this block holds a non-null view and
      // control reaches the return below.
      id = R.id.vehicle_value;
      TextView vehicleValue = rootView.findViewById(R.id.vehicle_value);
      if (vehicleValue == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the first argument
      // and also passed as rootLayout, so rootView and rootLayout hold the same object; the
      // argument order must mirror the constructor's parameter list.
      return new FragmentFlexibleFormBinding((CoordinatorLayout) rootView, addDriverSelector,
          backBtn, companyCaption, companyDelHolder, companyDelName, companyDelNameTranslation,
          companyHolder, companyName, contactCaption, contactHolder, contactName,
          deliveringCompanyCaption, deliveringCompanyHolder, driverCaption, driverHolder,
          driverSelector, driverUnknownCheck, driverUnknownParent, driverUnknownTranslation,
          driverValue, email, emailCaption, emailDel, emailDelHolder, emailDelTranslation,
          emailHolder, eventHolder, flexibleFormParent, journeyHolder, journeyTranslations, phone,
          phoneCaption, phoneHolder, plateCaption, plateHolder, plateName, postcodeName,
          postcodeTranslations, procoreHolder, procoreSelector, procoreTranslations, procoreValue,
          progressBar, recipientCompanySection, rootLayout, scrollRoot, selectDriverCaption,
          selectDriverValue, standDetailsCaption, standDetailsHolder, standName, standNameTranslation,
          standNumber, standNumberHolder, standNumberTranslation, subcontractorCaption,
          subcontractorSelector, subcontractorValue, submitBtn, useMyDetails, useMyDetailsDeliver,
          vehicleInfoCaption, vehicleInfoHolder, vehicleInfoSelector, vehicleInfoValue,
          vehicleSelector, vehicleSelectorCaption, vehicleValue);
    }
    // Only reached through a break. getResourceName returns the full package:type/entry name, so
    // the message names the exact missing id; if id had no resource entry it would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no try; concat is called on the
    // non-null message prefix with the name returned above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
