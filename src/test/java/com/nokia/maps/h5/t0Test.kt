/*
 * Robolectric tests that give a t0 a two-waypoint plan and a Recorder, run the main looper, then
 * check what the Recorder received and what b() returns. They cover a normal run, a second start
 * before the first has finished, and a no-argument a() call before the looper runs, after which a
 * fresh start must still succeed.
 */
package com.nokia.maps.h5

import android.os.Looper
import com.here.android.mpa.common.GeoCoordinate
import com.here.android.mpa.routing.RoutePlan
import com.here.android.mpa.routing.Router
import com.here.android.mpa.routing.UMCalculateResult
import com.here.android.mpa.urbanmobility.ErrorCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Public-transport route calculation on t0, run as its callers would, on the route manager.
 */
@RunWith(RobolectricTestRunner::class)
class t0Test {
    /**
     * JUnit builds a new instance of the test class for each test, so every test starts with its
     * own t0.
     */
    private val router = t0()

    /**
     * Keeps every progress value in arrival order and the last finished result; the error argument
     * is dropped because the tests read result.error instead.
     */
    private class Recorder : Router.Listener<UMCalculateResult, ErrorCode> {
        val progress = mutableListOf<Int>()
        var result: UMCalculateResult? = null
        override fun onProgress(percentage: Int) {
            progress.add(percentage)
        }

        override fun onCalculateRouteFinished(result: UMCalculateResult, error: ErrorCode) {
            this.result = result
        }
    }

    private fun plan() = RoutePlan().addWaypoint(GeoCoordinate(51.4950, -0.2110, 0.0)).addWaypoint(GeoCoordinate(51.5033, -0.1195, 0.0))

    /**
     * Advances Robolectric's main-looper clock by one second and runs the tasks due by then; the
     * tests read their Recorders only after this.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun reportsProgressAndTheRoute() {
        val listener = Recorder()
        router.a(plan(), true, listener)
        assertTrue(router.b())
        settle()
        assertEquals(listOf(50), listener.progress)
        assertEquals(ErrorCode.NONE, listener.result!!.error)
        // The route must end exactly (delta 0.0) at the latitude of the plan's second waypoint,
        // 51.5033.
        assertEquals(51.5033, listener.result!!.routes.single().points.last().latitude, 0.0)
        assertFalse(router.b())
    }

    @Test
    fun refusesASecondStartWhileOneRuns() {
        val first = Recorder()
        val second = Recorder()
        router.a(plan(), true, first)
        router.a(plan(), true, second)
        settle()
        assertEquals(ErrorCode.INVALID_OPERATION, second.result!!.error)
        assertEquals(ErrorCode.NONE, first.result!!.error)
    }

    @Test
    fun cancelEndsTheRunAndFreesTheRouter() {
        val cancelled = Recorder()
        router.a(plan(), true, cancelled)
        router.a()
        settle()
        assertEquals(ErrorCode.CANCELLED, cancelled.result!!.error)
        assertFalse(router.b())

        val next = Recorder()
        router.a(plan(), true, next)
        settle()
        assertEquals(ErrorCode.NONE, next.result!!.error)
    }
}
