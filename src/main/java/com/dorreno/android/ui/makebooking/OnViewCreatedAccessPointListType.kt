/*
 * Gson type token that keeps the full List<AccessPoint> type past erasure.
 */
package com.dorreno.android.ui.makebooking

import com.google.gson.reflect.TypeToken
import com.dorreno.android.data.db.entities.AccessPoint

class OnViewCreatedAccessPointListType internal constructor() : TypeToken<List<AccessPoint>>()
