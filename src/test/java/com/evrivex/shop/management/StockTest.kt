/*
 * Robolectric tests of the stock screens: adding and editing through AddStockScreen, deleting from
 * StockScreen, counting rows per product, and driving AddStockUiColumnContent directly in a bare
 * activity. Rows are often seeded through StockDatabase. StockScreen is resumed after a change so
 * that it shows the change.
 */
package com.evrivex.shop.management

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.activity.compose.setContent
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class StockTest : ScreenTestBase() {
    /**
     * Every test asserts exact counts, so each one expects the tables to start empty.
     */
    private val stockDatabase = StockDatabase(context)

    /**
     * The date pickers share labels, so index selects the set: 0 for manufacture and 1 for expiry.
     * Both the field and the menu entry are scrolled into view before each tap.
     */
    private fun pick(field: String, index: Int, item: String) {
        compose.onAllNodesWithText(field)[index].performScrollTo().performClick()
        compose.onNodeWithText(item).performScrollTo().performClick()
    }

    @Test
    fun addedStockShowsInStockScreen() {
        ProductDatabase(context).addProduct("Paracetamol")
        val stockScreen = launch<StockScreen>()
        // Captures the intent that the Add Stock button starts and launches it, as the user's tap
        // would.
        val addStock = launch<AddStockScreen>(stockScreen.clickOpens("Add Stock"))
        pick("Select Product", 0, "Paracetamol")
        compose.onNodeWithText("Batch No").performTextInput("B1")
        compose.onNodeWithText("MRP").performTextInput("12.5")
        compose.onNodeWithText("Rate").performTextInput("9")
        pick("DD", 0, "05"); pick("MM", 0, "03"); pick("YYYY", 0, "2026")
        pick("DD", 1, "10"); pick("MM", 1, "04"); pick("YYYY", 1, "2027")
        compose.onNodeWithText("Save Stock").performScrollTo().performClick()
        assertEquals("Stock Added Successfully", ShadowToast.getTextOfLatestToast())
        // A successful save is expected to finish AddStockScreen.
        addStock.onActivity { assertTrue(it.isFinishing) }

        stockScreen.resume()
        compose.onNodeWithText("Batch: B1").assertExists()
        compose.onNodeWithText("MFG: 05/03/2026  EXP: 10/04/2027").assertExists()
    }

    @Test
    fun editingKeepsTheMonthAndYearOfAPickedDay() {
        // The arguments are product, batch, MRP, rate, manufacture date and expiry date, as the
        // later checks on MRP, Rate, MFG and EXP show.
        stockDatabase.insertOrUpdateStock("Paracetamol", "B1", "12.5", "10", "01/02/2025", "01/02/2027")
        val stockScreen = launch<StockScreen>()
        val intent = stockScreen.clickOpens("Batch: B1")
        assertEquals(true, intent.getBooleanExtra("editStock", false))
        launch<AddStockScreen>(intent)
        // The MRP field arrives filled with 12.5 from the intent extras; replacing it with 14
        // produces MRP: 14 below.
        compose.onNodeWithText("12.5").performTextReplacement("14")
        // Only the expiry day changes: 01/02/2027 with day 05 becomes 05/02/2027, and the month
        // and year stay.
        pick("DD", 1, "05")
        compose.onNodeWithText("Update Stock").performScrollTo().performClick()
        assertEquals("Stock Updated Successfully", ShadowToast.getTextOfLatestToast())

        stockScreen.resume()
        compose.onNodeWithText("MRP: 14  Rate: 10").assertExists()
        compose.onNodeWithText("MFG: 01/02/2025  EXP: 05/02/2027").assertExists()
    }

    @Test
    fun deletedStockLeavesTheList() {
        // One row gives one Delete button, so the click below has a single target.
        stockDatabase.insertOrUpdateStock("Paracetamol", "B1", "12.5", "10", "", "")
        launch<StockScreen>()
        compose.onNodeWithText("Delete").performClick()
        compose.onAllNodesWithText("Batch: B1").assertCountEquals(0)
        assertEquals(0, stockDatabase.getStock().size)
    }

    @Test
    fun stockByProductCountsRowsAndOpensAddStock() {
        stockDatabase.insertOrUpdateStock("Paracetamol", "B1", "12.5", "10", "", "")
        stockDatabase.insertOrUpdateStock("Aspirin", "A1", "5", "4", "", "")
        stockDatabase.insertOrUpdateStock("Paracetamol", "B2", "12.5", "10", "", "")
        val screen = launch<StockProductScreen>()
        // Counts rows, not units: two Paracetamol batches give Qty: 2 and one Aspirin batch gives
        // Qty: 1.
        compose.onNodeWithText("Qty: 2").assertExists()
        compose.onNodeWithText("Qty: 1").assertExists()
        assertEquals("Aspirin", screen.clickOpens("Aspirin").getStringExtra("productName"))
    }

    @Test
    fun columnContentSavesUpdatesAndReportsFailure() {
        // A bare activity hosts AddStockUiColumnContent alone, so its save and update paths are
        // tested without AddStockScreen.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val isEdit = mutableStateOf(false)
        val stockId = mutableStateOf(0)
        val productName = mutableStateOf("")
        // isEdit and stockId are read inside setContent, so changing them later recomposes the
        // content with the new values.
        activity.setContent {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                AddStockUiColumnContent(
                    isEdit.value, mutableStateOf(false), productName, arrayListOf(Product(1, "Paracetamol")),
                    mutableStateOf("B1"), mutableStateOf("12.5"), mutableStateOf("10"), mutableStateOf(""),
                    mutableStateOf(""), stockDatabase, stockId.value, activity
                )
            }
        }
        compose.onNodeWithText("Select Product").performClick()
        compose.onNodeWithText("Paracetamol").performClick()
        compose.onNodeWithText("Save Stock").performScrollTo().performClick()
        assertEquals("Stock Saved", ShadowToast.getTextOfLatestToast())
        // single() also fails if the save wrote more than one row.
        val saved = stockDatabase.getStock().single()
        assertEquals("Paracetamol", saved.productName)

        isEdit.value = true
        stockId.value = saved.id
        compose.onNodeWithText("Select Product").performClick()
        // Edit mode keeps the menu shut, so Paracetamol appears only once, in the field, as
        // dropdownMenuContent does when isEdit is true.
        compose.onAllNodesWithText("Paracetamol").assertCountEquals(1)
        compose.onNodeWithText("Update Stock").performClick()
        assertEquals("Stock Updated", ShadowToast.getTextOfLatestToast())

        // An id one past the saved row matches no row, so the update is expected to report Failed.
        stockId.value = saved.id + 1
        compose.onNodeWithText("Update Stock").performClick()
        assertEquals("Failed", ShadowToast.getTextOfLatestToast())
    }
}
