/*
 * Gson type token carrying List<Dates> so Gson can parse typed lists.
 */
package com.dorreno.android.ui.makebooking

import com.google.gson.reflect.TypeToken
import com.dorreno.android.data.db.entities.Dates

class OnViewCreatedDatesListType internal constructor() : TypeToken<List<Dates>>()
