/*
 * Launches the app's launcher activity and follows each activity that finishes itself to the one
 * it started. The first one that stays open is drawn into target/screen.png. Native graphics mode
 * makes the draw produce real pixels.
 */
package com.dorreno.android

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): the local server, then the app's launcher activity as Android
 * starts it, following the screens it opens; the screen it reaches is saved as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    @Test
    fun start() {
        var activity: android.app.Activity = launch<android.app.Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).get()
        // A finishing activity has handed on, so the intent it started is launched in turn, until
        // one activity stays.
        while (activity.isFinishing) activity = launch<android.app.Activity>(nextStarted(activity)).get()
        // One looper pass lets pending layout and requests settle before drawing.
        waitFor { true }
        val root = activity.window.decorView
        // coerceAtLeast(1) stops createBitmap from throwing when the view has not been laid out
        // and has zero size.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${activity.javaClass.simpleName} on ${server.baseUrl}: target/screen.png")
    }
}
