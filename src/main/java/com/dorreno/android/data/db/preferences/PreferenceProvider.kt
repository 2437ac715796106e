/*
 * Stores session and venue data in the app's default shared preferences under fixed keys. Plain
 * strings are stored as they are, while venues, settings, the user and translations are stored as
 * Gson JSON and decoded on read. Every save goes through apply, and every get reads storage again
 * with no cache, so the read-only properties always show the latest saved value. logoutUser keeps
 * only the email and the booking tracking values, wipes everything else, then opens LoginActivity
 * as a fresh task.
 */
package com.dorreno.android.data.db.preferences

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Translation
import com.dorreno.android.data.db.entities.User
import com.dorreno.android.data.db.entities.Venue
import com.dorreno.android.data.db.entities.VenueSetting
import com.dorreno.android.ui.auth.LoginActivity

// Keys
private const val USER_TOKEN = "user_token"
private const val USER_EMAIL= "user_email"
private const val VENUE_LIST= "venue_list"
private const val USER_VENUE= "user_venue"
private const val USER_OBJECT= "user_object"
private const val APP_BASE_URL= "app_base_url"
private const val LANG_CODE= "lang_code"
private const val TRACK_BOOKING= "track_booking"
private const val TRACK_BOOKING_ID= "track_booking_id"
private const val VENUE_SETTINGS= "venue_settings"
private const val VENUE_TRANSLATION= "venue_translation"
// The setting that points a run or a test at another server when no base URL is saved
const val BASE_URL_SETTING = "dorreno.baseUrl"

class PreferenceProvider(context: Context) {
        /**
         * The application context is kept instead of the passed one, so a provider built from an
         * Activity does not hold that Activity.
         */
        private val appContext = context.applicationContext
        // The saved values in property form, as the screens read them
        val user: User? @JvmName("userValue") get() = getUser()
        val venue: Venue? @JvmName("venueValue") get() = getVenue()
        val venueSettings: List<VenueSetting>? @JvmName("venueSettingsValue") get() = getVenueSettings()
        val languageCode: String? @JvmName("languageCodeValue") get() = getLanguageCode()
        val translations: Translation? @JvmName("translationsValue") get() = getTranslations()
        val trackBooking: String? @JvmName("trackBookingValue") get() = getTrackBooking()
        val trackBookingID: String? @JvmName("trackBookingIDValue") get() = getTrackBookingID()

        /**
         * A new lookup on every call; the preferences object is not cached in a field.
         */
        private fun getPreference():SharedPreferences{
            return PreferenceManager.getDefaultSharedPreferences(appContext)
        }

        /**
         * The parameter is named token but holds the base URL; saving null removes the key, so
         * getBaseUrl falls back.
         */
        fun saveBaseUrl(token:String?){
             getPreference().edit()
                .putString(APP_BASE_URL,token)
                .apply()
        }

       fun getBaseUrl():String{
           val baseUrl = getPreference()
               .getString(APP_BASE_URL,null)
           // An empty saved value is treated like a missing one; for example, after saving "" the
           // system property is used, or the built-in address if that property is unset.
           if(baseUrl.isNullOrEmpty()){
               // The !! cannot fail because getProperty is given a non-null default.
               return System.getProperty(BASE_URL_SETTING, "https://ecs-api.example/")!!
           }
           return baseUrl
       }


        fun saveToken(token:String){
             getPreference().edit()
                .putString(USER_TOKEN,token)
                .apply()
        }
        fun getToken():String?{
            return getPreference()
                .getString(USER_TOKEN,null)
        }


        fun saveLanguageCode(code:String){
            getPreference().edit()
                .putString(LANG_CODE,code)
                .apply()
        }
        fun getLanguageCode():String?{
            // Without a saved code this returns the uk_en string resource, which is also what
            // happens after logout.
            return getPreference()
                .getString(LANG_CODE,appContext.getString(R.string.uk_en))
        }
        fun saveEmail(email: String){
             getPreference().edit()
                .putString(USER_EMAIL,email)
                .apply()
        }
        fun getEmail():String?{
            return getPreference()
                .getString(USER_EMAIL,null)
        }
        fun saveVenueList(venueList: List<Venue>?){
            getPreference().edit()
                .putString(VENUE_LIST, Gson().toJson(venueList))
                .apply()
        }
        fun getVenueList(): List<Venue>?{
            val data = getPreference().getString(VENUE_LIST,null)
            // The anonymous TypeToken keeps the generic element type, so Gson builds Venue objects
            // instead of plain maps.
            val type = object : TypeToken<List<Venue>?>() {}.type
            // When nothing is saved, data is null and Gson returns null.
            return Gson().fromJson(data, type)
        }
        fun saveVenue(venue: Venue?){
            getPreference().edit()
                .putString(USER_VENUE, Gson().toJson(venue))
                .apply()
        }
        fun getVenue(): Venue?{
            val data = getPreference().getString(USER_VENUE,null)
            // Decoding uses Gson reflection on the fields, not the Parcel code in Venue.
            return Gson().fromJson(data, Venue::class.java)
        }

        fun saveVenueSettings(venueSetting: List<VenueSetting>?){
            getPreference().edit()
                .putString(VENUE_SETTINGS, Gson().toJson(venueSetting))
                .apply()
        }
        fun getVenueSettings(): List<VenueSetting>?{
            val data = getPreference().getString(VENUE_SETTINGS,null)
            val type = object : TypeToken<List<VenueSetting>?>() {}.type
            return Gson().fromJson(data, type)
        }
        fun saveUser(user: User?){
            getPreference().edit()
                .putString(USER_OBJECT, Gson().toJson(user))
                .apply()
        }
        fun getUser(): User?{
            val data = getPreference().getString(USER_OBJECT,null)
            return Gson().fromJson(data, User::class.java)
        }

        fun saveTrackBooking(message: String?){
            getPreference().edit()
                .putString(TRACK_BOOKING, message)
                .apply()
        }
        fun getTrackBooking(): String?{
            return getPreference().getString(TRACK_BOOKING,null)
        }

       fun saveTrackBookingID(bookingId: String?){
            getPreference().edit()
                .putString(TRACK_BOOKING_ID, bookingId)
                .apply()
        }
        fun getTrackBookingID(): String?{
            return getPreference().getString(TRACK_BOOKING_ID,null)
        }

        fun logoutUser() {
            // These three values are read before the clear, which would otherwise erase them.
            val email =  getEmail()
            val message=getTrackBooking()
            val bookingId=getTrackBookingID()
            // commit writes the clear before returning; token, user, venue data, base URL and
            // language code are all gone afterwards.
            getPreference().edit().clear().commit()
            // An email must have been saved before logout, since !! throws if getEmail returned
            // null.
            saveEmail(email!!)
            saveTrackBooking(message)
            saveTrackBookingID(bookingId)
            val i = Intent(appContext, LoginActivity::class.java)
            // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
            // drops the existing back stack so Back cannot return to signed-in screens.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            appContext.startActivity(i)
        }

        fun saveTranslations(translations: Translation?){
            getPreference().edit()
                .putString(VENUE_TRANSLATION, Gson().toJson(translations))
                .apply()
        }
        fun getTranslations(): Translation?{
            val data = getPreference().getString(VENUE_TRANSLATION,null)
            // A nullable TypeToken, read the same way as the lists; missing data gives null.
            val type = object : TypeToken<Translation?>() {}.type
            return Gson().fromJson(data, type)
        }
}
