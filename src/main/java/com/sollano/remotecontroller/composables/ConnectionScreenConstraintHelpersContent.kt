/*
 * Composable content for a layout scope whose helper set is watched for changes, holding a
 * clickable "Close" text and a "Connect to a device" title, each tied to its constraint block with
 * constrainAs. Each call records that the children were composed, snapshots the scope's
 * helpersHashCode, then resets the scope and rebuilds the refs. After both texts are laid out it
 * compares the hash again, and a difference schedules onHelpersChanged to run once the composition
 * is applied.
 */
package com.sollano.remotecontroller.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.navigation.NavigationManager
import com.sollano.remotecontroller.ui.theme.lightSky
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

internal class ConnectionScreenConstraintHelpersContent(
    /** Will be updated when the children have been composed */
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val connectionViewModel: ConnectionViewModel,
    private val navigationManager: NavigationManager,
    private val hasNavigatedState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // The value is captured before reset so that the comparison at the end reflects everything
        // this pass did to the scope's helpers.
        val previousHelpersHashCode = scope.helpersHashCode
        scope.reset()
        val (closeText, connectLabelText) = scope.createRefs()

        // Remembered on the view model and navigation manager only, so a new hasNavigatedState
        // instance on its own does not rebuild the click action.
        val closeAction = remember(connectionViewModel, navigationManager) {
            ConnectionScreenNavigateOnConnect(
                connectionViewModel = connectionViewModel,
                navigationManager = navigationManager,
                hasNavigatedState = hasNavigatedState
            )
        }

        val closeTextModifier = with(scope) {
            Modifier
                .padding(bottom = 20.dp)
                .constrainAs(closeText, ConnectionScreenTopStartConstraints)
        }.clickable(
            onClick = closeAction
        )

        Text(
            text = "Close",
            color = lightSky,
            fontSize = 17.sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.sf_pro)),
            lineHeight = 24.sp,
            modifier = closeTextModifier
        )

        val connectLabelModifier = with(scope) {
            Modifier
                .padding(bottom = 20.dp)
                .constrainAs(connectLabelText, ConnectionScreenTopStartEndConstraints)
        }

        Text(
            text = "Connect to a device",
            color = strokeGray,
            fontSize = 18.sp,
            fontWeight = FontWeight.W500,
            fontFamily = FontFamily(Font(R.font.sf_pro)),
            lineHeight = 24.sp,
            modifier = connectLabelModifier
        )

        // If the pass leaves the hash equal to the snapshot, no side effect is registered and
        // onHelpersChanged is not called. Otherwise SideEffect runs it after this composition
        // commits, not during it.
        if (scope.helpersHashCode != previousHelpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
