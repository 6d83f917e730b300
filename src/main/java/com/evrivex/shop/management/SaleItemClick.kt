package com.evrivex.shop.management

import android.content.Context
import android.content.Intent

/**
 * Opens SaleRecordScreen for the date of the tapped card.
 */
class SaleItemClick(private val context: Context, private val date: String) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(context, SaleRecordScreen::class.java).putExtra("date", date))
    }
}
