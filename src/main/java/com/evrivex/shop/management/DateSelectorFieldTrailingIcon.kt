/*
 * Standard dropdown arrow whose direction follows the shared expanded flag, recomposing as the
 * menu opens or closes.
 */
package com.evrivex.shop.management

import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun DateSelectorFieldTrailingIcon(dayExpanded: MutableState<Boolean>){
    ExposedDropdownMenuDefaults.TrailingIcon(
        expanded = dayExpanded.value
    )
}
