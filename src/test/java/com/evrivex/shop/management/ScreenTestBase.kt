package com.evrivex.shop.management

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Rule
import org.robolectric.Shadows.shadowOf

/**
 * Screens launched one after another, as a user moves between them; all are closed after the test.
 */
abstract class ScreenTestBase {
    @get:Rule
    val compose = createEmptyComposeRule()

    internal val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    internal val scenarios = ArrayList<ActivityScenario<*>>()

    internal inline fun <reified A : ComponentActivity> launch(intent: Intent = Intent(context, A::class.java)) =
        ActivityScenario.launch<A>(intent).also { scenarios.add(it) }

    @After
    fun close() = scenarios.forEach { it.close() }

    /** Taps the node with this text and returns the intent that the tap started. */
    protected fun <A : ComponentActivity> ActivityScenario<A>.clickOpens(text: String): Intent {
        compose.onNodeWithText(text).performClick()
        var intent: Intent? = null
        onActivity { intent = shadowOf(it).nextStartedActivity }
        return intent!!
    }

    /** Back to this screen from another, which runs its onResume again. */
    protected fun <A : ComponentActivity> ActivityScenario<A>.resume() {
        moveToState(Lifecycle.State.CREATED)
        moveToState(Lifecycle.State.RESUMED)
    }
}
