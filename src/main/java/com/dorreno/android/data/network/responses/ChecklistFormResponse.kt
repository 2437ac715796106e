/*
 * Describes a checklist form, with its flags, a showOn code, and its questions and rules; every
 * field is nullable.
 */
package com.dorreno.android.data.network.responses

import com.dorreno.android.data.db.entities.ChecklistQuestion
import com.dorreno.android.data.db.entities.ChecklistRules

data class ChecklistFormResponse(
    val id: Int?,
    val name: String?,
    val template: Boolean?,
    val showOn: Int?,
    val active: Boolean?,
    val required: Boolean?,
    val questions: List<ChecklistQuestion>?,
    val rules: List<ChecklistRules>?
)
