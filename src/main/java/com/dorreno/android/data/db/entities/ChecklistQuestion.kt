package com.dorreno.android.data.db.entities

/**
 * fieldType 1 is a free-text answer, 2 a bold title.
 */
data class ChecklistQuestion(
    val id: Int? = null,
    val text: String? = null,
    val headerText: String? = null,
    val fieldType: Int? = null,
    val visibility: Boolean? = null,
    val required: Boolean? = null,
    val answers: List<ChecklistAnswer>? = null
)
