package com.evrivex.shop.management

/**
 * One sale row; field order matches the table's column order, id first. The figures are text, as
 * in SaleItem, and saleDate is DD/MM/YYYY.
 */
data class Sale(
    val id: Int = 0,
    val productName: String = "",
    val mrp: String = "",
    val rate: String = "",
    val quantity: String = "",
    val totalMrp: String = "",
    val totalRs: String = "",
    val netProfit: String = "",
    val saleDate: String = ""
)
