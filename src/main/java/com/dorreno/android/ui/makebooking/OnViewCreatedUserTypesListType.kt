/*
 * Gson type token carrying the full List<UserTypes> type past erasure.
 */
package com.dorreno.android.ui.makebooking

import com.google.gson.reflect.TypeToken
import com.dorreno.android.data.db.entities.UserTypes

class OnViewCreatedUserTypesListType internal constructor() : TypeToken<List<UserTypes>>()
