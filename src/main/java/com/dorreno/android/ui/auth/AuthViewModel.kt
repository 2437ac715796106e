/*
 * Holds the sign-in form's values and turns its buttons into repository calls, reporting progress
 * and outcomes to one AuthListener. Each network step goes through request, which calls onStarted
 * at once and runs the work in viewModelScope, so the work is cancelled when the view model is
 * cleared. The steps share state only through PreferenceProvider: getUserToken saves the base URL,
 * token, email, user and venue list, and getUserInfo saves the venue and its data. autoLogin reads
 * back the saved venue, so one must have been saved earlier.
 */
package com.dorreno.android.ui.auth

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.User
import com.dorreno.android.data.db.entities.Venue
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.data.repositories.UserRepository
import com.dorreno.android.ui.HomeActivity
import com.dorreno.android.util.ApiException
import com.dorreno.android.util.NoInternetException
import kotlinx.coroutines.launch

/**
 * Signs the user in: email and password give the regions, a region gives the token and the
 * user's venues, a venue gives its settings and terminology, and then Home.
 */
class AuthViewModel(
    private val repository: UserRepository,
    private val prefs: PreferenceProvider
) : ViewModel() {

    /**
     * Starts with the email last saved by getUserToken, so the field is prefilled on the next
     * visit.
     */
    var email: String? = prefs.getEmail()
    var password: String? = null
    var phone: String? = null
    private var countryCode: String? = null

    @JvmField
    var authListener: AuthListener? = null

    fun setAuthListener(listener: AuthListener) {
        authListener = listener
    }

    /**
     * Runs a request on the main thread; a server or network error reaches the screen as its
     * message.
     */
    private fun request(work: suspend () -> Unit) {
        authListener?.onStarted()
        viewModelScope.launch {
            // Any other exception, such as a NullPointerException from a !! inside the work, is
            // not turned into onFailure.
            try {
                work()
            } catch (e: ApiException) {
                authListener?.onFailure(e.message!!)
            } catch (e: NoInternetException) {
                authListener?.onFailure(e.message!!)
            }
        }
    }

    fun onGetRegionButtonClick(view: View) {
        // Copied into locals because mutable properties cannot be smart-cast; after the check both
        // are String inside the lambda.
        val email = email
        val password = password
        // Empty counts like null, and this failure comes before onStarted, so no progress is
        // shown.
        if (email.isNullOrEmpty() || password.isNullOrEmpty()) {
            authListener?.onFailure(view.context.getString(R.string.invalid_email_password))
            return
        }
        request {
            authListener?.popRegionsActivity(repository.getRegions(email), email, password)
        }
    }

    fun onForgotPassword(view: View) {
        authListener?.popForgotPasswordActivity()
    }

    fun onCountryChangeListener(code: String?) {
        countryCode = code
    }

    /**
     * The service has no phone sign-in, so the screen is told so.
     */
    fun onPhoneLoginButtonClick(view: View) {
        authListener?.onFailure(view.context.getString(R.string.phone_login_unavailable))
    }

    /**
     * Signs in at the region's server and opens the list of the user's venues.
     */
    fun getUserToken(context: Context, email: String?, password: String?, url: String?) {
        request {
            // Saved before the token request, so the url stays in preferences even if sign-in then
            // fails.
            prefs.saveBaseUrl(url)
            // Only the first token of the result is used, and an empty result throws; a null email
            // or password throws before the call.
            val token = repository.userToken(email!!, password!!).first()
            prefs.saveToken(token.token!!)
            prefs.saveEmail(email)
            prefs.saveUser(token.user)
            // A missing venue list becomes empty, so VenuesActivity always receives a list.
            val venues = repository.userVenue("master").venues.orEmpty()
            prefs.saveVenueList(venues)
            authListener?.onSuccess(token.user ?: User())
            context.startActivity(
                Intent(context, VenuesActivity::class.java)
                    .putParcelableArrayListExtra("venueListItems", ArrayList(venues))
            )
        }
    }

    /**
     * Enters the venue: its settings, its terminology and the user as the venue knows them are
     * saved, then Home opens as a new task.
     */
    fun getUserInfo(context: Context, venue: Venue) {
        request {
            val urlComponent = venue.urlComponent!!
            // The three requests run in turn and every save comes after them, so a failure in any
            // leaves preferences untouched and Home unopened.
            val settings = repository.venueSetting(urlComponent)
            val translations = repository.bookingTranslations(urlComponent)
            val current = repository.userVenue(urlComponent)
            val user = User(
                current.id, current.email, current.firstName, current.lastName,
                current.company, current.mobile, current.permissions
            )
            prefs.saveVenue(venue)
            prefs.saveVenueSettings(settings)
            prefs.saveTranslations(translations)
            prefs.saveUser(user)
            authListener?.onSuccess(user)
            // CLEAR_TASK with NEW_TASK removes the sign-in screens from the back stack.
            context.startActivity(
                Intent(context, HomeActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }

    /**
     * Enters the saved venue again with the saved token.
     */
    fun autoLogin(context: Context) {
        // A missing saved venue throws here, before request runs, so onStarted is not called and
        // the exception is not caught.
        getUserInfo(context, prefs.getVenue()!!)
    }
}
