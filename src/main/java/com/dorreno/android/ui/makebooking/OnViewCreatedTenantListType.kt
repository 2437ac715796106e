/*
 * Gson type token carrying the full List<Tenant> type past erasure.
 */
package com.dorreno.android.ui.makebooking

import com.google.gson.reflect.TypeToken
import com.dorreno.android.data.db.entities.Tenant

class OnViewCreatedTenantListType internal constructor() : TypeToken<List<Tenant>>()
