/*
 * Turns a page-index callback into a coroutine launch that animates the pager to that page. Each
 * call starts its own coroutine in the given scope.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PageChangeHandler(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState
) : (Int) -> Unit {
    override fun invoke(newPage: Int) {
        coroutineScope.launch {
            ScrollToNewPage(pagerState, newPage)()
        }
    }
}
