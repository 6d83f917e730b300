/*
 * Lists every stored sale grouped by date, with a button that opens SaleRecordScreen for today's
 * sales. saleList is filled on each resume, and the content is set again then. Returning from
 * SaleRecordScreen therefore shows the newly saved sales.
 */
package com.evrivex.shop.management

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SaleScreen : ComponentActivity() {

    // Read anew from the database on every resume.
    private val saleList = mutableStateListOf<Sale>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            SaleContent()
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing first stops rows from a previous resume from being listed twice.
        saleList.clear()
        saleList.addAll(SaleDatabase(this).getSales())

        setContent {
            SaleContent()
        }
    }

    @Composable
    private fun SaleContent() {
        ScreenColumn("Sales") {
            // No date is passed, so SaleRecordScreen records for today.
            Button(
                onClick = { startActivity(Intent(this@SaleScreen, SaleRecordScreen::class.java)) },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("Record Sale")
            }
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = SaleListContent(saleList.map { it.saleDate }.distinct(), saleList, this@SaleScreen)
            )
        }
    }
}
