/*
 * Jumps the pager to page 0 without animation, and then calls the optional keyboard opener.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPageAndOpenKeyboard(pagerState: PagerState, openKeyboard: (() -> Unit)?) {
    pagerState.scrollToPage(0)
    openKeyboard?.invoke()
}
