/*
 * Holds a list of project id strings that is never null.
 */
package com.dorreno.android.data.db.entities

data class ProcoreProjectId(
    var projectIds: List<String>
)
