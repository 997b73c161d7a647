/*
 * Draws the fifth theme's row of four centered pill buttons that all share one corner radius,
 * elevation, gradient brush and inner-shadow colour from the parameters. The first three buttons
 * send Back, Exit and Guide through onTap, and the fourth calls onClickThemes. The default brush
 * runs from pixel (0,0) to (590,90) and clamps its edge colours beyond that span. Only the Back
 * and Exit buttons report their measured width back to the caller.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.fifthLeftGradient
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * Row of guide buttons (Back, Exit, Guide, Menu) for the fifth theme.
 */

@Composable
fun FifthPadsGuide(
    onWidthChanged: (Dp) -> Unit,
    cornerRadius: Dp = 200.dp,
    btnElevation: Dp = 4.dp,
    btnBrush: Brush = Brush.linearGradient(
        colors = listOf(fifthLeftGradient, fifthRightGradient),
        start = Offset.Zero,
        end = Offset(590f, 90f),
        tileMode = TileMode.Clamp
    ),
    innerShadowColor: Color = whiteSecondInnerShadow,
    onTap: ((DPadBtnType) -> Unit)? = null,
    onClickThemes: (() -> Unit)? = null,
) {
    // Density is read once here so that the pixel widths from layout callbacks can be converted to
    // Dp inside the non-composable lambdas below.
    val density = LocalDensity.current

    // The layout fills the width and wraps its single child's height, so its size follows the row
    // plus the row's 6.dp bottom padding.
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {


        // There is one reference because the row is the only constrained child; linking its start
        // and end centres it across the parent.
        val (row) = createRefs()

        Row(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = 6.dp)
            .constrainAs(row) {
                // Linking start, top and end, but not bottom, pins the row to the top and lets the
                // height wrap.
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top) {
            // Both callbacks are invoked with ?., so a null onTap or onClickThemes leaves the
            // button clickable but doing nothing.
            PadSimpleButton(modifier = Modifier
                .wrapContentWidth()
                .onGloballyPositioned {
                    // This fires after every layout pass that places this button. For example, 240
                    // px at density 2.0 is reported as 120.dp.
                    onWidthChanged.invoke(with(density) { it.size.width.toDp() })
                }, onClick = { onTap?.invoke(DPadBtnType.Back) },
                cornerRadius = cornerRadius,
                shadowColor = innerShadowColor,
                offsetY = 3.dp,
                offsetX = 2.dp,
                padding = PaddingValues(5.dp),
                elevation = btnElevation,
                background = btnBrush,
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 9.dp),
                content = { FifthBackIcon() })

            // The Exit button feeds the same onWidthChanged callback as Back, so the caller
            // receives both buttons' widths in turn and cannot tell which button sent which.
            PadSimpleButton(modifier = Modifier
                .wrapContentWidth()
                .onGloballyPositioned {
                    onWidthChanged.invoke(with(density) { it.size.width.toDp() })
                }, onClick = { onTap?.invoke(DPadBtnType.Exit) },
                cornerRadius = cornerRadius,
                shadowColor = innerShadowColor,
                offsetY = 3.dp,
                offsetX = 2.dp,
                padding = PaddingValues(5.dp),
                elevation = btnElevation,
                background = btnBrush,
                contentPadding = PaddingValues(horizontal = 22.dp, vertical = 12.dp),
                content = { FifthExitLabel() })

            // The Guide button has no width callback. Its horizontal content padding of 13.dp is
            // narrower than the other buttons'.
            PadSimpleButton(modifier = Modifier
                .wrapContentWidth(), onClick = { onTap?.invoke(DPadBtnType.Guide) },
                cornerRadius = cornerRadius,
                shadowColor = innerShadowColor,
                offsetY = 3.dp,
                offsetX = 2.dp,
                padding = PaddingValues(5.dp),
                elevation = btnElevation,
                background = btnBrush,
                contentPadding = PaddingValues(horizontal = 13.dp, vertical = 12.dp),
                content = { FifthGuideLabel() })

            // This button does not go through onTap. It calls onClickThemes and shows the themes
            // label.
            PadSimpleButton(modifier = Modifier
                .wrapContentWidth(), onClick = { onClickThemes?.invoke() },
                cornerRadius = cornerRadius,
                shadowColor = innerShadowColor,
                offsetY = 3.dp,
                offsetX = 2.dp,
                padding = PaddingValues(5.dp),
                elevation = btnElevation,
                background = btnBrush,
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                content = { FifthThemesLabel() })


        }

    }
}


@DevicePreviews
@Composable
fun FifthPadsGuidePreview() {
    RemoteControllerTheme {
        // The preview passes only the required width callback, so every other argument uses its
        // default and the taps do nothing.
        FifthPadsGuide(onWidthChanged = {})
    }
}
