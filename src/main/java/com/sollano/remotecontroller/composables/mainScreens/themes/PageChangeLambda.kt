/*
 * Turns a page index into an animated pager scroll, launched on the supplied coroutine scope
 * because animateScrollToPage suspends.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PageChangeLambda(private val coroutineScope: CoroutineScope,
                       private val pagerState: PagerState): (Int) -> Unit {
    override fun invoke( newPage: Int) {
        // Each call starts its own coroutine and returns at once.
        coroutineScope.launch {
            pagerState.animateScrollToPage(newPage)

        }
    }

}
