/*
 * Pairs a question with an untyped value; unlike ChecklistAnswer, not Parcelable.
 */
package com.dorreno.android.data.db.entities

data class ChecklistAnswers(var question: Int? = null, var value: Any? = null)
