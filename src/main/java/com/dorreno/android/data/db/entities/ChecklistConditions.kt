/*
 * Holds one condition on a question: operator, comparison value and nextOperator.
 */
package com.dorreno.android.data.db.entities

data class ChecklistConditions(
    val id: Int?,
    val question: Int?,
    val operator: String?,
    val value: String?,
    val nextOperator: String?
)
