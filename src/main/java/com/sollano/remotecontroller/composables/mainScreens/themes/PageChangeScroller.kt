/*
 * Page-change handler that launches a coroutine in the given scope to animate the pager to the
 * requested page. Because the work is launched, the call returns at once and does not wait for the
 * animation to finish.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PageChangeScroller(private val coroutineScope: CoroutineScope, private val pagerState: PagerState) : (Int) -> Unit {
    override fun invoke(it: Int) {
        coroutineScope.launch {
            scrollToPage(pagerState, it)
        }
    }
}
