/*
 * Holds one nullable Dictionary per language code; backticks let the hyphenated codes stand as
 * property names.
 */
package com.dorreno.android.data.db.entities

data class Translations(
    val `en-ca`: Dictionary? = null,
    val `en-gb`: Dictionary? = null,
    val `en-gb-con`: Dictionary? = null,
    val `en-us`: Dictionary? = null,
    val fr: Dictionary? = null,
    val `zh-CN`: Dictionary? = null
)
