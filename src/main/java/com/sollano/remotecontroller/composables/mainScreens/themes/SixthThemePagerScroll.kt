/*
 * Scrolls the pager to a requested page with animation; the scroll runs in a launched coroutine
 * because animateScrollToPage suspends and invoke does not.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SixthThemePagerScroll(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
) : (Int) -> Unit {
    override fun invoke(newPage: Int) {
        coroutineScope.launch { pagerState.animateScrollToPage(newPage) }
    }
}
