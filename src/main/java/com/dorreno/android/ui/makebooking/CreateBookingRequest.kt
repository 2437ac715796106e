/*
 * Creates a booking on the IO dispatcher by passing every field, plus urlComponent, straight to
 * repository.createBooking. The outcome goes both to bookingListener and to _bookingResponse, so
 * observers of either path see it. On success the listener gets the booking reference and the
 * response is posted. On any failure the response is posted as null.
 */
package com.dorreno.android.ui.makebooking

import com.dorreno.android.data.db.entities.ChecklistFormJson
import com.dorreno.android.util.ApiException
import com.dorreno.android.util.NoInternetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The parameters are forwarded positionally in the same order, so adding or reordering one must
 * match the repository signature exactly.
 */
suspend fun MakeBookingViewModel.createBookingRequest (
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
    kotlin.runCatching {
        // Only the network call runs on IO, and the callbacks below run in the caller's context.
        withContext(Dispatchers.IO) {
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
    }.onSuccess {
        // The listener gets the booking reference before it is posted to _bookingResponse.
        bookingListener?.onSuccess(it?.ref)
        // postValue can be called from any thread, and it delivers the value to observers on the
        // main thread later.
        _bookingResponse.postValue(it)
    }.onFailure {
        // This when has no else branch, so any other throwable is neither rethrown nor sent to the
        // listener, and only the null post below records it.
        when (it) {
            is ApiException -> bookingListener?.onFailure(it.message!!)
            is NoInternetException -> {
                // As in the ApiException branch, a missing message makes !! throw a
                // NullPointerException before the null response is posted.
                bookingListener?.onFailure(it.message!!)
            }
        }
        // Every failure clears the response, so observers can tell a failed attempt apart from one
        // still waiting.
        _bookingResponse.postValue(null)
    }
}
