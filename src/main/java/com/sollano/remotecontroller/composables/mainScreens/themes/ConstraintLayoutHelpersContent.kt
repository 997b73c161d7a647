/*
 * Composes the same center pad in a constraint layout scope and reports when the scope's helpers
 * changed during the pass. The pass reads helpersHashCode before the reset, rebuilds the ref and
 * pad, then compares the hash again; a difference schedules onHelpersChanged after the pass
 * commits. Unlike the RawConstraintSet variant, this one snapshots no constraint set.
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
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthCenterPad
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

class ConstraintLayoutHelpersContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged : () -> Unit,
    private val connectionViewModel: ConnectionViewModel
) : Function2<Composer, Int, Unit>{
    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        // The skip rule matches the other content function: the body is skipped only when p2's low
        // two bits are 0b10 and the composer is skipping.
        if ((p2 and 0b11 != 0b10) || !p1.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1200550679,
                    p2,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)"
                )
            }
            contentTracker.value = Unit
            // The hash is captured before the reset, because the reset and the rebuilt content may
            // change the value compared once the pad is placed.
            val currentHelpers = scope.helpersHashCode
            scope.reset()

            val padRef = scope.createRefs().component1()
            SixthCenterPad(
                modifier = with(scope) { Modifier.constrainAs(padRef, padModifierLambda) }
                    .wrapContentSize()
                    .padding(top = 8.dp)
                    .widthIn(max = 220.dp)
                    .heightIn(max = 220.dp)
                    .aspectRatio(1f),
                onNumberClick = remember(connectionViewModel) { PadButtonClickHandler(connectionViewModel) }
            )

            // Equal hashes, including a pass that recreates the same helpers, trigger no callback,
            // and SideEffect delays the callback until the composition is applied.
            if (scope.helpersHashCode != currentHelpers) {
                SideEffect {
                    onHelpersChanged.invoke()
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
