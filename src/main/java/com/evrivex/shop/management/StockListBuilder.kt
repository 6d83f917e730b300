/*
 * Emits the rows of a lazy list from a snapshot list of stock entries, rendering each one with
 * StockItemContent and the shared Context.
 */
package com.evrivex.shop.management

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Implementing the LazyListScope function type lets an instance be passed directly as lazy list
 * content.
 */
class StockListBuilder(
    private val stockList: SnapshotStateList<Stock>,
    private val context: Context
) : (LazyListScope) -> Unit {

    /**
     * The list is read as a SnapshotStateList, so adding or removing entries updates the rows.
     */
    override fun invoke(lazyColumnScope: LazyListScope) {
        // One row per stock entry; no stable key, default content type
        lazyColumnScope.items(
            items = stockList,
            key = null,
            itemContent = { stock -> StockItemContent(stock, context) }
        )
    }
}
