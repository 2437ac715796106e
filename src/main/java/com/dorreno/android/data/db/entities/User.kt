package com.dorreno.android.data.db.entities

/**
 * Compile-time constant, so the value 0 is inlined at each use.
 */
const val CURRENT_USER_ID = 0
