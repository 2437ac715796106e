/*
 * Gson type token carrying List<EventFilter> so Gson can parse typed lists.
 */
package com.dorreno.android.ui.makebooking

import com.google.gson.reflect.TypeToken
import com.dorreno.android.data.db.entities.EventFilter

class OnViewCreatedEventFilterListType internal constructor() : TypeToken<List<EventFilter>>()
