/*
 * Draws a full-width bar of four pill buttons (Back, Exit, Guide, Themes), centred in a single row
 * inside a ConstraintLayout. Back, Exit and Guide pass their DPadBtnType to the optional onTap
 * callback. Themes calls onClickThemes instead. Back and Exit also report their measured width in
 * dp through onWidthChanged, so the caller can size other controls to match. All four buttons
 * share the same brush, corner radius, shadow colour and blur, and differ only in content padding
 * and label.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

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
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.blackTransparent
import com.sollano.remotecontroller.ui.theme.fifthLeftGradient
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.whiteTransparent
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * The btnElevation parameter is passed to each button as blur, while every button's elevation
 * stays fixed at 5.dp. The default brush runs from pixel (0,0) to (690,90), and TileMode.Clamp
 * extends the end colour past that point on wider buttons.
 */
@Composable
fun SeventhPadsGuide(
    onWidthChanged:(width: Dp) -> Unit,
    cornerRadius: Dp = 200.dp,
    btnElevation: Dp = 4.dp,
    btnBrush: Brush = Brush.linearGradient(listOf(fifthLeftGradient, fifthRightGradient),
        start = Offset.Zero,
        end = Offset(690f, 90f), tileMode = TileMode.Clamp),
    innerShadowColor: Color = blackTransparent,
    onTap: ((DPadBtnType) -> Unit)? = null,
    onClickThemes:(() -> Unit)? = null
) {
    // Density is read here, during composition, because the onGloballyPositioned lambdas below run
    // after layout, where a CompositionLocal cannot be read.
    val density= LocalDensity.current

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Only one reference is needed, since the whole bar is a single Row.
        val (mainBtnsRow) = createRefs()

        // Arrangement.Center packs the buttons together in the middle with no gaps between them,
        // so any spacing has to come from each button's own padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 6.dp)
                .constrainAs(mainBtnsRow) {
                    // Linking both start and end to the parent centres the row horizontally;
                    // together with fillMaxWidth it spans the full width.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        )  {

            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .onGloballyPositioned {
                        // The callback fires again whenever this button's position or size
                        // changes. The pixel width is converted to dp, so at density 2.0 a width
                        // of 180 px is reported as 90.dp.
                        onWidthChanged(with(density) { it.size.width.toDp() })
                    },
                onClick = { onTap?.invoke(DPadBtnType.Back) },
                cornerRadius = cornerRadius,
                shadowColor = innerShadowColor,
                offsetY = 3.dp,
                offsetX = 2.dp,
                elevation = 5.dp,
                blur = btnElevation,
                background = btnBrush,
                innerColor = whiteTransparent,
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 9.dp)
            ) {
                SeventhBackIcon()
            }

            // This button reports through the same onWidthChanged as Back. The callback gets no
            // indication of which button sent the value, so the caller sees whichever width
            // arrived last.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .onGloballyPositioned {
                        onWidthChanged(with(density) { it.size.width.toDp() })
                    },
                onClick = { onTap?.invoke(DPadBtnType.Exit) },
                cornerRadius = cornerRadius,
                shadowColor = innerShadowColor,
                offsetY = 3.dp,
                offsetX = 2.dp,
                elevation = 5.dp,
                blur = btnElevation,
                background = btnBrush,
                innerColor = whiteTransparent,
                contentPadding = PaddingValues(horizontal = 22.dp, vertical = 12.dp)
            ) {
                SeventhExitLabel()
            }


            // Unlike Back and Exit, this button and the Themes button do not report their width.
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = { onTap?.invoke(DPadBtnType.Guide) },
                cornerRadius = cornerRadius,
                shadowColor = innerShadowColor,
                offsetY = 3.dp,
                offsetX = 2.dp,
                elevation = 5.dp,
                blur = btnElevation,
                background = btnBrush,
                innerColor = whiteTransparent,
                contentPadding = PaddingValues(horizontal = 13.dp, vertical = 12.dp)
            ) {
                SeventhGuideLabel()
            }


            // Tapping this button calls onClickThemes rather than onTap, so with a null
            // onClickThemes the tap does nothing.
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = { onClickThemes?.invoke() },
                cornerRadius = cornerRadius,
                shadowColor = innerShadowColor,
                offsetY = 3.dp,
                offsetX = 2.dp,
                elevation = 5.dp,
                blur = btnElevation,
                background = btnBrush,
                innerColor = whiteTransparent,
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
            ) {
                SeventhThemesLabel()
            }
        }

    }
}

@DevicePreviews
@Composable
fun SeventhPadsGuidePreview() {
    RemoteControllerTheme {
        // The preview passes only a no-op width callback, so onTap and onClickThemes keep their
        // null defaults and every tap is ignored.
        SeventhPadsGuide(onWidthChanged = {})
    }
}
