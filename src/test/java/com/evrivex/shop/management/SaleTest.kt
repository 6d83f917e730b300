/*
 * Robolectric tests of recording sales and of the per-day summary, launched through
 * ScreenTestBase. The expected texts carry worked figures: MRP times quantity, rate times
 * quantity, and their difference as the profit.
 */
package com.evrivex.shop.management

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class SaleTest : ScreenTestBase() {
    /**
     * Computed once per test instance in the default locale, matching the dd/MM/yyyy text the
     * screen shows and the saleDate it stores.
     */
    private val today = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())

    private fun enterSale(product: String, mrp: String, rate: String, quantity: String) {
        compose.onNodeWithText("Select Product").performClick()
        compose.onNodeWithText(product).performClick()
        compose.onNodeWithText("MRP").performTextInput(mrp)
        compose.onNodeWithText("Rate").performTextInput(rate)
        compose.onNodeWithText("Quantity").performTextInput(quantity)
    }

    private fun scrollTo(text: String) {
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(text))
    }

    @Test
    fun recordedSalesShowWithTheirTotals() {
        ProductDatabase(context).addProduct("Paracetamol")
        ProductDatabase(context).addProduct("Aspirin")
        launch<SaleRecordScreen>()
        compose.onNodeWithText("Sales of $today").assertExists()
        enterSale("Paracetamol", "12.5", "10", "2")
        // 12.5 x 2 = 25.0 and 10 x 2 = 20.0, so the net profit is 25.0 - 20.0 = 5.0.
        compose.onNodeWithText("Total MRP: 25.0  Total Rs: 20.0").assertExists()
        compose.onNodeWithText("Net Profit: 5.0").assertExists()
        compose.onNodeWithText("Save Sale").performClick()
        assertEquals("Sale Saved", ShadowToast.getTextOfLatestToast())
        enterSale("Aspirin", "3", "2.5", "4")
        compose.onNodeWithText("Save Sale").performClick()

        // Both saved sales must be listed: the first by its MRP line and the second by rate 2.5 x
        // 4 = 10.0.
        scrollTo("MRP 12.5 x 2 = 25.0")
        scrollTo("Rs 2.5 x 4 = 10.0")
        assertEquals(2, SaleDatabase(context).getSales().count { it.saleDate == today })
    }

    @Test
    fun saleWithoutQuantityIsRefused() {
        ProductDatabase(context).addProduct("Paracetamol")
        launch<SaleRecordScreen>()
        enterSale("Paracetamol", "12.5", "10", "")
        compose.onNodeWithText("Save Sale").performClick()
        assertEquals("Select a product and enter the quantity", ShadowToast.getTextOfLatestToast())
        assertEquals(0, SaleDatabase(context).getSales().size)
    }

    @Test
    fun salesScreenSumsDecimalTotalsOfADayAndOpensIt() {
        val screen = launch<SaleScreen>()
        val saleDatabase = SaleDatabase(context)
        saleDatabase.addSale(SaleItem("Paracetamol", "12.5", "10", "2", "25.0", "20.0", "5.0"), today)
        saleDatabase.addSale(SaleItem("Aspirin", "3.25", "2.5", "4", "13.0", "10.0", "3.0"), today)
        // The rows were written after SaleScreen started, so it must run onResume again to show
        // them.
        screen.resume()

        compose.onNodeWithText("Items: 2").assertExists()
        compose.onNodeWithText("Quantity: 6").assertExists()
        // Day totals: quantity 2 + 4 = 6, MRP 25.0 + 13.0 = 38.00, rate 20.0 + 10.0 = 30.00 and
        // profit 5.0 + 3.0 = 8.00, printed to two decimals.
        compose.onNodeWithText("Total MRP: 38.00").assertExists()
        compose.onNodeWithText("Total Rs: 30.00").assertExists()
        compose.onNodeWithText("Net Profit: 8.00").assertExists()

        // Tapping the card that shows today's date should start an intent whose date extra is that
        // date.
        val intent = screen.clickOpens(today)
        assertEquals(today, intent.getStringExtra("date"))
        screen.close()
        launch<SaleRecordScreen>(intent)
        scrollTo("MRP 12.5 x 2 = 25.0")
        scrollTo("MRP 3.25 x 4 = 13.0")
    }
}
