/*
 * Renders each product in filteredList as a full-width elevated card in a lazy list, and tapping a
 * card calls openProduct with the stored context. An instance can be passed wherever a
 * LazyListScope block is expected, and each call registers filteredList.size items looked up by
 * index.
 */
package com.evrivex.shop.management

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ProductListContent(
    private val filteredList: List<Product>,
    private val context: Context
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // With a null key, Compose keys items by position, so per-item state follows the index
        // when the filtered list changes.
        scope.items(
            count = filteredList.size,
            key = null,
            // Every product shares the same (null) content type
            contentType = ProductListKeyFunction({ null }, filteredList),
            itemContent = { index ->
                val product = filteredList[index]
                Card(
                    modifier = Modifier.fillMaxWidth().clickable { openProduct(context, product) },
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
                ) {
                    ProductCardContent(product)
                }
            },
        )
    }
}
