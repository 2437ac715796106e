/*
 * Wraps BaseRepository.safeApiCall under three names that differ only in how the result is typed.
 */
package com.dorreno.android.data.network

import com.dorreno.android.data.repositories.BaseRepository
import retrofit2.Response

/**
 * The repositories' base: each call gives the body of a successful response, or throws
 * ApiException with the server's message, as BaseRepository.safeApiCall does.
 */
abstract class SafeApiRequest : BaseRepository() {

    /**
     * T is bounded by Any, so this form is typed to give a non-null body; the other two type it
     * T?.
     */
    suspend fun <T : Any> apiRequest(call: suspend () -> Response<T>): T = safeApiCall(call)

    suspend fun <T> apiResponse(call: suspend () -> Response<T>): T? = safeApiCall(call)

    suspend fun <T> apiRequestNullable(call: suspend () -> Response<T>): T? = safeApiCall(call)
}
