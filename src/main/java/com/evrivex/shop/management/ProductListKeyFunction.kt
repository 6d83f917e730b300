/*
 * Turns a per-product function into an index-based lookup over items, as lazy list parameters
 * expect.
 */
package com.evrivex.shop.management

internal class ProductListKeyFunction(
    private val key: (Product) -> Any?,
    private val items: List<Product>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
