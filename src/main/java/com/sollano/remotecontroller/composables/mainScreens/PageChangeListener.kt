/*
 * Turns a requested page index into an animated pager scroll.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PageChangeListener(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState
) : (Int) -> Unit{
    override fun invoke(newPage: Int) {
        // animateScrollToPage suspends until the animation ends, so it runs in a launched
        // coroutine and the callback returns immediately.
        coroutineScope.launch {
            pagerState.animateScrollToPage(newPage)
        }
    }
}
