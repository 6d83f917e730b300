/*
 * Holds one sale's form fields as text, with totals filled in by withTotals.
 */
package com.evrivex.shop.management

data class SaleItem(
    var productName: String = "",
    var mrp: String = "",
    var rate: String = "",
    var quantity: String = "",
    var totalMrp: String = "",
    var totalRs: String = "",
    var netProfit: String = ""
)
