package com.dorreno.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.dorreno.android.data.db.preferences.BASE_URL_SETTING
import com.dorreno.server.LocalServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The app as Android starts it (MainApplication from the manifest) against the local server.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected lateinit var server: LocalServer

    @Before
    fun startServer() {
        server = LocalServer().start()
        System.setProperty(BASE_URL_SETTING, server.baseUrl)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(BASE_URL_SETTING)
    }

    /** Runs the main looper until the condition holds; requests answer on other threads meanwhile. */
    protected fun waitFor(what: String = "the condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** The next activity the given one starts, once it has started it. */
    protected fun nextStarted(activity: Activity): Intent {
        var intent: Intent? = null
        waitFor("an activity to start") { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    protected fun <A : Activity> launch(intent: Intent): ActivityController<A> {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<A>
        return Robolectric.buildActivity(type, intent).setup()
    }

    protected fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!
}
