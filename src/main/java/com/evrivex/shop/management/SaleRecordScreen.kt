package com.evrivex.shop.management

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class SaleRecordScreen : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets this activity's Compose content; the block emits no composables.
        setContent {

        }
    }
}
