/*
 * Suspends while it animates the lazy list to its second item, index 1.
 */
package com.sollano.remotecontroller.composables

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToSecondItem(scrollState: LazyListState) {
    scrollState.animateScrollToItem(1)
}
