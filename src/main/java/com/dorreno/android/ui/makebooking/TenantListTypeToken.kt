/*
 * Subclassing Gson's TypeToken keeps List<Tenant> available at runtime, so Gson can parse JSON
 * arrays into that list type.
 */
package com.dorreno.android.ui.makebooking

import com.google.gson.reflect.TypeToken
import com.dorreno.android.data.db.entities.Tenant

class TenantListTypeToken : TypeToken<List<Tenant>>()
