/*
 * Subclassing Gson's TypeToken keeps List<UserTypes> available at runtime, so Gson can parse JSON
 * arrays into that list type.
 */
package com.dorreno.android.ui.makebooking

import com.google.gson.reflect.TypeToken
import com.dorreno.android.data.db.entities.UserTypes

class UserTypesListTypeToken : TypeToken<List<UserTypes>>()
