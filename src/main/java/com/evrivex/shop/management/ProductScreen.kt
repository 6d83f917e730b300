/*
 * Product screen and two helpers. onCreate loads every product once into a Compose state list and
 * narrows it on each recomposition by the text in the name field. On Add it writes to
 * ProductDatabase and appends the new row, so the list updates without a full reload. openProduct,
 * which StockItem also calls, starts AddStockScreen and passes only the product name.
 */
package com.evrivex.shop.management

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Adds products by name and lists those whose name contains the text in the name field.
 */
class ProductScreen : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val productDatabase = ProductDatabase(this)

        setContent {
            var name by remember { mutableStateOf("") }
            // remember keeps this list across recompositions, so the database is read only when
            // the content is first composed.
            val products = remember { productDatabase.getProducts().toMutableStateList() }
            // The same field both filters the list and names the next product: with name "asp",
            // Aspirin stays and Paracetamol drops out. Blank text matches every product, because
            // contains of an empty string is true.
            val filteredList = products.filter { it.name.contains(name.trim(), ignoreCase = true) }

            ScreenColumn("Products") {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    OutlinedTextField(
                        value = name,
                        onValueChange = { name = it },
                        modifier = Modifier.weight(1f),
                        label = { Text("Product Name") },
                        singleLine = true
                    )
                    // A name of only spaces counts as blank and shows a toast. Otherwise the
                    // trimmed name is stored; if the insert fails, nothing changes and the text
                    // stays.
                    Button(onClick = {
                        if (name.isBlank()) {
                            Toast.makeText(this@ProductScreen, "Enter a product name", Toast.LENGTH_SHORT).show()
                        } else if (productDatabase.addProduct(name.trim())) {
                            // last() of a list ordered by id is the row just inserted, so the list
                            // gets it with its real id; clearing name also clears the filter.
                            products.add(productDatabase.getProducts().last())
                            name = ""
                        }
                    }) {
                        Text("Add")
                    }
                }
                LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    content = ProductListContent(filteredList, this@ProductScreen)
                )
            }
        }
    }
}

@Composable
fun ProductCardContent(product: Product) {
    Text(
        text = product.name,
        modifier = Modifier.padding(16.dp),
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * Opens AddStockScreen with this product chosen, to add stock of it.
 */
fun openProduct(ctx: Context, product: Product) {
    ctx.startActivity(Intent(ctx, AddStockScreen::class.java).putExtra("productName", product.name))
}
