/*
 * Provides a form for adding a stock batch or editing an existing one, plus a reusable day, month
 * and year picker for its dates. AddStockScreen only hosts AddStockUI. AddStockUI reads the
 * launching intent's extras once to seed its field state, so one form serves both modes: with
 * editStock true, saving calls updateStock with stockId; otherwise it calls insertOrUpdateStock
 * with the chosen product name. Every field is kept and saved as text, including prices and dates.
 * DateSelectorField keeps its own day, month and year and reports the joined DD/MM/YYYY string
 * back through its callback, which AddStockUI stores in mfg or expire.
 */
package com.evrivex.shop.management

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The activity does no work of its own; reading its intent, saving and finishing all happen inside
 * AddStockUI.
 */
class AddStockScreen : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AddStockUI()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddStockUI() {

    val context = LocalContext.current
    // The cast throws unless this composable is shown inside AddStockScreen; it is needed so the
    // form can read the launching intent and call finish after saving.
    val screen = context as AddStockScreen

    // Without the editStock extra the form is in add mode; stockId then defaults to 0 and is only
    // read on the edit path.
    val isEdit = screen.intent.getBooleanExtra("editStock", false)
    val stockId = screen.intent.getIntExtra("stockId", 0)

    // Both stores are built in the composable body rather than inside remember, so each
    // recomposition, such as one caused by typing a character, constructs them again and re-runs
    // getProducts.
    val productDatabase = ProductDatabase(context)
    val stockDatabase = StockDatabase(context)

    val products = productDatabase.getProducts()

    // remember has no key, so the intent extras are read only on first composition; a missing
    // extra gives an empty field, which is how add mode starts blank. Later edits live only in
    // this state until the button is pressed.
    var productName by remember {
        mutableStateOf(screen.intent.getStringExtra("productName") ?: "")
    }

    var batchNo by remember {
        mutableStateOf(screen.intent.getStringExtra("batchNo") ?: "")
    }

    var mrp by remember {
        mutableStateOf(screen.intent.getStringExtra("mrp") ?: "")
    }

    var rate by remember {
        mutableStateOf(screen.intent.getStringExtra("rate") ?: "")
    }

    var mfg by remember {
        mutableStateOf(screen.intent.getStringExtra("mfg") ?: "")
    }

    var expire by remember {
        mutableStateOf(screen.intent.getStringExtra("expire") ?: "")
    }

    // Shared by the product box and its menu; true while the product list is open.
    var expanded by remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = if (isEdit) "Edit Stock" else "Add Stock",
                        style = MaterialTheme.typography.headlineSmall,
                        fontWeight = FontWeight.Bold
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors()
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Text(
                        text = if (isEdit) "Update Stock Details" else "Stock Details",
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.Bold
                    )
                    // Each tap on the anchor flips expanded, so a second tap closes the list;
                    // picking an item or tapping outside sets it false directly.
                    ExposedDropdownMenuBox(
                        expanded = expanded,
                        onExpandedChange = { expanded = !expanded }
                    ) {
                        // readOnly together with an onValueChange that ignores input means
                        // productName changes only through a menu pick, so it holds either a
                        // listed product's name or the initial extra.
                        OutlinedTextField(
                            value = productName,
                            onValueChange = {},
                            modifier = Modifier
                                .fillMaxWidth()
                                .menuAnchor(),
                            readOnly = true,
                            label = { Text("Select Product") },
                            trailingIcon = {
                                ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                            }
                        )
                        // exposedDropdownSize(true) makes the menu match the width of the
                        // anchoring text field.
                        DropdownMenu(
                            expanded = expanded,
                            onDismissRequest = { expanded = false },
                            modifier = Modifier.exposedDropdownSize(true)
                        ) {
                            // If getProducts returns nothing, the menu opens empty and productName
                            // keeps its starting value.
                            products.forEach { product ->
                                DropdownMenuItem(
                                    text = { Text(product.name) },
                                    onClick = {
                                        productName = product.name
                                        expanded = false
                                    }
                                )
                            }
                        }
                    }
                    // Batch number, MRP and rate accept any text; nothing here parses or checks
                    // them, so "12.5", "" or "abc" all reach the store unchanged.
                    OutlinedTextField(
                        value = batchNo,
                        onValueChange = { batchNo = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Batch No") }
                    )
                    OutlinedTextField(
                        value = mrp,
                        onValueChange = { mrp = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("MRP") }
                    )
                    OutlinedTextField(
                        value = rate,
                        onValueChange = { rate = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Rate") }
                    )
                    // The picker reports the joined date string, which replaces mfg; a partly
                    // picked date such as "07//" is stored as it is.
                    DateSelectorField(
                        label = "Manufacturing Date",
                        value = mfg,
                        onValueChange = { mfg = it }
                    )

                    DateSelectorField(
                        label = "Expire Date",
                        value = expire,
                        onValueChange = { expire = it }
                    )
                    Button(
                        onClick = {
                            if (isEdit) {
                                // The edit call gets the row id and the five edited fields but not
                                // productName, so a product picked in edit mode is not passed on.
                                stockDatabase.updateStock(
                                    batchNo = batchNo,
                                    mrp = mrp,
                                    rate = rate,
                                    mfg = mfg,
                                    expire = expire,
                                    stockId = stockId
                                )

                                // The toast follows the store call directly, with no check of its
                                // outcome.
                                Toast.makeText(
                                    context,
                                    "Stock Updated Successfully",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                // The add path identifies the product by its displayed name; if no
                                // product was picked, an empty name is passed.
                                stockDatabase.insertOrUpdateStock(
                                    productName = productName,
                                    batchNo = batchNo,
                                    mrp = mrp,
                                    rate = rate,
                                    mfg = mfg,
                                    expire = expire
                                )

                                Toast.makeText(
                                    context,
                                    "Stock Added Successfully",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            screen.finish()
                        },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // The button text, like both titles, is chosen from isEdit alone.
                        Text(if (isEdit) "Update Stock" else "Save Stock")
                    }
                }
            }
        }
    }
}

/**
 * The picker owns day, month and year locally and pushes the whole DD/MM/YYYY string up after
 * every pick; the parent's value only seeds the parts and is echoed in the bottom field.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateSelectorField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit
) {

    // The three parts start from value (DD/MM/YYYY), so picking one part of a saved date keeps the
    // other two; an empty value leaves all three empty.
    val parts = value.split("/")
    // Splitting "" yields one empty element, so parts[0] always exists; getOrElse covers values
    // with fewer than three parts, such as "07" giving an empty month and year.
    var day by remember { mutableStateOf(parts[0]) }
    var month by remember { mutableStateOf(parts.getOrElse(1) { "" }) }
    // These remember calls have no key, so if the parent later passes a different value the parts
    // keep their first values, while the bottom field shows the new one.
    var year by remember { mutableStateOf(parts.getOrElse(2) { "" }) }

    // Each part has its own open flag, so opening one menu neither opens nor closes the others.
    var dayExpanded by remember { mutableStateOf(false) }
    var monthExpanded by remember { mutableStateOf(false) }
    var yearExpanded by remember { mutableStateOf(false) }

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {

        // The label appears twice, here as a heading and again on the combined read-only field
        // below the row.
        Text(label)

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {

            // DAY
            ExposedDropdownMenuBox(
                expanded = dayExpanded,
                onExpandedChange = { dayExpanded = !dayExpanded },
                modifier = Modifier.weight(1f)
            ) {

                // Each box takes weight from the enclosing Row's scope, so the three pickers split
                // the row width equally.
                OutlinedTextField(
                    value = day,
                    onValueChange = {},
                    modifier = Modifier
                        .menuAnchor(),
                    readOnly = true,
                    label = { Text("DD") },
                    trailingIcon = {
                        ExposedDropdownMenuDefaults.TrailingIcon(
                            expanded = dayExpanded
                        )
                    }
                )

                DropdownMenu(
                    expanded = dayExpanded,
                    onDismissRequest = { dayExpanded = false }
                ) {

                    // Zero padding gives "01" to "31", so the day always has two characters; all
                    // 31 are offered for every month, so "31/02/2025" can be produced.
                    val days = (1..31).map { it.toString().padStart(2, '0') }

                    days.forEach {

                        // day is assigned before the string is built, so the callback carries the
                        // new day; with month and year still empty, picking 07 sends "07//".
                        DropdownMenuItem(
                            text = { Text(it) },
                            onClick = {

                                day = it
                                dayExpanded = false

                                onValueChange("$day/$month/$year")
                            }
                        )
                    }
                }
            }

            // MONTH
            ExposedDropdownMenuBox(
                expanded = monthExpanded,
                onExpandedChange = { monthExpanded = !monthExpanded },
                modifier = Modifier.weight(1f)
            ) {

                OutlinedTextField(
                    value = month,
                    onValueChange = {},
                    modifier = Modifier
                        .menuAnchor(),
                    readOnly = true,
                    label = { Text("MM") },
                    trailingIcon = {
                        ExposedDropdownMenuDefaults.TrailingIcon(
                            expanded = monthExpanded
                        )
                    }
                )

                DropdownMenu(
                    expanded = monthExpanded,
                    onDismissRequest = { monthExpanded = false }
                ) {

                    // Fixed two-character codes keep the MM slot in the same form as the padded
                    // day values.
                    val months = listOf(
                        "01","02","03","04","05","06",
                        "07","08","09","10","11","12"
                    )

                    months.forEach {

                        // Same order as for the day: month updates first, so picking 03 after 07
                        // sends "07/03/".
                        DropdownMenuItem(
                            text = { Text(it) },
                            onClick = {

                                month = it
                                monthExpanded = false

                                onValueChange("$day/$month/$year")
                            }
                        )
                    }
                }
            }

            // YEAR
            ExposedDropdownMenuBox(
                expanded = yearExpanded,
                onExpandedChange = { yearExpanded = !yearExpanded },
                modifier = Modifier.weight(1f)
            ) {

                OutlinedTextField(
                    value = year,
                    onValueChange = {},
                    modifier = Modifier
                        .menuAnchor(),
                    readOnly = true,
                    label = { Text("YYYY") },
                    trailingIcon = {
                        ExposedDropdownMenuDefaults.TrailingIcon(
                            expanded = yearExpanded
                        )
                    }
                )

                DropdownMenu(
                    expanded = yearExpanded,
                    onDismissRequest = { yearExpanded = false }
                ) {

                    // Twelve years, 2024 through 2035 inclusive; a saved year outside this range
                    // still appears in the YYYY field but cannot be picked again from the menu.
                    val years = (2024..2035).map { it.toString() }

                    years.forEach {

                        // Once all three are chosen, for example 07, 03 and 2025, the callback
                        // sends "07/03/2025", which becomes the new value shown in the bottom
                        // field.
                        DropdownMenuItem(
                            text = { Text(it) },
                            onClick = {

                                year = it
                                yearExpanded = false

                                onValueChange("$day/$month/$year")
                            }
                        )
                    }
                }
            }
        }

        // Read-only display of the combined date
        OutlinedTextField(
            value = value,
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            readOnly = true,
            label = { Text(label) }
        )
    }
}
