/*
 * Callable that collapses a date selector's menu by clearing the shared expanded flag.
 */
package com.evrivex.shop.management

import androidx.compose.runtime.MutableState

class DateSelectorFieldDismissAction(private val dayExpanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        dayExpanded.value = false
    }
}
