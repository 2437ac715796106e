/*
 * Gson type token carrying the full List<StandZone> type past erasure.
 */
package com.dorreno.android.ui.makebooking

import com.google.gson.reflect.TypeToken
import com.dorreno.android.data.db.entities.StandZone

class OnViewCreatedStandZoneListType internal constructor() : TypeToken<List<StandZone>>()
