/*
 * Runs a Retrofit call on the IO dispatcher, returning the body on success or throwing
 * ApiException with the first string of a JSON-array error body.
 */
package com.dorreno.android.data.repositories

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorreno.android.util.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

abstract class BaseRepository {
    suspend fun <T> safeApiCall(
        call: suspend () -> Response<T>
    ) : T {
        return withContext(Dispatchers.IO) {
            val response = call()
            if (response.isSuccessful) {
                response.body() as T
            } else {
                var errorMessage = StringBuilder()
                try {
                    // Any read or parse failure is caught below, so the thrown message is then
                    // empty.
                    val errorList: List<String> = Gson().fromJson(response.errorBody()!!.charStream(), object : TypeToken<List<String>>() {}.type)
                    errorMessage.append(errorList.firstOrNull())
                } catch (e: Exception) {
                }

                // Thrown for every non-2xx response, whatever the error body held.
                throw ApiException(errorMessage.toString())
            }
        }
    }
}
