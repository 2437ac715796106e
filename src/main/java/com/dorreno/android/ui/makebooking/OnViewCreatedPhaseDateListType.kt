/*
 * Gson type token carrying the full List<PhaseDate> type past erasure.
 */
package com.dorreno.android.ui.makebooking

import com.google.gson.reflect.TypeToken
import com.dorreno.android.data.db.entities.PhaseDate

class OnViewCreatedPhaseDateListType internal constructor() : TypeToken<List<PhaseDate>>()
