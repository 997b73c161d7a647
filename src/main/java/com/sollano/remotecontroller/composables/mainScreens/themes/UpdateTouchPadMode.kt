package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

// Touch pad or number pad mode is on whenever the pager is past its first page
suspend inline fun updateTouchPadMode(pagerState: PagerState, isTouchPadOrNumPad: MutableState<Boolean>) {
    // This reads the current page once, so call it again after each page change.
    isTouchPadOrNumPad.value = pagerState.currentPage != 0
}
