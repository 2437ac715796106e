/*
 * Gives the keys of per-venue settings as string constants, so every place that looks up a venue
 * setting uses the same spelling.
 */
package com.dorreno.android.data.constants

object VenueSettingsConst {

 const val ENABLED_PHASES = "ENABLED_PHASES"
 const val HIDE_DRIVER_ON_BOOKING_PROCESS = "HIDE_DRIVER_ON_BOOKING_PROCESS"
 const val HIDE_GET_TIME = "HIDE_GET_TIME"
 const val SPECIFY_VEHICLE_INFO = "SPECIFY_VEHICLE_INFO"
 const val VEHICLES_ICONS_DISPLAYED = "VEHICLES_ICONS_DISPLAYED"
 const val ENABLE_CHECKLIST = "ENABLE_CHECKLIST"
 const val MULTIPLE_CHECKINS = "MULTIPLE_CHECKINS"

 const val USE_STAND_NAME = "USE_STAND_NAME"

 /**
  * The constant's name differs from its value, so lookups use the value
  * MULTIPLE_CHECKINS_USES_ROW_TEMPLATES, not the name.
  */
 const val MULTIPLE_CHECKINS_TEMPLATES_ROWS = "MULTIPLE_CHECKINS_USES_ROW_TEMPLATES"



 const val STANDZONE_ALGORITHM = "STANDZONE_ALGORITHM"
 const val PROCORE_INTEGRATION = "PROCORE_INTEGRATION"
 const val BOOKINGS_APPROVAL = "BOOKINGS_APPROVAL"
 const val ENABLE_RESOURCE_BOOKING = "ENABLE_RESOURCE_BOOKING"
 const val ENABLE_CORTEX_INTEGRTIONS = "ENABLE_CORTEX_INTEGRTIONS"

 /**
  * The name and value differ here too: the key itself is CUSTOM_BOOKING_DURATION, with an
  * underscore.
  */
 const val CUSTOMBOOKING_DURATION = "CUSTOM_BOOKING_DURATION"
 const val HIDE_JOURNEY_SECTION = "HIDE_JOURNEY_SECTION"
 const val HIDE_RECIPIENT_COMPANY_SECTION = "HIDE_RECIPIENT_COMPANY_SECTION"
 const val DEFAULT_LANGUAGE_CODE = "DEFAULT_LANGUAGE_CODE"

 const val HIDE_DELIVERING_COMPANY_SECTION = "HIDE_DELIVERING_COMPANY_SECTION"

 const val HIDE_USER_TYPE = "HIDE_USER_TYPE"
 const val HIDE_THE_POSTCODE = "HIDE_THE_POSTCODE"
 /**
  * From here on, the values use camelCase and dotted forms, so a key cannot always be derived from
  * the constant's name.
  */
 const val tenantsList = "tenantsList"
 const val CONFIRMATION_HTML = "confirmationHtml"
 const val MEDIUM_DATE_FORMAT = "dateformat.mediumDate"

 const val SHORT_TIME_FORMAT = "dateformat.shortTime"
 const val USE_EVENT = "useEvent"

}
