/*
 * Reads all stock once when created and shows one entry per product through StockItemsContent.
 * Unlike StockScreen, it does not reload on resume, so changes made elsewhere appear only after
 * this activity is created again.
 */
package com.evrivex.shop.management

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.toMutableStateList

class StockProductScreen : ComponentActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val stockList = StockDatabase(this).getStock().toMutableStateList()
        // Because getStock returns rows newest first, each product appears once, in the order of
        // its newest batch.
        val uniqueProducts = stockList.map { it.productName }.distinct()
        // Sets this activity's Compose content: one row per product in stock, with its count.
        setContent {
            ScreenColumn("Stock by Product") {
                LazyColumn(content = StockItemsContent(uniqueProducts, stockList, this@StockProductScreen))
            }
        }
    }
}
