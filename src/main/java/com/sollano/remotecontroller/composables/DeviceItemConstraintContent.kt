/*
 * Composes one device row inside a ConstraintLayout scope: the model name pinned top-start, and a
 * connect status pinned top-end that shows as connected only when the application's current TV
 * device has this row's IP address. After each composition, a side effect snapshots the scope's
 * constraints; the first snapshot seeds both start and end, and later ones go to the channel.
 */
package com.sollano.remotecontroller.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.ui.theme.greenSuccess
import com.sollano.remotecontroller.ui.theme.lightSky
import com.sollano.remotecontroller.ui.theme.textIcon
import kotlinx.coroutines.channels.Channel
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

internal class DeviceItemConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val modelName: String,
    private val ipAddress: String
) {
    @Composable
    operator fun invoke() {
        // DeviceItemMeasurePolicy reads this same state while measuring, so a write that its
        // equality policy counts as a change makes measurement run again.
        contentTracker.value = Unit
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value =
                CompositionSource.Content
        }
        // Clears the refs and constraints from the previous composition so createRefs below starts
        // fresh on every recomposition.
        scope.reset()
        val (modelNameText, autoConnectText) = scope.createRefs()
        Text(
            modifier = with(scope) {
                Modifier.constrainAs(modelNameText) {
                    // Inside constrainAs, start and end resolve to the ConstrainScope anchors, not
                    // to this class's start and end state fields.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
            }, text = modelName,
            color = textIcon, fontSize = 14.sp,
            fontWeight = FontWeight.Bold, fontFamily = Font(R.font.sf_pro).toFontFamily()
        )
        Row(
            modifier = with(scope) {
                Modifier
                    .constrainAs(autoConnectText) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null tvDevice yields null, which never equals the non-null ipAddress, so the row
            // shows Connect.
            val isConnectedDevice = Application.tvDevice?.ipAddress == ipAddress
            if (isConnectedDevice) {
                Icon(
                    painter = painterResource(id = R.drawable.tv_connected_icon),
                    contentDescription = "",
                    tint = greenSuccess,
                    modifier = Modifier
                )
            }
            Text(
                text = if (isConnectedDevice) "Connected" else "Connect",
                color = if (isConnectedDevice) greenSuccess else lightSky, fontSize = 16.sp,
                fontWeight = FontWeight.Bold, fontFamily = Font(R.font.sf_pro).toFontFamily()
            )
        }
        // Remembered per scope and channel so the same effect lambda runs after every successful
        // composition, reading the constraints just built.
        SideEffect(
            effect = remember(scope, channel) {
                {
                    // Cloned so the snapshot does not change when the scope's container is reset
                    // and refilled on the next composition.
                    val state = RawConstraintSet(
                        scope
                            .containerObject
                            .clone()
                    )
                    // If either state is still empty, both get the same snapshot, so start and end
                    // begin equal; otherwise the new snapshot is queued.
                    if (start.value == null ||
                        end.value == null) {
                        start.value = state
                        end.value = start.value
                    } else {
                        // trySend does not suspend; if the channel cannot take the value, the
                        // result is ignored and this snapshot is dropped.
                        channel.trySend(state)
                    }
                }
            }
        )
    }

}
