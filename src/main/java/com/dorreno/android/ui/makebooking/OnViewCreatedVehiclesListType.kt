/*
 * Gson type token carrying the full List<Vehicles> type past erasure.
 */
package com.dorreno.android.ui.makebooking

import com.google.gson.reflect.TypeToken
import com.dorreno.android.data.db.entities.Vehicles

class OnViewCreatedVehiclesListType internal constructor() : TypeToken<List<Vehicles>>()
