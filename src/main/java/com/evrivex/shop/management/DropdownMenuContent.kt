/*
 * Composable extension for an ExposedDropdownMenuBox: a read-only text field shows the chosen
 * product name and anchors a menu listing productList. The selection lives in the caller's
 * MutableStates, so writing productName or expanded here recomposes both this field and the
 * caller.
 */
package com.evrivex.shop.management

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * The read-only product field and its menu of product names; picking one sets productName and
 * closes the menu. In edit mode the menu never opens, so the product stays.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.dropdownMenuContent(
    isEdit: Boolean,
    productName: MutableState<String>,
    expanded: MutableState<Boolean>,
    productList: ArrayList<Product>
) {
    // onValueChange does nothing because the field is read-only, so the text changes only through
    // productName; menuAnchor lets the box place and size the menu against this field.
    OutlinedTextField(
        value = productName.value,
        onValueChange = {},
        modifier = Modifier
            .fillMaxWidth()
            .menuAnchor(),
        readOnly = true,
        label = { Text("Select Product") },
        trailingIcon = {
            ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value)
        }
    )
    DropdownMenu(
        expanded = expanded.value && !isEdit,
        onDismissRequest = { expanded.value = false },
        modifier = Modifier.exposedDropdownSize(true)
    ) {
        // One item per list entry, in list order; two products with the same name give two items
        // that set the same text.
        productList.forEach { product ->
            DropdownMenuItem(
                text = { Text(product.name) },
                onClick = {
                    productName.value = product.name
                    expanded.value = false
                }
            )
        }
    }
}
