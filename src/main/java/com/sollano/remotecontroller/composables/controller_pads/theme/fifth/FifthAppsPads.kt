/*
 * Lays out one top-aligned row of pad buttons that report presses to the host: three app buttons
 * (Netflix, Youtube, MegoGo) and an optional Mute button. All buttons share the gradient, inner
 * color and border width, and each click forwards its own DPadBtnType to onButtonClick. The app
 * buttons also share the shadow and corner parameters, while Mute uses fixed values. When
 * onButtonClick is null, the ?.invoke call turns every press into a no-op.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.fifthLeftGradient
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * The default gradient runs from pixel (0,0) to (590,90), so it slopes mostly horizontally. With
 * TileMode.Clamp, pixels past the end point keep fifthRightGradient instead of repeating. The
 * width parameter sets no size; it is passed to each app button as cornerRadius.
 */
@Composable
fun FifthAppsPads(
    width: Dp = 200.dp,
    borderWidth: Dp = 4.dp,
    shadowColor: Color = whiteSecondInnerShadow,
    containerColor: Color = Color.Transparent,
    shadowRadius: Dp = 3.dp,
    shadowOffsetX: Dp = 2.dp,
    shadowOffsetY: Dp = 5.dp,
    showMute: Boolean = true,
    gradient: Brush =
        Brush.linearGradient(
            colors = listOf(fifthLeftGradient, fifthRightGradient),
            start = Offset(0f, 0f),
            end = Offset(590f, 90f),
            tileMode = TileMode.Clamp,
        ),
    onButtonClick: ((DPadBtnType) -> Unit)? = null,
) {
    // The row sizes itself to its buttons. Arrangement.Center centers them only if the parent
    // gives extra width, and the 12.dp top padding separates the row from what sits above it.
    Row(
        modifier =
            Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(top = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        //Netflix
        PadSimpleButton(
            modifier = Modifier.wrapContentWidth(),
            onClick = { onButtonClick?.invoke(DPadBtnType.Netflix) },
            cornerRadius = width,
            shadowColor = shadowColor,
            blur = shadowRadius,
            offsetX = shadowOffsetX,
            offsetY = shadowOffsetY,
            elevation = borderWidth,
            background = gradient,
            innerColor = containerColor,
            contentPadding = PaddingValues(16.dp, 12.dp)
        ) {
            // This wrap-content row sits inside the button's contentPadding of 16.dp horizontal
            // and 12.dp vertical; the Youtube and MegoGo buttons below repeat the same setup.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
            ) {

            }
        }

        //Youtube
        PadSimpleButton(
            modifier = Modifier.wrapContentWidth(),
            onClick = { onButtonClick?.invoke(DPadBtnType.Youtube) },
            cornerRadius = width,
            shadowColor = shadowColor,
            blur = shadowRadius,
            offsetX = shadowOffsetX,
            offsetY = shadowOffsetY,
            elevation = borderWidth,
            background = gradient,
            innerColor = containerColor,
            contentPadding = PaddingValues(16.dp, 12.dp)
        ) {
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
            ) {

            }
        }

        //MegoGo
        PadSimpleButton(
            modifier = Modifier.wrapContentWidth(),
            onClick = { onButtonClick?.invoke(DPadBtnType.MegoGo) },
            cornerRadius = width,
            shadowColor = shadowColor,
            blur = shadowRadius,
            offsetX = shadowOffsetX,
            offsetY = shadowOffsetY,
            elevation = borderWidth,
            background = gradient,
            innerColor = containerColor,
            contentPadding = PaddingValues(16.dp, 12.dp)
        ) {
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
            ) {

            }
        }

        //Mute
        if (showMute) {
            // Mute is added only when showMute is true; otherwise the row holds just three
            // buttons. It ignores width, shadowRadius, shadowOffsetX and shadowOffsetY, using a
            // fixed 50.dp corner radius, 3.dp blur and 2.dp/5.dp offsets, which equal the
            // defaults. Changing those parameters therefore restyles only the app buttons. The
            // 8.dp start padding spaces Mute from MegoGo.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                onClick = { onButtonClick?.invoke(DPadBtnType.Mute) },
                cornerRadius = 50.dp,
                shadowColor = shadowColor,
                blur = 3.dp,
                offsetX = 2.dp,
                offsetY = 5.dp,
                elevation = borderWidth,
                background = gradient,
                innerColor = containerColor,
                contentPadding = PaddingValues(9.dp, 9.dp),
                padding = PaddingValues(start = 8.dp, end = 0.dp),
            ) {

            }
        }
    }
}

/**
 * The preview renders every default inside RemoteControllerTheme so the theme applies;
 * onButtonClick stays null, so presses do nothing.
 */
@DevicePreviews
@Composable
fun FifthAppsPadsPreview() {
    RemoteControllerTheme {
        FifthAppsPads()
    }
}
