/*
 * Scrolls a pager to the given page with animation. The suspending scroll is launched in the
 * supplied scope, so the caller returns at once.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PageScrollAction(private val coroutineScope: CoroutineScope,private val pagerState: PagerState) : (Int) -> Unit{

    override operator fun invoke(page: Int){
        coroutineScope.launch {
            pagerState.animateScrollToPage(page)
        }
    }

}
