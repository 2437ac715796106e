package com.dorreno.android.data.db.entities

/**
 * The answers to one checklist form, as a booking sends them.
 */
data class ChecklistFormJson(
    var form: Int? = null,
    var answers: List<ChecklistAnswers>? = null
)
