/*
 * Robolectric Compose tests of ProductScreen, driven through visible labels as a user would: add
 * types into the Product Name field and taps Add. They cover listing and filtering, refusing a
 * blank name, and the hand-off to AddStockScreen.
 */
package com.evrivex.shop.management

import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class ProductScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ProductScreen>()

    private fun add(name: String) {
        compose.onNodeWithText("Product Name").performTextInput(name)
        compose.onNodeWithText("Add").performClick()
    }

    @Test
    fun addedProductsAreListedAndFiltered() {
        add("Paracetamol")
        add("Aspirin")
        // Each name appears once because the field was cleared after each add, which leaves only
        // the list card to match.
        compose.onAllNodesWithText("Paracetamol").assertCountEquals(1)
        compose.onAllNodesWithText("Aspirin").assertCountEquals(1)

        // The field now holds asp, which equals no node's full text, so the counts see only the
        // filtered list.
        compose.onNodeWithText("Product Name").performTextInput("asp")
        compose.onAllNodesWithText("Paracetamol").assertCountEquals(0)
        compose.onAllNodesWithText("Aspirin").assertCountEquals(1)
    }

    @Test
    fun blankNameIsRefused() {
        add("   ")
        assertEquals("Enter a product name", ShadowToast.getTextOfLatestToast())
        // A fresh ProductDatabase on the same context reads the same file, which shows that
        // nothing was inserted.
        assertEquals(0, ProductDatabase(compose.activity).getProducts().size)
    }

    @Test
    fun tappedProductOpensAddStockWithItsProductsOffered() {
        add("Paracetamol")
        add("Aspirin")
        compose.onNodeWithText("Aspirin").performClick()
        val intent: Intent = shadowOf(compose.activity).nextStartedActivity
        assertEquals(AddStockScreen::class.java.name, intent.component!!.className)
        assertEquals("Aspirin", intent.getStringExtra("productName"))

        compose.activityRule.scenario.close()
        ActivityScenario.launch<AddStockScreen>(intent)
        compose.onNodeWithText("Select Product").performClick()
        compose.onAllNodesWithText("Paracetamol").assertCountEquals(1)
        // Expects Aspirin twice, once in the field filled from the productName extra and once as a
        // menu item, and Paracetamol only as a menu item.
        compose.onAllNodesWithText("Aspirin").assertCountEquals(2)
    }
}
