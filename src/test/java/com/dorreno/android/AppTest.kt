/*
 * Base for Robolectric tests that run the real application against a LocalServer started fresh for
 * each test. Each test begins with its own server and base-URL property and an empty snackbar
 * queue. Helpers sign in, open screens, capture started activities, read snackbar texts and
 * provide gallery images. waitFor is the centre of it all: it runs the main looper repeatedly, so
 * results that request threads post back to the main thread get processed before assertions run.
 */
package com.dorreno.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.dorreno.android.data.db.preferences.BASE_URL_SETTING
import com.dorreno.server.LocalServer
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.ui.auth.AuthViewModel
import com.dorreno.android.ui.auth.AuthViewModelFactory
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        // Set before any app code reads BASE_URL_SETTING, so requests go to this test's server.
        System.setProperty(BASE_URL_SETTING, server.baseUrl)
    }

    /**
     * Material keeps its snackbar queue in one JVM-wide object. A snackbar an earlier test left
     * showing is only let go after its dismiss animation, which never runs here, and would hold
     * back every later one: each test starts with an empty queue, as each app start does.
     */
    @Before
    fun emptySnackbarQueue() {
        // Nulling the private static field makes the next Snackbar build a fresh manager.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stopServer() {
        server.stop()
        // Cleared so that a later test does not inherit this server's URL.
        System.clearProperty(BASE_URL_SETTING)
    }

    protected val app: MainApplication get() = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * The PreferenceProvider the app itself gets from its Kodein container, looked up again on
     * each access.
     */
    protected val prefs: PreferenceProvider get() = app.kodein.direct.instance()

    /** Signs in as the app does (token at the region's server, then the venue), and lands on Home. */
    protected fun signIn(venue: String = "olympia") {
        // The factory from the app's container builds the view model with the app's own
        // repositories.
        val viewModel = app.kodein.direct.instance<AuthViewModelFactory>().create(AuthViewModel::class.java)
        val regions = Robolectric.buildActivity(Activity::class.java).setup().get()
        viewModel.getUserToken(regions, "ann@dorreno.example", "secret", server.baseUrl)
        // The venue list is stored once the token call finishes; until then it is null.
        waitFor("the venues") { prefs.getVenueList() != null }
        // first throws NoSuchElementException when no venue has that urlComponent.
        viewModel.getUserInfo(app, prefs.getVenueList()!!.first { it.urlComponent == venue })
        waitFor("the terminology") { prefs.getTranslations() != null }
        // Home, as the sign-in opens it; each test opens the screen it needs itself
        while (shadowOf(app).nextStartedActivity != null) continue
    }

    /** The last details screen openBooking opened, to move it through its lifecycle. */
    protected lateinit var detailsController: ActivityController<com.dorreno.android.ui.bookings.details.BookingDetailsActivity>

    /** A booking's details screen, opened with the booking as the app reads it from the server. */
    protected fun openBooking(id: Int): com.dorreno.android.ui.bookings.details.BookingDetailsActivity {
        signIn()
        // The booking is fetched synchronously, through the app's repository, before the screen is
        // launched.
        val booking = kotlinx.coroutines.runBlocking {
            app.kodein.direct.instance<com.dorreno.android.data.repositories.BookingsRepository>().bookingDetails(id, "olympia")
        }
        // The booking travels as the bookingDetailObject extra, the same way the app passes it.
        detailsController = launch(
            Intent(app, com.dorreno.android.ui.bookings.details.BookingDetailsActivity::class.java).putExtra("bookingDetailObject", booking)
        )
        return detailsController.get()
    }

    /** Waits for the tab with this title to be added, then turns to it. */
    protected fun Activity.showTab(title: String) {
        val pager = view<androidx.viewpager.widget.ViewPager>(R.id.view_pager)
        // Tabs are added asynchronously, so the test polls until the adapter reports the title.
        waitFor("the $title tab") { (0 until pager.adapter!!.count).any { pager.adapter!!.getPageTitle(it) == title } }
        // If two tabs share a title, the lowest index wins.
        pager.currentItem = (0 until pager.adapter!!.count).first { pager.adapter!!.getPageTitle(it) == title }
        // One more looper pass lets the page change and its fragment settle before the caller
        // looks.
        waitFor { true }
    }

    /** Runs the main looper until the condition holds; requests answer on other threads meanwhile. */
    protected fun waitFor(what: String = "the condition", condition: () -> Boolean) {
        // After 30 s, check throws IllegalStateException naming what was awaited.
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            // idle runs every task already queued on the main looper, such as results posted back
            // from request threads.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // The 20 ms pause gives request threads time to post their results.
            Thread.sleep(20)
        }
    }

    /** The next activity the given one starts, once it has started it. */
    protected fun nextStarted(activity: Activity): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent from the shadow's queue as it returns it, so each
        // call sees the next one.
        waitFor("an activity to start") { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /** The next activity started from the application context (a new task). */
    protected fun nextStartedOf(context: android.app.Application): Intent {
        var intent: Intent? = null
        // Activities started from the application context are recorded on the application's
        // shadow, not on any activity's.
        waitFor("an activity to start") { shadowOf(context).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    protected fun <A : Activity> launch(intent: Intent): ActivityController<A> {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<A>
        // setup drives the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(type, intent).setup()
    }

    /**
     * The !! turns a missing id into an immediate NullPointerException.
     */
    protected fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

    /** The messages the screen shows in snackbars, newest last. */
    protected fun Activity.snackbars(): List<String> {
        // A depth-first walk from the decor view: every TextView with Material's snackbar_text id
        // counts, in child order.
        fun walk(view: View): List<String> = when {
            view.id == com.google.android.material.R.id.snackbar_text -> listOf((view as android.widget.TextView).text.toString())
            view is android.view.ViewGroup -> (0 until view.childCount).flatMap { walk(view.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(window.decorView)
    }

    /**
     * The text must equal a snackbar's text exactly; a substring does not match.
     */
    protected fun waitForMessage(activity: Activity, text: String) = waitFor("\"$text\"") { text in activity.snackbars() }

    /** A 400×300 JPEG written to the file. */
    protected fun writeImage(file: java.io.File) {
        val image = android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888)
        // use closes the stream even if compress throws.
        file.outputStream().use { image.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** Where the app saves a downloaded picture of this name: its folder in the public pictures. */
    protected fun savedPicture(name: String) = java.io.File(java.io.File(
        android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), app.getString(R.string.app_name)), name)

    /** An image in the gallery, as the gallery app hands it back: its content Uri. */
    protected fun galleryImage(name: String): android.net.Uri {
        // Registers Gallery under the authority gallery, so the content Uri returned below
        // resolves to it.
        Robolectric.setupContentProvider(Gallery::class.java, "gallery")
        // The file is written to cacheDir under the same name that Gallery.query maps the Uri's
        // last segment back to.
        writeImage(java.io.File(app.cacheDir, name))
        return android.net.Uri.parse("content://gallery/images/$name")
    }
}

/** The gallery app's side: the content Uri of a picked image answers the path of its file. */
class Gallery : android.content.ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: android.net.Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        android.database.MatrixCursor(arrayOf(android.provider.MediaStore.Images.Media.DATA))
            .apply { addRow(arrayOf(java.io.File(context!!.cacheDir, uri.lastPathSegment!!).path)) }
    /**
     * The other operations do nothing; only query is used.
     */
    override fun getType(uri: android.net.Uri): String? = null
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
    override fun delete(uri: android.net.Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<String>?) = 0
}
