package com.evrivex.shop.management

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class SaleScreen : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {

        }
    }

    override fun onResume() {
        super.onResume()

        // Content is set again on every resume, replacing the composition from onCreate.
        setContent {

        }
    }

}
