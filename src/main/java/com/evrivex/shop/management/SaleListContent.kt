/*
 * Shows one elevated card per entry of uniqueDates, each summarising the sales in saleList
 * recorded on that date. For each date it filters the sale list, totals the sale count, quantity,
 * MRP, amount and profit, and passes these to SaleSummaryContent. Tapping a card runs
 * SaleItemClick with the context and that date.
 */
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
 * Implementing (LazyListScope) -> Unit lets an instance be passed wherever a lazy-list content
 * lambda is expected.
 */
internal class SaleListContent(private val uniqueDates: List<String>, private val saleList: SnapshotStateList<Sale>, private val context: Context) : (LazyListScope) -> Unit {
	override fun invoke(lazyColumn: LazyListScope) {
		// Every date rescans the whole sale list, so the work grows as dates times sales. A date
		// listed twice yields two identical cards.
		lazyColumn.items(uniqueDates) { date ->

			// Filter sales by date
			val salesForDate = saleList.filter { it.saleDate == date }

			// Calculate sums for the day
			val totalItems = salesForDate.size
			// Quantities are whole numbers; money is summed as decimals, so "12.5" counts. A value
			// that is not a number adds 0.
			val totalQuantity = salesForDate.sumOf { it.quantity.toIntOrNull() ?: 0 }
			val totalMrp = salesForDate.sumOf { it.totalMrp.toDoubleOrNull() ?: 0.0 }
			val totalAmount = salesForDate.sumOf { it.totalRs.toDoubleOrNull() ?: 0.0 }
			val totalProfit = salesForDate.sumOf { it.netProfit.toDoubleOrNull() ?: 0.0 }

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
