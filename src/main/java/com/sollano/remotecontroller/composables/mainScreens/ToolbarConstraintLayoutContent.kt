/*
 * Builds a toolbar inside a ConstraintLayout scope: a red-tinted power icon pinned to the
 * top-start corner, the title placed between it and a green cast icon pinned to the end, each icon
 * passing taps to an optional callback. Each invocation writes the shared tracker, records the
 * composition source, and resets the scope before recreating its references and constraints. Once
 * composition commits, a remembered ToolbarConstraintLayoutEffect built from the scope, start/end
 * states and channel is run through SideEffect.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.ui.theme.green
import com.sollano.remotecontroller.ui.theme.lightRed
import com.sollano.remotecontroller.ui.theme.strokeGray

import kotlinx.coroutines.channels.Channel

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

internal class ToolbarConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val startState: MutableState<ConstrainedLayoutReference>,
    private val endState: MutableState<ConstrainedLayoutReference>,
    private val txtTitle: String,
    private val onPowerClick: (() -> Unit)?,
    private val onConnectClick: (() -> Unit)?,
) {
    @Composable
    operator fun invoke() {
        // Marks the content as recomposed for the enclosing layout
        contentTracker.value = Unit
        // The source is only set while still Unknown, so a value already recorded is kept on later
        // recompositions.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Clearing the scope first means the references and constraints created below start fresh
        // each pass instead of adding to those from the previous composition.
        scope.reset()
        val (powerImageId, titleId, connectLogoId) = scope.createRefs()

        with(scope) {
            Icon(
                painterResource(id = R.drawable.power_icon),
                "",
                modifier = Modifier
                    .constrainAs(powerImageId) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .clickable { onPowerClick?.invoke() },
                tint = lightRed
            )

            Text(
                text = txtTitle,
                modifier = Modifier
                    .constrainAs(titleId) {
                        // Linking top and bottom to the power icon's edges aligns the title
                        // vertically with that icon rather than with the parent.
                        top.linkTo(powerImageId.top)
                        bottom.linkTo(powerImageId.bottom)
                        start.linkTo(powerImageId.end)
                        // connectLogoId is declared further down but already exists from
                        // createRefs, so it can be referenced here.
                        end.linkTo(connectLogoId.start)
                    },
                color = strokeGray,
                fontSize = 20.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.sf_pro))
            )
            Icon(
                painterResource(id = R.drawable.cast_nav_icon),
                "",
                modifier = Modifier
                    .constrainAs(connectLogoId) {
                        end.linkTo(parent.end)
                        // Like the title, this icon takes its vertical position from the power
                        // icon, so all three sit on one row.
                        top.linkTo(powerImageId.top)
                        bottom.linkTo(powerImageId.bottom)
                    }
                    .clickable { onConnectClick?.invoke() },
                tint = green
            )
        }

        // Keyed only on scope and channel: the effect is rebuilt when either changes, but not when
        // only startState or endState is a different instance.
        val measurer = remember(scope, channel) {
            ToolbarConstraintLayoutEffect(scope, startState,endState,channel)
        }

        // SideEffect runs the effect after every composition that commits.
        SideEffect(measurer)
    }
}
