/*
 * Carries a form's id and name with a question's id and texts.
 */
package com.dorreno.android.data.db.entities

data class ChecklistFormDataValue(
    val formId: Int?,
    val formName: String?,
    val questionId: Int?,
    val questionHeaderText: String?,
    val questionText: String?
)
