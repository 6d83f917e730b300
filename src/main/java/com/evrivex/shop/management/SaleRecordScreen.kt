/*
 * Records sales for one date and lists that date's sales below the entry form. The product name
 * comes from dropdownMenuContent, while MRP, rate and quantity live in a single SaleItem state
 * that withTotals recomputes on every keystroke. Saving merges the product name into that item and
 * checks it. It then writes it through SaleDatabase.addSale and puts a freshly read row at the top
 * of the on-screen list. The form is cleared only after a successful save.
 */
package com.evrivex.shop.management

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SaleRecordScreen : ComponentActivity() {

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sales of the date passed in, DD/MM/YYYY like DateSelectorField; today when absent.
        val date = intent.getStringExtra("date")
            ?: SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())
        // One helper instance serves both the initial read of the date's sales and every save.
        val saleDatabase = SaleDatabase(this)
        // Products are read once per activity creation, so products added elsewhere appear in the
        // dropdown only after this activity is created again.
        val products = ProductDatabase(this).getProducts()
        // Sets this activity's Compose content: the sale form, then the date's sales.
        setContent {
            // The chosen product name is held outside saleItem and joins it only when Save is
            // pressed.
            val productName = remember { mutableStateOf("") }
            val expanded = remember { mutableStateOf(false) }
            // Every edit replaces saleItem with a new copy, which is what makes the totals texts
            // below recompose.
            var saleItem by remember { mutableStateOf(SaleItem()) }
            // The filter is an exact string match on saleDate, so it only finds sales whose stored
            // date has the same dd/MM/yyyy text. remember keeps this list for the life of the
            // composition, and later saves change it only through sales.add.
            val sales = remember { saleDatabase.getSales().filter { it.saleDate == date }.toMutableStateList() }

            ScreenColumn("Sales of $date") {
                LazyColumn {
                    item {
                        ExposedDropdownMenuBox(
                            expanded = expanded.value,
                            onExpandedChange = { expanded.value = !expanded.value }
                        ) {
                            dropdownMenuContent(false, productName, expanded, products)
                        }
                        OutlinedTextField(
                            value = saleItem.mrp,
                            onValueChange = { saleItem = saleItem.copy(mrp = it).withTotals() },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text("MRP") },
                            singleLine = true
                        )
                        OutlinedTextField(
                            value = saleItem.rate,
                            onValueChange = { saleItem = saleItem.copy(rate = it).withTotals() },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text("Rate") },
                            singleLine = true
                        )
                        OutlinedTextField(
                            value = saleItem.quantity,
                            onValueChange = { saleItem = saleItem.copy(quantity = it).withTotals() },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text("Quantity") },
                            singleLine = true
                        )
                        Text("Total MRP: ${saleItem.totalMrp}  Total Rs: ${saleItem.totalRs}")
                        Text("Net Profit: ${saleItem.netProfit}")
                        Button(
                            onClick = {
                                val sale = saleItem.copy(productName = productName.value)
                                if (sale.productName.isBlank() || sale.quantity.isBlank()) {
                                    Toast.makeText(this@SaleRecordScreen, "Select a product and enter the quantity", Toast.LENGTH_SHORT).show()
                                } else if (saleDatabase.addSale(sale, date)) {
                                    // Rather than the local sale object, this inserts the first
                                    // row that a fresh getSales call returns, at index 0, so it
                                    // shows at the top.
                                    sales.add(0, saleDatabase.getSales().first())
                                    // Both the text fields and the selected product are cleared,
                                    // so the next sale starts empty.
                                    saleItem = SaleItem()
                                    productName.value = ""
                                    Toast.makeText(this@SaleRecordScreen, "Sale Saved", Toast.LENGTH_SHORT).show()
                                }
                            },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("Save Sale")
                        }
                    }
                    // The saved sales are items of the same LazyColumn as the form, so the form
                    // scrolls away with them.
                    items(sales) { sale ->
                        Card(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                            Text(sale.productName, Modifier.padding(12.dp, 8.dp, 12.dp, 0.dp), fontWeight = FontWeight.Bold)
                            Text("MRP ${sale.mrp} x ${sale.quantity} = ${sale.totalMrp}", Modifier.padding(horizontal = 12.dp))
                            Text("Rs ${sale.rate} x ${sale.quantity} = ${sale.totalRs}", Modifier.padding(horizontal = 12.dp))
                            Text("Net Profit: ${sale.netProfit}", Modifier.padding(12.dp, 0.dp, 12.dp, 8.dp))
                        }
                    }
                }
            }
        }
    }
}

// total MRP = MRP x quantity, total Rs = rate x quantity, net profit = total MRP - total Rs; a figure
// that is not a number counts 0.
private fun SaleItem.withTotals(): SaleItem {
    // Quantity is parsed as a whole number, so "2.5" counts as 0. For MRP "12.5", rate "10" and
    // quantity "2", the result is "25.0", "20.0" and "5.0".
    val count = quantity.toIntOrNull() ?: 0
    val totalMrp = (mrp.toDoubleOrNull() ?: 0.0) * count
    val totalRs = (rate.toDoubleOrNull() ?: 0.0) * count
    return copy(totalMrp = totalMrp.toString(), totalRs = totalRs.toString(), netProfit = (totalMrp - totalRs).toString())
}
