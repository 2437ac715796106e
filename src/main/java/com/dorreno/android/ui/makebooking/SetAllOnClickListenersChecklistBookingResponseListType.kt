/*
 * Gson type token that keeps the full List<ChecklistBookingResponse> type past erasure, letting
 * Gson build typed response lists.
 */
package com.dorreno.android.ui.makebooking

import com.google.gson.reflect.TypeToken
import com.dorreno.android.data.network.responses.ChecklistBookingResponse

class SetAllOnClickListenersChecklistBookingResponseListType internal constructor() : TypeToken<List<ChecklistBookingResponse>>()
