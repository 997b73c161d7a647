/*
 * Draws one row of four media buttons (previous, play, pause and next) and reports a press by
 * passing the matching DPadBtnType to an optional callback. Each button holds its own lambda, so
 * the row keeps no state and the caller decides what a press does.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * If onClick is left null, the safe call turns every press into a no-op.
 */
@Composable
fun PrevNextPads(
    modifier: Modifier = Modifier,
    spacing: Dp,
    onClick: ((DPadBtnType) -> Unit)? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 12.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Equal weights split the padded width evenly. In a row 360 dp wide, removing 32 dp of
        // horizontal padding leaves 328 dp, so each button gets 82 dp.
        PadSimpleButton(modifier = Modifier.weight(1f), onClick = {
            onClick?.invoke(DPadBtnType.Previous)
        }) {
            CustomIconButtons.Backward()
        }
        PadSimpleButton(modifier = Modifier.weight(1f), onClick = {
            onClick?.invoke(DPadBtnType.Play)
        }) {
            CustomIconButtons.Play()
        }
        PadSimpleButton(modifier = Modifier.weight(1f), onClick = {
            onClick?.invoke(DPadBtnType.Pause)
        }) {
            CustomIconButtons.Pause()
        }
        PadSimpleButton(modifier = Modifier.weight(1f), onClick = {
            onClick?.invoke(DPadBtnType.Next)
        }) {
            CustomIconButtons.Forward()
        }
    }
}

@DevicePreviews
@Composable
fun PrevNextPadsPreview() {
    RemoteControllerTheme {
        // No onClick is passed here, so the buttons in this preview do nothing when pressed.
        PrevNextPads(spacing = 8.dp)
    }
}
