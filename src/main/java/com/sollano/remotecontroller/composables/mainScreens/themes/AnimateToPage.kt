/*
 * Suspends while the pager animates its scroll to the given page index.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState

internal suspend fun animateToPage(
    pagerState: PagerState,
    newPage: Int
) = pagerState.animateScrollToPage(newPage)
