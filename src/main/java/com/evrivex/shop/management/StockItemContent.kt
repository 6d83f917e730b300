/*
 * Card for one stock row with two actions. A tap starts AddStockScreen with editStock set and
 * every stock field as an extra, so the editor receives the row's values in the intent. Delete
 * goes to a new StockDatabase and, only after it reports success, removes the row from the hosting
 * StockScreen's list so the card disappears.
 */
package com.evrivex.shop.management

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * One stock row. A tap opens it in AddStockScreen for editing; Delete removes it from the database
 * and from the StockScreen list.
 */
@Composable
fun StockItemContent(stock: Stock, context: Context) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .clickable {
                // These extra keys are the contract with AddStockScreen: stockId names the row to
                // update, and StockTest checks that editStock arrives as true.
                context.startActivity(
                    Intent(context, AddStockScreen::class.java)
                        .putExtra("editStock", true)
                        .putExtra("stockId", stock.id)
                        .putExtra("productName", stock.productName)
                        .putExtra("batchNo", stock.batchNo)
                        .putExtra("mrp", stock.mrp)
                        .putExtra("rate", stock.rate)
                        .putExtra("mfg", stock.mfg)
                        .putExtra("expire", stock.expire)
                )
            },
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(stock.productName, fontWeight = FontWeight.Bold)
                Text("Batch: ${stock.batchNo}")
                Text("MRP: ${stock.mrp}  Rate: ${stock.rate}")
                // StockTest matches this text exactly, both spaces included, for example MFG:
                // 05/03/2026  EXP: 10/04/2027.
                Text("MFG: ${stock.mfg}  EXP: ${stock.expire}")
            }
            // If context is not a StockScreen, as? gives null and only the database row is
            // removed. The list changes only when deleteStock returns true.
            TextButton(onClick = {
                if (StockDatabase(context).deleteStock(stock.id)) {
                    (context as? StockScreen)?.stockList?.remove(stock)
                }
            }) {
                Text("Delete")
            }
        }
    }
}
