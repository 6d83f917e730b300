/*
 * Renders one lazy-list row per product name, counting each row's quantity from the shared
 * observable stock list. The class is itself a function of LazyListScope, so an instance can be
 * passed directly as a lazy list's content lambda.
 */
package com.evrivex.shop.management

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList

class StockItemsContent(
    private val uniqueProducts: List<String>,
    private val stockList: SnapshotStateList<Stock>,
    private val context: Context
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Rows follow uniqueProducts by index, so a repeated name there produces a repeated row.
        lazyListScope.items(uniqueProducts.size) { index ->
            val product = uniqueProducts[index]
            // The quantity is the count of this product's stock rows
            val totalQuantity = stockList.filter { it.productName == product }.size

            // Every row gets an empty hint and the ADDED diff, whatever its quantity.
            StockItem(
                name = product,
                quantity = totalQuantity,
                hint = "",
                diff = ShopItemDiff.ADDED,
                context = context
            )
        }
    }
}
