/*
 * Sends a booking request built from the form's fields to the repository on the IO dispatcher,
 * then reports success to the listener and publishes the result through the booking LiveData.
 */
package com.dorreno.android.ui.makebooking

import com.dorreno.android.data.db.entities.ChecklistFormJson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Arguments reach the repository unchanged and in the same order, so any edit here must match the
 * repository's parameter list position by position.
 */
internal suspend fun MakeBookingViewModel.createBooking(
    action: String?,
    mEventId: Int?,
    mDateId: Int?,
    mDateValue: String?,
    mJourneyType: Int?,
    mNumMultipleCheckins: String?,
    mRecipientCompanyName: String?,
    mRecipientContactEmail: String?,
    mRecipientContactName: String?,
    mRecipientMobileNumber: String?,
    mDeliveryAreaId: Int?,
    mTimesId: Int?,
    mDriverUnknown: Boolean,
    mUserTypeId: Int?,
    mVehicleTypeId: Int?,
    mVehicleCompany: String?,
    mVehicleCompanyEmail: String?,
    mVehicleInfoId: Int?,
    mDriverId: Int?,
    mforkLift: Boolean,
    mGoodsLift: Boolean,
    mHoist: Boolean,
    mMainLift: Boolean,
    mManLift: Boolean,
    mPorter: Boolean,
    mResourceId: List<Int?>?,
    resourceOnlyBooking: Boolean,
    mPlateName: String?,
    mStand: String?,
    mStandName: String?,
    mCustomBookingDuration: String?,
    mprocoreProjectId: Int?,
    mProcoreSubmittalId: Int?,
    mProcoreSubmittalName: String?,
    checkListForm: List<ChecklistFormJson>?,
    enableStandZone: Boolean
) {
    // The caller suspends until the call returns; nothing here catches exceptions, so a failure
    // skips the steps below and propagates to whoever launched this.
    val response = withContext(Dispatchers.IO) {
        // urlComponent, a view model property, goes last, after all form fields.
        repository.createBooking(
            action,
            mEventId,
            mDateId,
            mDateValue,
            mJourneyType,
            mNumMultipleCheckins,
            mRecipientCompanyName,
            mRecipientContactEmail,
            mRecipientContactName,
            mRecipientMobileNumber,
            mDeliveryAreaId,
            mTimesId,
            mDriverUnknown,
            mUserTypeId,
            mVehicleTypeId,
            mVehicleCompany,
            mVehicleCompanyEmail,
            mVehicleInfoId,
            mDriverId,
            mforkLift,
            mGoodsLift,
            mHoist,
            mMainLift,
            mManLift,
            mPorter,
            mResourceId,
            resourceOnlyBooking,
            mPlateName,
            mStand,
            mStandName,
            mCustomBookingDuration,
            mprocoreProjectId,
            mProcoreSubmittalId,
            mProcoreSubmittalName,
            checkListForm,
            enableStandZone,
            urlComponent
        )
    }
    // The listener gets an empty success message before the response is posted; a null listener is
    // skipped.
    bookingListener?.onSuccess("")
    // postValue delivers the response to observers on the main thread later, so it works from
    // whichever thread resumes this coroutine.
    _bookingResponse.postValue(response)
}
