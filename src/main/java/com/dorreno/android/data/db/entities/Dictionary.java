/*
 * Holds one string per terminology key, each read straight into a public field and offered again
 * through a getter named get plus the field name. Gson needs no setters and no constructor beyond
 * the default, so the class is only fields and getters. Nothing here notifies a binding when a
 * field changes, so a screen shows new text only when a Dictionary is set on its binding again.
 */
package com.dorreno.android.data.db.entities;

/**
 * A venue's terminology in one language: Gson fills the fields by key; screens read them as fields,
 * as getters and, through the getters, as properties.
 */
public class Dictionary {
    /**
     * Fields have no initial value, so a key the response lacks leaves its field null, and a view
     * bound to it gets null text.
     */
    public String ASTERIX_FIELDS;
    /**
     * Fields are kept in ASCII order, capitals before lower case, so BD_MadeBy comes before
     * BD_btn_Approve; the getters below follow the same order.
     */
    public String BD_MadeBy;
    public String BD_btn_Approve;
    public String BD_btn_Cancel;
    public String BD_btn_CheckIn;
    public String BD_btn_CheckOut;
    public String BD_btn_Decline;
    public String BE_addDriver;
    public String BE_addVehicle;
    public String BE_allowMultipleCheckin;
    public String BE_companyEmail;
    public String BE_companyName;
    public String BE_companyStandNumber;
    public String BE_deliveryCompany;
    public String BE_deliveryRecipientTenantsOn;
    /**
     * BE_driver and BE_driverUnknown are separate keys; a value in one never fills the other.
     */
    public String BE_driver;
    public String BE_driverUnknown;
    public String BE_journyInformation;
    public String BE_numMultipleCheckins;
    public String BE_originPostcode;
    public String BE_plate;
    public String BE_pocCompanyName;
    /**
     * BE_standName and BE_stand_name are two keys, each filled from its own exact name; either,
     * both or neither may be set.
     */
    public String BE_standName;
    public String BE_stand_name;
    public String BE_step_1_title;
    public String BE_submitBookings;
    public String BE_useMyDetails;
    public String BE_vehicle;
    public String BE_vehicleInfo;
    /**
     * Fields are public and mutable: a write through one reference shows in every reader of the
     * same Dictionary, though bound views show it only after it is set on their binding again.
     */
    public String BO_accesspoint;
    public String BO_customDuration;
    public String BO_customDurationPlaceholder;
    public String BO_date;
    public String BO_getTimes;
    /**
     * BO_missingTimes and BO_selectTimes are distinct keys; each stays null on its own when
     * absent.
     */
    public String BO_missingTimes;
    public String BO_phases;
    public String BO_pleaseSelectDate;
    public String BO_resource;
    public String BO_selectTimes;
    public String BO_timeSelectPlaceholder;
    public String BO_vehicleType;
    /**
     * BO_zone is read by the filter screen's binding for its second label.
     */
    public String BO_zone;
    public String BTY_make_another;
    public String BTY_view_booking;
    public String FORM_back_button;
    public String FORM_next_button;
    /**
     * FS_TAB_TITLE_deliveryBooking and FS_TAB_TITLE_resourceBooking are read on their own; one
     * missing key blanks only the text bound to it.
     */
    public String FS_TAB_TITLE_deliveryBooking;
    public String FS_TAB_TITLE_resourceBooking;
    public String INDEX_SIDE_NAVBAR_bookEvent;
    /**
     * LI_event fills the filter screen's first label, and LI_userType is a different key from
     * MOBILE_USER_LI_userType.
     */
    public String LI_event;
    public String LI_userType;
    public String MC_addCheckin;
    /**
     * MOBILE_ABOUT_VIEW_POLICIES_text keeps its mixed case; the key must match it exactly for the
     * field to be filled.
     */
    public String MOBILE_ABOUT_VIEW_POLICIES_text;
    public String MOBILE_BOOKING_ADDITIONAL_INFO;
    public String MOBILE_BOOKING_SUB_CONTRACTOR;
    public String MOBILE_MAPP_BOOKING_DETAILS_actions;
    public String MOBILE_MAPP_BOOKING_DETAILS_undo;
    /**
     * BO_vehicleType and MOBILE_MAPP_BOOKING_DETAILS_vehicleType are separate keys, each filled
     * only from its own.
     */
    public String MOBILE_MAPP_BOOKING_DETAILS_vehicleType;
    public String MOBILE_MAPP_FILTER_SORT_filterTitle;
    public String MOBILE_MAPP_MENU_ITEM_language;
    public String MOBILE_QR_CODE_ClickToEnlarge;
    public String MOBILE_USER_BOOKING_DETAIL_booking;
    public String MOBILE_USER_HELP_VIEW_versionLabel;
    public String MOBILE_USER_LI_userType;
    public String MOBILE_USER_MENU_ITEM_about;
    public String MOBILE_USER_MY_BOOKINGS_btnEdit;
    public String MOBILE_USER_TRACK_btn_pause;
    public String MOBILE_USER_TRACK_btn_resume;
    public String MOBILE_USER_TRACK_btn_start;
    public String MOBILE_USER_TRACK_btn_stop;
    public String MOBILE_USER_TRACK_btn_view_map;
    /**
     * M_AD_AddDriver and M_AD_AddVehicle are keys apart from BE_addDriver and BE_addVehicle, so
     * each pair may hold different text.
     */
    public String M_AD_AddDriver;
    public String M_AD_AddVehicle;
    public String M_SMS_Close;
    public String M_SMS_DriveLicenceNumber;
    public String M_SMS_DriverLastName;
    public String M_SMS_DriverName;
    public String M_SMS_MobileNumber;
    public String M_SMS_Save;
    public String M_VEHICLE_DETAILS_color;
    public String M_VEHICLE_DETAILS_make;
    public String M_VEHICLE_DETAILS_model;
    public String M_VEHICLE_DETAILS_vrn;
    /**
     * PC_submittalInfo and PC_submittalName hold independent strings; a response may supply one
     * without the other.
     */
    public String PC_submittalInfo;
    public String PC_submittalName;
    public String SH_Company;
    public String SH_Driver;
    public String SH_Email;
    public String SH_License;
    public String SH_Name;
    public String SH_Phone;
    /**
     * SH_fieldRequired is last in the sorted order; a new key goes at its sorted place, with a
     * getter at the matching place below.
     */
    public String SH_fieldRequired;

    /**
     * Each getter returns its field unchanged, with no default, so null passes through; data
     * binding resolves a property such as translation.BO_zone to these getters, which is why each
     * keeps the exact get plus field name.
     */
    public String getASTERIX_FIELDS() { return ASTERIX_FIELDS; }
    public String getBD_MadeBy() { return BD_MadeBy; }
    public String getBD_btn_Approve() { return BD_btn_Approve; }
    public String getBD_btn_Cancel() { return BD_btn_Cancel; }
    public String getBD_btn_CheckIn() { return BD_btn_CheckIn; }
    public String getBD_btn_CheckOut() { return BD_btn_CheckOut; }
    public String getBD_btn_Decline() { return BD_btn_Decline; }
    public String getBE_addDriver() { return BE_addDriver; }
    public String getBE_addVehicle() { return BE_addVehicle; }
    public String getBE_allowMultipleCheckin() { return BE_allowMultipleCheckin; }
    public String getBE_companyEmail() { return BE_companyEmail; }
    public String getBE_companyName() { return BE_companyName; }
    public String getBE_companyStandNumber() { return BE_companyStandNumber; }
    public String getBE_deliveryCompany() { return BE_deliveryCompany; }
    public String getBE_deliveryRecipientTenantsOn() { return BE_deliveryRecipientTenantsOn; }
    public String getBE_driver() { return BE_driver; }
    public String getBE_driverUnknown() { return BE_driverUnknown; }
    public String getBE_journyInformation() { return BE_journyInformation; }
    public String getBE_numMultipleCheckins() { return BE_numMultipleCheckins; }
    public String getBE_originPostcode() { return BE_originPostcode; }
    public String getBE_plate() { return BE_plate; }
    public String getBE_pocCompanyName() { return BE_pocCompanyName; }
    public String getBE_standName() { return BE_standName; }
    public String getBE_stand_name() { return BE_stand_name; }
    public String getBE_step_1_title() { return BE_step_1_title; }
    public String getBE_submitBookings() { return BE_submitBookings; }
    public String getBE_useMyDetails() { return BE_useMyDetails; }
    public String getBE_vehicle() { return BE_vehicle; }
    public String getBE_vehicleInfo() { return BE_vehicleInfo; }
    public String getBO_accesspoint() { return BO_accesspoint; }
    public String getBO_customDuration() { return BO_customDuration; }
    public String getBO_customDurationPlaceholder() { return BO_customDurationPlaceholder; }
    public String getBO_date() { return BO_date; }
    public String getBO_getTimes() { return BO_getTimes; }
    public String getBO_missingTimes() { return BO_missingTimes; }
    public String getBO_phases() { return BO_phases; }
    public String getBO_pleaseSelectDate() { return BO_pleaseSelectDate; }
    /**
     * getBO_resource, like getLI_event and getBO_zone, is called by name from the filter binding,
     * so renaming any of the three breaks that class.
     */
    public String getBO_resource() { return BO_resource; }
    public String getBO_selectTimes() { return BO_selectTimes; }
    public String getBO_timeSelectPlaceholder() { return BO_timeSelectPlaceholder; }
    public String getBO_vehicleType() { return BO_vehicleType; }
    public String getBO_zone() { return BO_zone; }
    public String getBTY_make_another() { return BTY_make_another; }
    public String getBTY_view_booking() { return BTY_view_booking; }
    public String getFORM_back_button() { return FORM_back_button; }
    public String getFORM_next_button() { return FORM_next_button; }
    public String getFS_TAB_TITLE_deliveryBooking() { return FS_TAB_TITLE_deliveryBooking; }
    public String getFS_TAB_TITLE_resourceBooking() { return FS_TAB_TITLE_resourceBooking; }
    public String getINDEX_SIDE_NAVBAR_bookEvent() { return INDEX_SIDE_NAVBAR_bookEvent; }
    public String getLI_event() { return LI_event; }
    public String getLI_userType() { return LI_userType; }
    public String getMC_addCheckin() { return MC_addCheckin; }
    public String getMOBILE_ABOUT_VIEW_POLICIES_text() { return MOBILE_ABOUT_VIEW_POLICIES_text; }
    public String getMOBILE_BOOKING_ADDITIONAL_INFO() { return MOBILE_BOOKING_ADDITIONAL_INFO; }
    public String getMOBILE_BOOKING_SUB_CONTRACTOR() { return MOBILE_BOOKING_SUB_CONTRACTOR; }
    public String getMOBILE_MAPP_BOOKING_DETAILS_actions() { return MOBILE_MAPP_BOOKING_DETAILS_actions; }
    public String getMOBILE_MAPP_BOOKING_DETAILS_undo() { return MOBILE_MAPP_BOOKING_DETAILS_undo; }
    public String getMOBILE_MAPP_BOOKING_DETAILS_vehicleType() { return MOBILE_MAPP_BOOKING_DETAILS_vehicleType; }
    public String getMOBILE_MAPP_FILTER_SORT_filterTitle() { return MOBILE_MAPP_FILTER_SORT_filterTitle; }
    public String getMOBILE_MAPP_MENU_ITEM_language() { return MOBILE_MAPP_MENU_ITEM_language; }
    public String getMOBILE_QR_CODE_ClickToEnlarge() { return MOBILE_QR_CODE_ClickToEnlarge; }
    public String getMOBILE_USER_BOOKING_DETAIL_booking() { return MOBILE_USER_BOOKING_DETAIL_booking; }
    public String getMOBILE_USER_HELP_VIEW_versionLabel() { return MOBILE_USER_HELP_VIEW_versionLabel; }
    public String getMOBILE_USER_LI_userType() { return MOBILE_USER_LI_userType; }
    public String getMOBILE_USER_MENU_ITEM_about() { return MOBILE_USER_MENU_ITEM_about; }
    public String getMOBILE_USER_MY_BOOKINGS_btnEdit() { return MOBILE_USER_MY_BOOKINGS_btnEdit; }
    /**
     * The MOBILE_USER_TRACK getters give five separate labels; none falls back to another when its
     * key is missing.
     */
    public String getMOBILE_USER_TRACK_btn_pause() { return MOBILE_USER_TRACK_btn_pause; }
    public String getMOBILE_USER_TRACK_btn_resume() { return MOBILE_USER_TRACK_btn_resume; }
    public String getMOBILE_USER_TRACK_btn_start() { return MOBILE_USER_TRACK_btn_start; }
    public String getMOBILE_USER_TRACK_btn_stop() { return MOBILE_USER_TRACK_btn_stop; }
    public String getMOBILE_USER_TRACK_btn_view_map() { return MOBILE_USER_TRACK_btn_view_map; }
    /**
     * Getters for the M_ keys come after the MOBILE_ ones because underscore sorts after capital
     * letters.
     */
    public String getM_AD_AddDriver() { return M_AD_AddDriver; }
    public String getM_AD_AddVehicle() { return M_AD_AddVehicle; }
    public String getM_SMS_Close() { return M_SMS_Close; }
    public String getM_SMS_DriveLicenceNumber() { return M_SMS_DriveLicenceNumber; }
    public String getM_SMS_DriverLastName() { return M_SMS_DriverLastName; }
    public String getM_SMS_DriverName() { return M_SMS_DriverName; }
    public String getM_SMS_MobileNumber() { return M_SMS_MobileNumber; }
    public String getM_SMS_Save() { return M_SMS_Save; }
    public String getM_VEHICLE_DETAILS_color() { return M_VEHICLE_DETAILS_color; }
    public String getM_VEHICLE_DETAILS_make() { return M_VEHICLE_DETAILS_make; }
    public String getM_VEHICLE_DETAILS_model() { return M_VEHICLE_DETAILS_model; }
    public String getM_VEHICLE_DETAILS_vrn() { return M_VEHICLE_DETAILS_vrn; }
    public String getPC_submittalInfo() { return PC_submittalInfo; }
    public String getPC_submittalName() { return PC_submittalName; }
    /**
     * SH_Name and M_SMS_DriverName are separate keys, as are SH_Phone and M_SMS_MobileNumber; each
     * getter reads only its own field.
     */
    public String getSH_Company() { return SH_Company; }
    public String getSH_Driver() { return SH_Driver; }
    public String getSH_Email() { return SH_Email; }
    public String getSH_License() { return SH_License; }
    public String getSH_Name() { return SH_Name; }
    public String getSH_Phone() { return SH_Phone; }
    public String getSH_fieldRequired() { return SH_fieldRequired; }
}
