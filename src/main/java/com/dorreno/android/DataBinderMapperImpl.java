/*
 * Turns an inflated layout into its generated binding class and answers the reverse lookups that
 * the data binding runtime needs. A layout resource id is first mapped through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local constant. The switch then checks the root view's tag
 * against that layout's expected "layout/<name>_0" string before constructing the matching
 * *BindingImpl. The two inner holder classes give string lookups in the other direction: tag to
 * layout id, and BR id to name. collectDependencies adds the base-adapters mapper alongside this
 * one.
 */
package com.dorreno.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorreno.android.databinding.ActivityFilterBindingImpl;
import com.dorreno.android.databinding.ActivityForgotPasswordBindingImpl;
import com.dorreno.android.databinding.ActivityProfileBindingImpl;
import com.dorreno.android.databinding.FragmentDetailsBindingImpl;
import com.dorreno.android.databinding.FragmentEmailPasswordLoginBindingImpl;
import com.dorreno.android.databinding.FragmentPhoneLoginBindingImpl;
import com.dorreno.android.databinding.ItemBookingBindingImpl;
import com.dorreno.android.databinding.ItemCheckinsBindingImpl;
import com.dorreno.android.databinding.ItemFilesBindingImpl;
import com.dorreno.android.databinding.ItemModalBindingImpl;
import com.dorreno.android.databinding.ItemRegionBindingImpl;
import com.dorreno.android.databinding.ItemVenueBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must stay
   * free to mean "not a layout of this mapper".
   */
  private static final int LAYOUT_ACTIVITYFILTER = 1;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 2;

  private static final int LAYOUT_ACTIVITYPROFILE = 3;

  private static final int LAYOUT_FRAGMENTDETAILS = 4;

  private static final int LAYOUT_FRAGMENTEMAILPASSWORDLOGIN = 5;

  private static final int LAYOUT_FRAGMENTPHONELOGIN = 6;

  private static final int LAYOUT_ITEMBOOKING = 7;

  private static final int LAYOUT_ITEMCHECKINS = 8;

  private static final int LAYOUT_ITEMFILES = 9;

  private static final int LAYOUT_ITEMMODAL = 10;

  private static final int LAYOUT_ITEMREGION = 11;

  private static final int LAYOUT_ITEMVENUE = 12;

  /**
   * The capacity of 12 matches the twelve puts below. Each LAYOUT_* constant must appear exactly
   * once here and once as a switch case in getDataBinder.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorreno.android.R.layout.activity_filter, LAYOUT_ACTIVITYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorreno.android.R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorreno.android.R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorreno.android.R.layout.fragment_details, LAYOUT_FRAGMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorreno.android.R.layout.fragment_email_password_login, LAYOUT_FRAGMENTEMAILPASSWORDLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorreno.android.R.layout.fragment_phone_login, LAYOUT_FRAGMENTPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorreno.android.R.layout.item_booking, LAYOUT_ITEMBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorreno.android.R.layout.item_checkins, LAYOUT_ITEMCHECKINS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorreno.android.R.layout.item_files, LAYOUT_ITEMFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorreno.android.R.layout.item_modal, LAYOUT_ITEMMODAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorreno.android.R.layout.item_region, LAYOUT_ITEMREGION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorreno.android.R.layout.item_venue, LAYOUT_ITEMVENUE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id not registered above, get yields 0, the check fails, and the method returns
    // null so that other mappers can be tried.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag identifies which layout variant the view came from. A registered layout whose root
      // has no tag is treated as an error rather than skipped.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFILTER: {
          // Each layout accepts only its "_0" tag string. For example, an item_venue root tagged
          // "layout/item_venue_0" yields an ItemVenueBindingImpl, while any other tag value throws
          // with that value in the message.
          if ("layout/activity_filter_0".equals(tag)) {
            return new ActivityFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
          if ("layout/activity_forgot_password_0".equals(tag)) {
            return new ActivityForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILS: {
          if ("layout/fragment_details_0".equals(tag)) {
            return new FragmentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILPASSWORDLOGIN: {
          if ("layout/fragment_email_password_login_0".equals(tag)) {
            return new FragmentEmailPasswordLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_password_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONELOGIN: {
          if ("layout/fragment_phone_login_0".equals(tag)) {
            return new FragmentPhoneLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOOKING: {
          if ("layout/item_booking_0".equals(tag)) {
            return new ItemBookingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_booking is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHECKINS: {
          if ("layout/item_checkins_0".equals(tag)) {
            return new ItemCheckinsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_checkins is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILES: {
          if ("layout/item_files_0".equals(tag)) {
            return new ItemFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_files is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMODAL: {
          if ("layout/item_modal_0".equals(tag)) {
            return new ItemModalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_modal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREGION: {
          if ("layout/item_region_0".equals(tag)) {
            return new ItemRegionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_region is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVENUE: {
          if ("layout/item_venue_0".equals(tag)) {
            return new ItemVenueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_venue is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because
    // every case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. With the switch empty, a registered layout whose
      // first view is tagged falls through to return null, while one with no tag still throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag not in the map both give 0, so callers cannot tell the two cases apart.
    if (tag == null) {
      return 0;
    }
    // The keys here are the same strings that getDataBinder compares tags against. The values are
    // the R.layout ids registered in INTERNAL_LAYOUT_ID_LOOKUP.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 9. For example, 4 gives "modal" and 10
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list always holds exactly one mapper, the one for androidx base adapters, so bindings
    // from that library are resolved as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keys and names must stay in step with the constants in BR. The capacity of 10 matches the
     * ten entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "attachment");
      sKeys.put(2, "booking");
      sKeys.put(3, "items");
      sKeys.put(4, "modal");
      sKeys.put(5, "region");
      sKeys.put(6, "translation");
      sKeys.put(7, "user");
      sKeys.put(8, "venue");
      sKeys.put(9, "viewmodel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The holder class is loaded only on the first getLayoutId call, so this map is built lazily.
     * The capacity of 12 matches the twelve layouts in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_filter_0", com.dorreno.android.R.layout.activity_filter);
      sKeys.put("layout/activity_forgot_password_0", com.dorreno.android.R.layout.activity_forgot_password);
      sKeys.put("layout/activity_profile_0", com.dorreno.android.R.layout.activity_profile);
      sKeys.put("layout/fragment_details_0", com.dorreno.android.R.layout.fragment_details);
      sKeys.put("layout/fragment_email_password_login_0", com.dorreno.android.R.layout.fragment_email_password_login);
      sKeys.put("layout/fragment_phone_login_0", com.dorreno.android.R.layout.fragment_phone_login);
      sKeys.put("layout/item_booking_0", com.dorreno.android.R.layout.item_booking);
      sKeys.put("layout/item_checkins_0", com.dorreno.android.R.layout.item_checkins);
      sKeys.put("layout/item_files_0", com.dorreno.android.R.layout.item_files);
      sKeys.put("layout/item_modal_0", com.dorreno.android.R.layout.item_modal);
      sKeys.put("layout/item_region_0", com.dorreno.android.R.layout.item_region);
      sKeys.put("layout/item_venue_0", com.dorreno.android.R.layout.item_venue);
    }
  }
}
