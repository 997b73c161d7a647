/*
 * Draws a centred row of three shortcut buttons labelled Netflix, YouTube and MEGOGO, each
 * reporting its own DPadBtnType through an optional click callback. All three share the shadow,
 * corner and background values passed to SecondAppsPads, so restyling happens through its
 * parameters. A preview function renders the row with default values inside the app theme.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * Parameters map onto PadSimpleButton arguments as passed below: strokeWidth becomes offsetY,
 * strokeColor becomes shadowColor, innerShadowX becomes offsetX and innerShadowY becomes blur. The
 * default background is a vertical gradient from bgDark to bgDark, which paints one flat colour.
 * When onButtonClick is left null, taps do nothing.
 */
@Composable
fun SecondAppsPads(
    strokeWidth: Dp = 16.dp,
    strokeColor: Color = whiteSecondInnerShadow,
    innerShadowX: Dp = 2.dp,
    innerShadowY: Dp = 4.dp,
    cornerRadius: Dp = 7.dp,
    spacing: Dp = 6.dp,
    background: Brush = Brush.verticalGradient(listOf(bgDark, bgDark)),
    onButtonClick: ((DPadBtnType) -> Unit)? = null
) {
    // spacing only sets the row's top padding; the Center arrangement adds no gap between buttons,
    // so they sit side by side in the middle of the full-width row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = spacing)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // PaddingValues(18.dp, 14.dp) gives 18dp horizontal and 14dp vertical inner padding.
        PadSimpleButton(
            modifier = Modifier.wrapContentWidth(),
            onClick = { onButtonClick?.invoke(DPadBtnType.Netflix) },
            padding = PaddingValues(18.dp, 14.dp),
            offsetY = strokeWidth,
            shadowColor = strokeColor,
            offsetX = innerShadowX,
            blur = innerShadowY,
            cornerRadius = cornerRadius,
            background = background,
        ) {
            Text("Netflix")
        }

        PadSimpleButton(
            modifier = Modifier.wrapContentWidth(),
            onClick = { onButtonClick?.invoke(DPadBtnType.Youtube) },
            padding = PaddingValues(18.dp, 14.dp),
            offsetY = strokeWidth,
            shadowColor = strokeColor,
            offsetX = innerShadowX,
            blur = innerShadowY,
            cornerRadius = cornerRadius,
            background = background,
        ) {
            Text("YouTube")
        }

        // Vertical padding here is 12dp, 2dp less than the other two buttons on each side, so this
        // button comes out 4dp shorter for the same text height.
        PadSimpleButton(
            modifier = Modifier.wrapContentWidth(),
            onClick = { onButtonClick?.invoke(DPadBtnType.MegoGo) },
            padding = PaddingValues(18.dp, 12.dp),
            offsetY = strokeWidth,
            shadowColor = strokeColor,
            offsetX = innerShadowX,
            blur = innerShadowY,
            cornerRadius = cornerRadius,
            background = background,
        ) {
            Text("MEGOGO")
        }
    }
}

@DevicePreviews
@Composable
fun SecondAppsPadsPreview() {
    RemoteControllerTheme {
        SecondAppsPads()
    }
}
