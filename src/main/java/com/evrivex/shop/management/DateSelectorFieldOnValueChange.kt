/*
 * No-op text-change callback that discards every string passed in.
 */
package com.evrivex.shop.management

object DateSelectorFieldOnValueChange : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
