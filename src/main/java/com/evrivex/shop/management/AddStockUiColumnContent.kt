/*
 * Builds the stock entry form: a product picker, three text fields and two date pickers, each
 * writing into caller-owned MutableState, then a save button. The caller holds all state, so the
 * form only reads it on recomposition and writes it on input. isEdit switches the form between
 * editing an existing row by stockId and adding one under the chosen product name. The button
 * reads the current values when clicked and reports the result in a toast.
 */
package com.evrivex.shop.management

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.AddStockUiColumnContent(
    isEdit: Boolean,
    expanded: MutableState<Boolean>,
    productName: MutableState<String>,
    productList: ArrayList<Product>,
    batchNo: MutableState<String>,
    mrp: MutableState<String>,
    rate: MutableState<String>,
    mfg: MutableState<String>,
    expire: MutableState<String>,
    stockDatabase: StockDatabase,
    stockId: Int,
    context: Context
) {
    // The inner column adds 16dp padding and 12dp gaps between the fields.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {

        /* ───── PRODUCT ───── */
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = remember(isEdit) {
                { if (!isEdit) expanded.value = !expanded.value }
            }

        ) {
            // In edit mode, the expanded-change handler above ignores clicks, so the menu never
            // opens and the product stays fixed. It is keyed on isEdit, so the handler is rebuilt
            // if the mode changes.
            dropdownMenuContent(isEdit, productName, expanded, productList)
        }

        /* ───── BATCH NO ───── */
        OutlinedTextField(
            value = batchNo.value,
            onValueChange = remember { { batchNo.value = it } },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Batch No") },
            singleLine = true
        )

        /* ───── MRP ───── */
        OutlinedTextField(
            value = mrp.value,
            onValueChange = remember { { mrp.value = it } },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("MRP") },
            singleLine = true
        )

        /* ───── RATE ───── */
        OutlinedTextField(
            value = rate.value,
            onValueChange = remember { { rate.value = it } },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Rate") },
            singleLine = true
        )

        /* ───── DATE FIELDS ───── */
        DateSelectorField(
            label = "MFG Date",
            value = mfg.value,
            onValueChange = remember { { mfg.value = it } }
        )

        // Each date field passes the picked date back as a string, which goes straight into its
        // state.
        DateSelectorField(
            label = "Expire Date",
            value = expire.value,
            onValueChange = remember { { expire.value = it } }
        )

        /* ───── SAVE ───── */
        Button(
            onClick = {
                val success = if (isEdit) {
                    // The edit path finds the row by stockId and sends no product name, so an
                    // existing stock's product cannot be changed here.
                    stockDatabase.updateStock(
                        stockId = stockId,
                        batchNo = batchNo.value,
                        mrp = mrp.value,
                        rate = rate.value,
                        mfg = mfg.value,
                        expire = expire.value
                    )
                } else {
                    // The add path identifies the stock by the selected product name, and stockId
                    // plays no part in this branch.
                    stockDatabase.insertOrUpdateStock(
                        productName = productName.value,
                        batchNo = batchNo.value,
                        mrp = mrp.value,
                        rate = rate.value,
                        mfg = mfg.value,
                        expire = expire.value
                    )
                }

                Toast.makeText(
                    context,
                    when {
                        // Failure is checked first, so a failed edit shows Failed rather than
                        // Stock Updated.
                        !success -> "Failed"
                        isEdit -> "Stock Updated"
                        else -> "Stock Saved"
                    },
                    Toast.LENGTH_SHORT
                ).show()

            },
            modifier = Modifier.fillMaxWidth()
        ) {
            // The label depends on the same isEdit flag that chooses the database call.
            Text(if (isEdit) "Update Stock" else "Save Stock")
        }
    }
}
