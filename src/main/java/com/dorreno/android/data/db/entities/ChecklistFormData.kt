/*
 * Links a form, a question and an answer by nullable integer ids.
 */
package com.dorreno.android.data.db.entities

data class ChecklistFormData constructor(val formId: Int?, val questionId: Int?, val answerId: Int?)
