/*
 * Pairs a language's code with its name, both possibly null.
 */
package com.dorreno.android.data.db.entities

data class AvailableLanguage(
    val code: String? = null,
    val name: String? = null
)
