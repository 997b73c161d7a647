/*
 * Suspends while the pager animates to the stored page index. PageChangeHandler runs it inside a
 * launched coroutine.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState

internal class ScrollToNewPage(
    private val pagerState: PagerState,
    private val newPage: Int
) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(newPage)
    }
}
