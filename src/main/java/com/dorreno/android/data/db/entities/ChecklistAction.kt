/*
 * Holds one checklist action's settings as nullable values: email and SMS flags with their lists
 * and templates, plus optional popup text and question.
 */
package com.dorreno.android.data.db.entities

data class ChecklistAction(
    val id: Int?,
    val emailBooking: Boolean?,
    val emailList: String?,
    val emailSubject: String?,
    val emailTemplate: String?,
    val smsDriver: Boolean?,
    val smsBooking: Boolean?,
    val smsList: String?,
    val smsTemplate: String?,
    val showPopupText: Boolean?,
    val popupText: String?,
    val showPopupQuestion: Boolean?,
    val popupQuestion: Int?,
    val characterRestriction: Boolean?
)
