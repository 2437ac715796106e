/*
 * Gives suspend functions for regions, tokens, venue data, settings, translations, login and
 * signup. Each one forwards its arguments to the matching MyApi call inside a lambda handed to the
 * inherited apiRequest, and returns apiRequest's result unchanged.
 */
package com.dorreno.android.data.repositories

import com.dorreno.android.data.db.entities.Region
import com.dorreno.android.data.db.entities.Token
import com.dorreno.android.data.db.entities.Translation
import com.dorreno.android.data.db.entities.VenueSetting
import com.dorreno.android.data.network.MyApi
import com.dorreno.android.data.network.SafeApiRequest
import com.dorreno.android.data.network.responses.AuthResponse
import com.dorreno.android.data.network.responses.VenueResponse

@Suppress("UNUSED_EXPRESSION")
class UserRepository(
    private val api: MyApi
) : SafeApiRequest() {

    suspend fun getRegions(email: String): List<Region>{
        return  apiRequest { api.getRegions(email) }
    }
    suspend fun userToken(email: String, password: String): List<Token>{
        // The third argument is always the fixed value "master", so callers choose only the email
        // and password.
        return  apiRequest { api.userToken(email,password,"master") }
    }
    suspend fun userVenue(venue: String): VenueResponse{
        return  apiRequest { api.userVenue(venue) }
    }
    suspend fun venueSetting(venue: String): List<VenueSetting>{
        return  apiRequest { api.venueSetting(venue) }
    }

    suspend fun bookingTranslations(venue: String): Translation{
        return  apiRequest { api.bookingTranslations(venue) }
    }


    /**
     * Nothing here stores a result, so every call, whether login or signup, goes through
     * apiRequest to the API again.
     */
    suspend fun userLogin(email: String, password: String): AuthResponse{
        return apiRequest { api.userLogin(email,password)}
    }


    // name is accepted but not sent; the API takes first and last name separately
    suspend fun userSignup(name: String,email: String, password: String,firstName:String,lastName:String,contact:String): AuthResponse{
        return apiRequest { api.userSignup(email,password,firstName,lastName,contact)}
    }
}
