/*
 * Reads per-venue configuration out of a list of VenueSetting entries, looking each one up by an
 * exact, case-sensitive path string. Every function takes the list as given, possibly null, and
 * scans it in order for the first entry whose path matches, so later duplicates are ignored.
 * Boolean lookups are true only when the matched value equals the string "1", so a null list, an
 * absent path, or values such as "true" or "0" all give false. The object keeps no state, and
 * callers pass the settings in on each call.
 */
package com.dorreno.android.util

import com.dorreno.android.data.db.entities.VenueSetting

object VenueSettings {

    /**
     * Example: an entry with path "useEvent" and value "1" returns true, while the same entry with
     * value " 1" or "yes" returns false, because the check is plain string equality.
     */
    fun useEvent(venueSettings: List<VenueSetting>?): Boolean {
        return venueSettings?.firstOrNull { it.path == "useEvent" }?.value == "1"
    }

    fun customBookingDuration(venueSettings: List<VenueSetting>?): Boolean {
        return venueSettings?.firstOrNull { it.path == "CUSTOM_BOOKING_DURATION" }?.value == "1"
    }

    fun enableResourceBooking(venueSettings: List<VenueSetting>?): Boolean {
        return venueSettings?.firstOrNull { it.path == "ENABLE_RESOURCE_BOOKING" }?.value == "1"
    }

    fun enablePhases(venueSettings: List<VenueSetting>?): Boolean {
        return venueSettings?.firstOrNull { it.path == "ENABLED_PHASES" }?.value == "1"
    }

    fun hideUserType(venueSettings: List<VenueSetting>?): Boolean {
        return venueSettings?.firstOrNull { it.path == "HIDE_USER_TYPE" }?.value == "1"
    }

    fun hideGetTime(venueSettings: List<VenueSetting>?): Boolean {
        return venueSettings?.firstOrNull { it.path == "HIDE_GET_TIME" }?.value == "1"
    }

    fun displayVehicleIcons(venueSettings: List<VenueSetting>?): Boolean {
        return venueSettings?.firstOrNull { it.path == "VEHICLES_ICONS_DISPLAYED" }?.value == "1"
    }

    fun hideRecipientCompany(venueSettings: List<VenueSetting>?): Boolean {
        return venueSettings?.firstOrNull { it.path == "HIDE_RECIPIENT_COMPANY_SECTION" }?.value == "1"
    }

    fun enableCortexIntegration(venueSettings: List<VenueSetting>?): Boolean {
        return venueSettings?.firstOrNull { it.path == "ENABLE_CORTEX_INTEGRTIONS" }?.value == "1"
    }

    fun displayTenantsList(venueSettings: List<VenueSetting>?): Boolean {
        return venueSettings?.firstOrNull { it.path == "tenantsList" }?.value == "1"
    }

    fun hideDeliveringCompany(venueSettings: List<VenueSetting>?): Boolean {
        return venueSettings?.firstOrNull { it.path == "HIDE_DELIVERING_COMPANY_SECTION" }?.value == "1"
    }

    fun useStandName(venueSettings: List<VenueSetting>?): Boolean {
        return venueSettings?.firstOrNull { it.path == "USE_STAND_NAME" }?.value == "1"
    }

    fun hideDriverOnBookingProcess(venueSettings: List<VenueSetting>?): Boolean {
        return venueSettings?.firstOrNull { it.path == "HIDE_DRIVER_ON_BOOKING_PROCESS" }?.value == "1"
    }

    fun specifyVehicleInfo(venueSettings: List<VenueSetting>?): Boolean {
        return venueSettings?.firstOrNull { it.path == "SPECIFY_VEHICLE_INFO" }?.value == "1"
    }

    fun hideJourneySection(venueSettings: List<VenueSetting>?): Boolean {
        return venueSettings?.firstOrNull { it.path == "HIDE_JOURNEY_SECTION" }?.value == "1"
    }

    fun hidePostCode(venueSettings: List<VenueSetting>?): Boolean {
        return venueSettings?.firstOrNull { it.path == "HIDE_THE_POSTCODE" }?.value == "1"
    }

    fun procoreIntegration(venueSettings: List<VenueSetting>?): Boolean {
        return venueSettings?.firstOrNull { it.path == "PROCORE_INTEGRATION" }?.value == "1"
    }

    /**
     * Unlike the flag lookups, this returns the stored value itself instead of comparing it, and
     * null when the list is null or has no entry with this path.
     */
    fun confirmationHtml(venueSettings: List<VenueSetting>?): String? {
        return venueSettings?.firstOrNull { it.path == "confirmationHtml" }?.value
    }

    fun enableCheckList(venueSettings: List<VenueSetting>?): Boolean {
        return venueSettings?.firstOrNull { it.path == "ENABLE_CHECKLIST" }?.value == "1"
    }

    /**
     * The elvis fallback to "en-us" applies whenever the lookup yields null, for example with a
     * null list or no matching path.
     */
    fun getLanguageCode(venueSettings: List<VenueSetting>?): String {
        return venueSettings?.firstOrNull { it.path == "DEFAULT_LANGUAGE_CODE" }?.value ?: "en-us"
    }

    fun enableStandZones(venueSettings: List<VenueSetting>?): Boolean {
        return venueSettings?.firstOrNull { it.path == "STANDZONE_ALGORITHM" }?.value == "1"
    }

    /**
     * The pattern is returned exactly as stored, with no default, so callers must supply their own
     * when this is null; the short-time lookup below works the same way.
     */
    fun getMediumDateFormat(venueSettings: List<VenueSetting>?): String? {
        return venueSettings?.firstOrNull { it.path == "dateformat.mediumDate" }?.value
    }

    fun getShortTimeFormat(venueSettings: List<VenueSetting>?): String? {
        return venueSettings?.firstOrNull { it.path == "dateformat.shortTime" }?.value
    }

    fun multipleCheckins(venueSettings: List<VenueSetting>?): Boolean {
        return venueSettings?.firstOrNull { it.path == "MULTIPLE_CHECKINS" }?.value == "1"
    }

    /**
     * Reads a different path from multipleCheckins, so this flag can be true while multiple
     * check-ins is false, and the reverse.
     */
    fun showAdditionalCheckinButton(venueSettings: List<VenueSetting>?): Boolean {
        return venueSettings?.firstOrNull { it.path == "MULTIPLE_CHECKINS_USES_ROW_TEMPLATES" }?.value == "1"
    }
}
