/*
 * Fetches custom booking durations through the view model's repository and reports the result on
 * the main dispatcher: success notifies the listener and posts the durations, while API or
 * connectivity errors become listener failures.
 */
package com.dorreno.android.ui.makebooking

import android.content.Context
import com.dorreno.android.R
import com.dorreno.android.util.ApiException
import com.dorreno.android.util.NoInternetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// suspends to load custom booking duration
internal class CustomBookingDurationLoader(private val model: MakeBookingViewModel, private val context:Context?) {

    suspend fun run()  {
        try {
            // Runs on the caller's dispatcher; exceptions other than the two caught below
            // propagate to the caller.
            val durations = model.repository.customBookingDuration(model.urlComponent)
            withContext(Dispatchers.Main){
                model.bookingListener?.onSuccess("")
                model._bookingDuration.postValue(durations)

            }
        } catch (e: ApiException){
            withContext(Dispatchers.Main){
                model.bookingListener?.onFailure(context?.getString(R.string.no_result_found)!!)

            }
        }catch (e: NoInternetException){
            withContext(Dispatchers.Main){
                model.bookingListener?.onFailure(e.message!!)

            }
        }
    }
}
