/*
 * Lists all stock rows and opens AddStockScreen from its button. stockList is emptied and refilled
 * from StockDatabase on each resume, and the content is set again then. Stock added on
 * AddStockScreen therefore shows on return.
 */
package com.evrivex.shop.management

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier

class StockScreen : ComponentActivity() {

    // Read anew from the database on every resume; StockItemContent removes a deleted row from it.
    val stockList = mutableStateListOf<Stock>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            StockContent()
        }
    }

    override fun onResume() {
        super.onResume()
        stockList.clear()
        // A new helper is made on each resume, and the rows come newest first.
        stockList.addAll(StockDatabase(this).getStock())

        setContent {
            StockContent()
        }
    }

    @Composable
    private fun StockContent() {
        ScreenColumn("Stock") {
            Button(
                onClick = { startActivity(Intent(this@StockScreen, AddStockScreen::class.java)) },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("Add Stock")
            }
            // StockListBuilder receives the list itself, not a copy, so changes to stockList
            // update the shown rows.
            LazyColumn(content = StockListBuilder(stockList, this@StockScreen))
        }
    }
}
