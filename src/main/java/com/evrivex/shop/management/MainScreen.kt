/*
 * Starting activity that draws a column of full-width buttons from a label-to-activity list. Each
 * tap starts the paired activity with an explicit Intent, and this activity keeps no state of its
 * own.
 */
package com.evrivex.shop.management

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The launcher: one button for each area of the app.
 */
class MainScreen : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // List order sets the button order from top to bottom; a new area needs only a new
                // pair here, since the loop builds both the button and its Intent.
                listOf(
                    "Products" to ProductScreen::class.java,
                    "Stock" to StockScreen::class.java,
                    "Stock by Product" to StockProductScreen::class.java,
                    "Sales" to SaleScreen::class.java
                ).forEach { (label, screen) ->
                    Button(
                        onClick = { startActivity(Intent(this@MainScreen, screen)) },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // StartTest finds the first button by this exact label text, Products.
                        Text(label)
                    }
                }
            }
        }
    }
}
