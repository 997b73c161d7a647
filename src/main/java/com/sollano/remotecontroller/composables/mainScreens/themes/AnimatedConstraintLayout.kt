package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.LateMotionLayout
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * What ConstraintLayout(animateChanges = true) expands to, for the content classes that take the
 * expansion's tracker, composition source, scope, channel and start/end sets (FourthThemeConstraintLayout,
 * FifthThemeConstraintContent, FifthConstraintContent). The content records each pass's constraint
 * set into start/end or the channel, and LateMotionLayout measures and places with it.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun AnimatedConstraintLayout(
    modifier: Modifier,
    content: @Composable (
        MutableState<Unit>, Ref<CompositionSource>, ConstraintLayoutScope, Channel<RawConstraintSet>,
        MutableState<RawConstraintSet?>, MutableState<RawConstraintSet?>
    ) -> Unit
) {
    val start = remember { mutableStateOf<RawConstraintSet?>(null) }
    val end = remember { mutableStateOf<RawConstraintSet?>(null) }
    val scope = remember { ConstraintLayoutScope().apply { isAnimateChanges = true } }
    val contentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
    val compositionSource = remember { Ref<CompositionSource>().apply { value = CompositionSource.Unknown } }
    val channel = remember { Channel<RawConstraintSet>(Channel.CONFLATED) }
    // The sets are RawConstraintSets, the only ConstraintSet the content puts in them.
    LateMotionLayout(
        start as MutableState<ConstraintSet?>,
        end as MutableState<ConstraintSet?>,
        tween(),
        channel as Channel<ConstraintSet>,
        contentTracker,
        compositionSource,
        257,
        null,
        modifier
    ) {
        content(contentTracker, compositionSource, scope, channel, start, end)
    }
}
