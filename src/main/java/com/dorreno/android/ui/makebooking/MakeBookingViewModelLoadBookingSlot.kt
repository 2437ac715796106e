/*
 * Works in two steps: first it settles the duration to send, from the loaded durations or the
 * customBookingDuration argument, then it picks one of three slot requests by resourceOnly,
 * standZone, vehicle and resourceId. Each branch writes its map to _bookingResourceSlot, so
 * resource, delivery and combined slots reach observers through one LiveData. Values are set
 * directly, so the caller must be on the main thread, while the requests run on the IO dispatcher.
 * A failing request propagates to the caller and leaves the published slots unchanged.
 */
package com.dorreno.android.ui.makebooking

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/** Resolves the duration and slot responses and publishes the resulting slots. */
internal suspend fun MakeBookingViewModel.loadBookingSlot(
    bookingDuration: Boolean?,
    allDurations: List<String>,
    customBookingDuration: String?,
    resourceOnly: Boolean,
    event: Int?,
    datestring: String?,
    resourceId: Int?,
    standZone: Int?,
    vehicle: Int?,
    date: Int?,
    journeyType: Int?,
    userType: Int?,
    enableStandZone: Boolean,
) {
    // A var, because a non-null customBookingDuration replaces it below.
    var duration = when {
        // bookingDuration must be non-null, or this throws.
        bookingDuration!! -> {
            // This calls the view model's customBookingDuration function; the String parameter of
            // the same name cannot be called.
            val durations = withContext(Dispatchers.IO) { customBookingDuration() }
            // Set before filtering, so observers get every duration, allowed or not. If the
            // entries come back with allowed false, true, true and the second has durationId 2,
            // the duration is allDurations[2].
            _bookingDuration.value = durations
            // The first allowed duration's durationId indexes allDurations and must be in range.
            // With no allowed entry, duration stays null.
            durations.filter { it.allowed == true }
                .takeIf { it.isNotEmpty() }
                ?.first()
                ?.let { allDurations[it.durationId!!] }
        }
        else -> null
    }

    // A custom duration overrides the loaded one, but loaded durations are still published.
    if (customBookingDuration != null) {
        duration = customBookingDuration
    }

    when {
        // resourceOnly wins over the zone branches. When no branch matches, nothing is published
        // and the previous slots stay.
        resourceOnly -> {
            // Resource slots need neither standZone nor vehicle; the answer is turned into a map
            // by getResourceTimeSlots.
            val response = withContext(Dispatchers.IO) {
                repository.bookingResourceSlot(
                    duration, event, datestring, resourceId, urlComponent
                )
            }
            _bookingResourceSlot.value = getResourceTimeSlots(response)
        }
        // A zone and vehicle without a resource ask only for delivery slots.
        standZone != null && vehicle != null && resourceId == null -> {
            val response = withContext(Dispatchers.IO) {
                repository.bookingSlot(
                    duration,
                    date,
                    datestring,
                    event,
                    journeyType,
                    standZone,
                    userType,
                    vehicle,
                    urlComponent,
                    enableStandZone
                )
            }
            // A null delivery response throws here, after the request succeeded, and nothing is
            // published.
            _bookingResourceSlot.value = getDeliveryTimeSlots(response!!)
        }
        standZone != null && vehicle != null && resourceId != null -> {
            // coroutineScope runs both requests at once; if either fails, the other is cancelled
            // and the exception propagates.
            val (resourceResponse, bookingResponse) = coroutineScope {
                val resourceDeferred = async {
                    // async inherits the caller's dispatcher, so withContext is what moves each
                    // request onto IO.
                    withContext(Dispatchers.IO) {
                        repository.bookingResourceSlot(
                            duration, event, datestring, resourceId, urlComponent
                        )
                    }
                }
                val bookingDeferred = async {
                    withContext(Dispatchers.IO) {
                        repository.bookingSlot(
                            duration,
                            date,
                            datestring,
                            event,
                            journeyType,
                            standZone,
                            userType,
                            vehicle,
                            urlComponent,
                            enableStandZone
                        )
                    }
                }
                // Awaiting the resource result first only orders the reads; both requests are
                // already running.
                Pair(resourceDeferred.await(), bookingDeferred.await())
            }
            val resources = getResourceTimeSlots(resourceResponse)
            // A null delivery response throws here and the resource result is dropped with it.
            val deliveries = getDeliveryTimeSlots(bookingResponse!!)
            // Keep only the slots offered both for the resource and for the delivery.
            val common = deliveries.keys.intersect(resources.keys)
            // Map plus lets the right-hand map win on shared keys, so every kept slot carries the
            // resource value. Deliveries {9, 10} and resources {10, 11} give {10 → resource
            // value}.
            val combined = (deliveries + resources).filterKeys { it in common }
            // compareBy { it } orders the kept slots by their keys' natural order, so keys 11 and
            // 10 come out as 10, 11.
            _bookingResourceSlot.value = combined.toSortedMap(compareBy { it })
        }
    }
}
