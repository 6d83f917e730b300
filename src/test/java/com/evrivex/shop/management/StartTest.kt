/*
 * Runs under Robolectric's native graphics mode so that drawing the decor view yields real pixels.
 * It then checks the first area button by capturing the Intent that button starts instead of
 * following it.
 */
package com.evrivex.shop.management

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as the launcher does, prints its screen and writes it to target/start.png.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launcherOpensTheAreas() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The !! fails the test when the package declares no launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Typed as ComponentActivity, so the test works with whichever class the launch intent
        // names.
        ActivityScenario.launch<ComponentActivity>(intent).onActivity { activity ->
            println(compose.onRoot().printToString())
            val view = activity.window.decorView
            // The bitmap takes the decor view's measured size; createBitmap throws if either
            // dimension is zero.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The path is relative to the working directory, and its target folder must exist for
            // the write to succeed.
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

            compose.onNodeWithText("Products").performClick()
            assertEquals(ProductScreen::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }
}
