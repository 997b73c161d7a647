/*
 * Waits four seconds, then animates the pager one page forward every four seconds until its
 * coroutine is cancelled.
 */
package com.sollano.remotecontroller.composables

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay

private suspend fun autoScrollPager(pagerState: PagerState) {
    delay(4000)
    while (true) {
        pagerState.animateScrollToPage(
            page = pagerState.currentPage + 1,
        )
        delay(4000)
    }
}
