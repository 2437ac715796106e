/*
 * Maps a message to display text: the HTTP status codes 400, 401, 500, 502 and 503, given as
 * strings, and an empty message become string resources read through the context, while any other
 * message is returned unchanged.
 */
package com.dorreno.android.data.network.responses

import android.content.Context
import com.dorreno.android.R

object ApiResponse {
    fun getMessage(context: Context?, message: String?): String? {
        // A null message gives null. A mapped code with a null context also gives null, because
        // each lookup is a safe call.
        return message?.let {
            when (it) {
                "400" -> {
                    context?.getString(R.string.http_400)
                }
                "401" -> {
                    context?.getString(R.string.http_401)
                }
                "502" -> {
                    context?.getString(R.string.http_502)
                }
                "503" -> {
                    context?.getString(R.string.http_503)
                }
                "500" -> {
                    context?.getString(R.string.http_500)
                }
                "" -> {
                    context?.getString(R.string.failure_response)
                }
                else -> it
            }
        }
    }
}
