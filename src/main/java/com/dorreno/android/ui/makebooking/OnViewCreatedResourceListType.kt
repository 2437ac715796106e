/*
 * Gson type token carrying the full List<Resource> type past erasure.
 */
package com.dorreno.android.ui.makebooking

import com.google.gson.reflect.TypeToken
import com.dorreno.android.data.db.entities.Resource

class OnViewCreatedResourceListType internal constructor() : TypeToken<List<Resource>>()
