/*
 * Holds one stock row as read from StockDatabase; id is the table's key.
 */
package com.evrivex.shop.management

data class Stock(
    val id: Int = 0,
    val productName: String = "",
    val batchNo: String = "",
    val mrp: String = "",
    val rate: String = "",
    val mfg: String = "",
    val expire: String = ""
)
