/*
 * Draws a horizontal strip of four media buttons for the seventh controller theme and turns each
 * tap into a DPadBtnType event. SeventhPrevNextPads lays the buttons out in one Row with identical
 * gradient styling and forwards taps through the optional onEvent callback, while the preview
 * wraps it in the app theme. No state is held here, so the caller decides what each event does.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sollano.remotecontroller.composables.DrawableIcons
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.fifthLeftGradient
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.whiteTransparent
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * Calls onEvent with Previous, Play, Pause or Next by tap position from left to right; when
 * onEvent is null the safe calls make every tap a no-op.
 */
@Composable
fun SeventhPrevNextPads(
    modifier: Modifier = Modifier,
    animDuration: Dp,
    onEvent: ((DPadBtnType) -> Unit)? = null
) {

    // The two padding calls stack: 12dp on top first, then 16dp on each side inside that, so the
    // buttons share the full width minus 32dp.
    Row(
        modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 12.dp, bottom = 0.dp, start = 0.dp, end = 0.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {

        // Every button has weight 1, so the row is split evenly: a 384dp-wide row leaves 352dp
        // after padding, giving each button 88dp. The gradient runs from the top-left corner to
        // the pixel offset (590, 90), and TileMode.Clamp keeps the right gradient color beyond
        // that point, so a button narrower than 590 pixels shows only part of the blend.
        // innerColor repeats the gradient's end color.
        PadSimpleButton(
            modifier = Modifier.weight(1.0f),
            onClick = { onEvent?.invoke(DPadBtnType.Previous) },
            innerColor = fifthRightGradient,
            elevation = 3.dp,
            offsetY = 2.dp,
            cornerRadius = 5.dp,
            offsetX = 0.dp,
            background = Brush.linearGradient(
                listOf(
                    fifthLeftGradient,
                    fifthRightGradient
                ),
                start = Offset.Zero,
                end = Offset(590.0f, 90.0f),
                tileMode = TileMode.Clamp
            ),
            shadowColor = whiteTransparent
        ) {
            // Left-pointing double arrow marks the Previous action.
            DrawableIcons.DoublePlayLeft(
                modifier = Modifier
                    .size(20.dp)
            )
        }

        // Styled exactly like the Previous button; only the event and the icon differ.
        PadSimpleButton(
            modifier = Modifier.weight(1.0f),
            onClick = { onEvent?.invoke(DPadBtnType.Play) },
            innerColor = fifthRightGradient,
            elevation = 3.dp,
            offsetY = 2.dp,
            cornerRadius = 5.dp,
            offsetX = 0.dp,
            background = Brush.linearGradient(
                listOf(
                    fifthLeftGradient,
                    fifthRightGradient
                ),
                start = Offset.Zero,
                end = Offset(590.0f, 90.0f),
                tileMode = TileMode.Clamp
            ),
            shadowColor = whiteTransparent
        ) {
            DrawableIcons.PlayMediaFilled(
                modifier = Modifier.size(20.dp)
            )
        }

        // Pause is sent as its own event rather than toggling Play, so the receiver must handle
        // both types.
        PadSimpleButton(
            modifier = Modifier.weight(1.0f),
            onClick = { onEvent?.invoke(DPadBtnType.Pause) },
            innerColor = fifthRightGradient,
            elevation = 3.dp,
            offsetY = 2.dp,
            cornerRadius = 5.dp,
            offsetX = 0.dp,
            background = Brush.linearGradient(
                listOf(
                    fifthLeftGradient,
                    fifthRightGradient
                ),
                start = Offset.Zero,
                end = Offset(590.0f, 90.0f),
                tileMode = TileMode.Clamp
            ),
            shadowColor = whiteTransparent
        ) {
            DrawableIcons.PauseMediaFilled(
                modifier = Modifier.size(20.dp)
            )
        }

        // Rightmost button sends Next, mirroring Previous on the far left.
        PadSimpleButton(
            modifier = Modifier.weight(1.0f),
            onClick = { onEvent?.invoke(DPadBtnType.Next) },
            innerColor = fifthRightGradient,
            elevation = 3.dp,
            offsetY = 2.dp,
            cornerRadius = 5.dp,
            offsetX = 0.dp,
            background = Brush.linearGradient(
                listOf(
                    fifthLeftGradient,
                    fifthRightGradient
                ),
                start = Offset.Zero,
                end = Offset(590.0f, 90.0f),
                tileMode = TileMode.Clamp
            ),
            shadowColor = whiteTransparent
        ) {
            DrawableIcons.DoublePlayRight(
                modifier = Modifier.size(20.dp)
            )
        }

    }
}

/**
 * The preview passes no onEvent, so the buttons render but taps do nothing.
 */
@DevicePreviews
@Composable
fun SeventhPrevNextPadsPreview() {
    RemoteControllerTheme {
        SeventhPrevNextPads(animDuration = 3.0.dp)
    }
}
