/*
 * Jumps the pager to the first page without animation. Only after that scroll completes does it
 * call the optional keyboard callback, if one is present.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState

internal class ScrollPagerAndOpenKeyboard(
    private val pagerState: PagerState,
    private val openKeyboard: (() -> Unit)?
) {
    suspend operator fun invoke() {
        pagerState.scrollToPage(0)
        openKeyboard?.invoke()
    }
}
