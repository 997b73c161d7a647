/*
 * Composes a constraint layout's content, one center pad, then snapshots the scope's constraints
 * into a RawConstraintSet once the pass commits. Each executed pass marks the tracker and source,
 * resets the shared scope, creates a ref and places the pad. The snapshot seeds the shared start
 * and end states when either is null, and otherwise goes to the channel.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthCenterPad
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.channels.Channel

internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val connectionViewModel: ConnectionViewModel
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        // The body is skipped only when the low two bits of p2 equal 0b10 and the composer is
        // skipping; otherwise it runs.
        if ((p2 and 0b11 != 0b10) || !p1.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -74958949,
                    p2,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
                )
            }
            // This is written on every executed pass, and since the value is always Unit, whether
            // readers see a change depends on the state's mutation policy.
            contentTracker.value = Unit
            // Only an Unknown source is replaced, so a source already set elsewhere is kept.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // The reset comes before createRefs so that this pass builds its ref and constraints
            // from an empty scope.
            scope.reset()
            val padRef = scope.createRefs().component1()
            // The pad is constrained by padModifierLambda, kept square and capped at 220dp per
            // side. The click handler is remembered per view model instance, so it is rebuilt only
            // when that instance changes.
            SixthCenterPad(
                modifier = with(scope) { Modifier.constrainAs(padRef, padModifierLambda) }
                    .wrapContentSize()
                    .padding(top = 8.dp)
                    .widthIn(max = 220.dp)
                    .heightIn(max = 220.dp)
                    .aspectRatio(1f),
                onNumberClick = remember(connectionViewModel) { PadButtonClickHandler(connectionViewModel) }
            )
            // The first pass seeds both states; later passes hand the new set to the channel
            SideEffect {
                // A clone is taken so the set holds this pass's constraints instead of sharing the
                // scope's live container.
                val set = RawConstraintSet(scope.containerObject.clone())
                if (start.value != null && end.value != null) {
                    // trySend is used because the SideEffect block cannot suspend.
                    channel.trySend(set)
                } else {
                    start.value = set
                    end.value = start.value
                }
            }

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            p1.skipToGroupEnd()
        }
    }
}
