/*
 * Lets a plain (Int) -> Unit caller start an animated pager scroll to that page.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PageChangeHandler(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // invoke returns at once; the animation runs later in the scope and stops if the scope is
        // cancelled.
        coroutineScope.launch {
            animateToPage(pagerState, it)
        }
    }
}
