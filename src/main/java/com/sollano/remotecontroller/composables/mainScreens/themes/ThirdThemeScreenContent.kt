/*
 * Remembers the state an animated constraint layout runs on and shares it between LateMotionLayout
 * and ThirdThemeScreenConstraintLayout. The constraint sets the content writes or sends are then
 * the ones the layout reads when it measures and animates.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.LateMotionLayout
import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * The third theme's screen: ThirdThemeScreenConstraintLayout in a full-size constraint layout that
 * animates between its constraint sets.
 */
@Composable
internal fun ThirdThemeScreenContent(
    density: Density,
    model: ConnectionViewModel,
    onTapConnect: () -> Unit,
    openThemes: () -> Unit,
    controlsHeight: MutableState<Dp>,
    pagerState: PagerState,
    homeBack: MutableState<Dp>,
    openApps: MutableState<Dp>,
    navigateToPremium: () -> Unit,
    coroutineScope: CoroutineScope,
    bottomBar: @Composable () -> Unit
) {
    // Both hold null until a ConstraintSet is written into them; the content object is handed both
    // states.
    val start = remember { mutableStateOf<ConstraintSet?>(null) }
    val end = remember { mutableStateOf<ConstraintSet?>(null) }
    // Change animation is switched on in the scope, in line with the animating LateMotionLayout it
    // serves.
    val scope = remember { ConstraintLayoutScope().apply { isAnimateChanges = true } }
    // neverEqualPolicy counts every write as a change, even writing Unit again, so each write
    // invalidates its readers.
    val contentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
    val compositionSource = remember { Ref<CompositionSource>().apply { value = CompositionSource.Unknown } }
    // CONFLATED keeps only the latest set sent: a set not yet received is replaced by the next
    // one.
    val channel = remember { Channel<ConstraintSet>(Channel.CONFLATED) }
    LateMotionLayout(
        start, end, tween(), channel, contentTracker, compositionSource, 257, null,
        Modifier.fillMaxSize().background(bgMain)
    ) {
        // The content object is built with the same remembered state that LateMotionLayout
        // receives and is invoked in the same expression.
        ThirdThemeScreenConstraintLayout(
            contentTracker, compositionSource, scope, channel, start, end, density, model, onTapConnect, openThemes,
            controlsHeight, pagerState, homeBack, openApps, navigateToPremium, coroutineScope, bottomBar
        )()
    }
}
