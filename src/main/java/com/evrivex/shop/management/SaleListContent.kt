package com.evrivex.shop.management

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Used as LazyColumn content. It draws one summary card per entry of uniqueDates, and each card's
 * click goes to SaleItemClick for that date.
 */
private class SaleListContent(private val uniqueDates: List<String>, private val saleList: SnapshotStateList<Sale>, private val context: Context) : (LazyListScope) -> Unit {
	override fun invoke(lazyColumn: LazyListScope) {
		lazyColumn.items(uniqueDates) { date ->

			// Filter sales by date
			val salesForDate = saleList.filter { it.saleDate == date }

			// Calculate sums for the day
			val totalItems = salesForDate.size
			// A value like "12.50" fails toIntOrNull and adds 0, so decimal amounts drop out of
			// these totals silently. The Int sums also wrap past Int.MAX_VALUE.
			val totalQuantity = salesForDate.sumOf { it.quantity.toIntOrNull() ?: 0 }
			val totalMrp = salesForDate.sumOf { it.totalMrp.toIntOrNull() ?: 0 }
			val totalAmount = salesForDate.sumOf { it.totalRs.toIntOrNull() ?: 0 }
			val totalProfit = salesForDate.sumOf { it.netProfit.toIntOrNull() ?: 0 }

			Card(
				modifier = Modifier
					.fillMaxWidth()
					.clickable(onClick = SaleItemClick(context, date)),
				elevation = CardDefaults.cardElevation(
					defaultElevation = 5.dp
				),
				content = SaleSummaryContent(
					date,
					totalItems,
					totalQuantity,
					totalMrp,
					totalAmount,
					totalProfit
				)
			)
		}
	}
}
