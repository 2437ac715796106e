/*
 * Holds one venue setting as a path string and its value string.
 */
package com.dorreno.android.data.db.entities

data class VenueSetting(
    var path: String? = null,
    var value: String? = null,
)
