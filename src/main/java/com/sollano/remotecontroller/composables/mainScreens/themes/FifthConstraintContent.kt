/*
 * Builds the constraint layout content for the fifth theme, which pins the center pad to the top
 * of the parent and centers it horizontally. It first writes contentTracker, the state that
 * FifthThemeMeasurePolicy reads before measuring. After each composition, it clones the scope's
 * container into a RawConstraintSet. The first set fills both start and end, and later sets go out
 * through the channel.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthCenterPad
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.channels.Channel

@Composable
internal fun FifthConstraintContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    connectionViewModel: ConnectionViewModel
) {
    contentTracker.value = Unit
    // compositionSource changes only from Unknown to Content, so a source set earlier is never
    // overwritten.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // reset comes before createRefs so this pass builds its references and constraints from
    // scratch.
    scope.reset()
    val (padRef) = scope.createRefs()
    // With no keys, the constraint block is created once and reused on every recomposition.
    val padModifier = remember<ConstrainScope.() -> Unit> {
        {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
        }
    }

    // Width and height are each capped at 220dp, and aspectRatio(1F) keeps the pad square. For
    // example, 300dp of free width still gives at most a 220x220 pad, pushed 8dp down from the
    // top.
    FifthCenterPad(
        modifier = with(scope) { Modifier.constrainAs(padRef, padModifier) }.wrapContentSize().padding(top = 8.dp).widthIn(max = 220.dp).heightIn(max = 220.dp).aspectRatio(1F),
        onTap = remember(connectionViewModel) {DPadButtonClick(connectionViewModel)},
    )

    // SideEffect runs after every successful composition, and the remembered lambda is rebuilt
    // only when scope or channel changes.
    SideEffect(
        remember(scope, channel) {{
            val set = RawConstraintSet(
                scope.containerObject.clone()
            )
            // Both slots are filled only after a first snapshot. From then on, every new snapshot
            // is offered to the channel with trySend, which does not suspend.
            if (start.value != null && end.value != null) {
                channel.trySend(set)
            } else {
                start.value = set
                // end points to the same set object as start, so both hold the first snapshot.
                end.value = start.value
            }
        }}
    )
}
