package com.evrivex.shop.management

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * A day's sales card content: the date and its five figures, money to two decimals.
 */
fun SaleSummaryContent(
    date: String,
    totalItems: Int,
    totalQuantity: Int,
    totalMrp: Double,
    totalAmount: Double,
    totalProfit: Double
): @Composable ColumnScope.() -> Unit = {
    val modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp)
    Text(date, modifier.padding(top = 8.dp), fontWeight = FontWeight.Bold)
    Text("Items: $totalItems", modifier)
    Text("Quantity: $totalQuantity", modifier)
    Text("Total MRP: %.2f".format(totalMrp), modifier)
    Text("Total Rs: %.2f".format(totalAmount), modifier)
    Text("Net Profit: %.2f".format(totalProfit), modifier.padding(bottom = 8.dp))
}
