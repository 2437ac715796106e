/*
 * Wraps one nullable content string; as a data class it gets value equality and copy.
 */
package com.dorreno.android.data.repositories

data class Comment(
    val content: String?
)
