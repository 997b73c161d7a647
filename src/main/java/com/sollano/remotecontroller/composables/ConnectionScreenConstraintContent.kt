/*
 * Composable content for a two-text ConstraintLayout header: a clickable "Close" label and a
 * "Connect to a device" title. Each call records that the children were composed and rebuilds the
 * scope's refs. It then binds each Text to its constraint block through constrainAs. After the
 * composition is applied, a remembered ConstraintSideEffect built from the scope, start, end and
 * channel is run through SideEffect.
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
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.navigation.NavigationManager
import com.sollano.remotecontroller.ui.theme.lightSky
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.channels.Channel
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

private class ConnectionScreenConstraintContent(
    /** Will be updated when the children have been composed */
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<Unit>,
    val start: MutableState<Any?>,
    val end: MutableState<Any?>,
    private val connectionViewModel: ConnectionViewModel,
    private val navigationManager: NavigationManager,
    private val hasNavigatedState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Assigning the state marks that the children were composed, and ConstraintMeasurePolicy
        // reads this state during measure. Whether writing an equal Unit value notifies readers
        // depends on the policy the state was created with.
        contentTracker.value = Unit
        // Only a source still marked Unknown is switched to Content; any other value already set
        // is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting before createRefs keeps refs from piling up across recompositions, so each
        // pass names exactly the two references destructured below.
        scope.reset()
        val (closeText, connectLabelText) = scope.createRefs()

        // The action is rebuilt only when the view model or navigation manager instance changes.
        // hasNavigatedState is not a key, so the instance captured at the first build is kept.
        val closeAction = remember(connectionViewModel, navigationManager) {
            ConnectionCloseAction(
                connectionViewModel = connectionViewModel,
                navigationManager = navigationManager,
                hasNavigatedState = hasNavigatedState
            )
        }

        val closeTextModifier = with(scope) {
            Modifier
                .padding(bottom = 20.dp)
                .constrainAs(closeText, ConstrainCloseStart)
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
                .constrainAs(connectLabelText, ConstrainConnectLabel)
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
        // Because the argument is remembered on scope and channel, the same ConstraintSideEffect
        // instance runs after every successful composition until either key changes.
        SideEffect(
            remember(scope, channel) {
                ConstraintSideEffect(
                    scope,
                    start,
                    end,
                    channel,
                )
            }
        )
    }
}
