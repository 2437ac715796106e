/*
 * Holds a checklist rule's conditions and its action, both possibly null.
 */
package com.dorreno.android.data.db.entities

data class ChecklistRules(
    val conditions: List<ChecklistConditions>? = null,
    val action: ChecklistAction? = null
)
