/*
 * Holds an optional id and title; either may be null.
 */
package com.dorreno.android.data.db.entities

data class ProcoreSubmittals (
        val id: Int?,
        val title: String?
)
