/*
 * Card for a product's stock summary, plus the ShopItemDiff enum whose name is printed as a label.
 * A tap builds a Product holding only the name and hands it to openProduct, which needs nothing
 * more.
 */
package com.evrivex.shop.management

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * There is one value only, ADDED, so every card's label reads ADDED.
 */
enum class ShopItemDiff { ADDED }

/**
 * One product with its quantity; a tap opens AddStockScreen to add stock of that product.
 */
@Composable
fun StockItem(name: String, quantity: Int, hint: String, diff: ShopItemDiff, context: Context) {
    // The tap passes a Product with id left at 0; openProduct sends only the name, so the id does
    // not matter.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .clickable { openProduct(context, Product(name = name)) },
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(name, fontWeight = FontWeight.Bold)
                // An empty hint leaves this line out entirely.
                if (hint.isNotEmpty()) Text(hint, style = MaterialTheme.typography.bodySmall)
                Text(diff.name, style = MaterialTheme.typography.labelSmall)
            }
            // StockTest looks for this exact form, such as Qty: 2.
            Text("Qty: $quantity", style = MaterialTheme.typography.titleMedium)
        }
    }
}
