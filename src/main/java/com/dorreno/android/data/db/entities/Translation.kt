/*
 * Pairs available languages with their Translations; either may be null.
 */
package com.dorreno.android.data.db.entities

data class Translation(
    val availableLanguages: List<AvailableLanguage>? = null,
    val translations: Translations? = null
)
