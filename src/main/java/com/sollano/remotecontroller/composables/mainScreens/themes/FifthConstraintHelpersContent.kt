/*
 * Builds the same top-centered fifth-theme center pad, but watches the scope's helpers instead of
 * snapshotting constraint sets. It records helpersHashCode before rebuilding and compares it with
 * the value afterwards. When the two differ, onHelpersChanged runs after the composition, letting
 * the caller react to changed helpers.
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
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthCenterPad
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

@Composable
internal fun FifthConstraintHelpersContent(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    connectionViewModel: ConnectionViewModel
) {
    // Writes the state that the measure policy reads before measuring.
    contentTracker.value = Unit
    // The hash is captured before reset, so it describes the helpers from the previous pass.
    val helpersHashCode = scope.helpersHashCode
    scope.reset()
    val (padRef) = scope.createRefs()
    // This block is created once and reused, with the same constraints as the non-helper content.
    val padModifier = remember<ConstrainScope.() -> Unit> {
        {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
        }
    }

    FifthCenterPad(
        modifier = with(scope) { Modifier.constrainAs(padRef, padModifier) }.wrapContentSize().padding(top = 8.dp).widthIn(max = 220.dp).heightIn(max = 220.dp).aspectRatio(1F),
        onTap = remember(connectionViewModel) {DPadButtonClick(connectionViewModel)},
    )

    val recompositionHelperMatcher = scope.helpersHashCode
    // When the hash is unchanged, no SideEffect is registered, so onHelpersChanged runs only in
    // compositions where the helpers actually changed.
    if(recompositionHelperMatcher != helpersHashCode) {
        SideEffect(onHelpersChanged)
    }
}
