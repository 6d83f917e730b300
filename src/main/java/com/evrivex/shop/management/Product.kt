package com.evrivex.shop.management

/**
 * One product row; field order matches the table's column order, id first.
 */
data class Product(
    val id: Int = 0,
    val name: String = ""
)
