/*
 * Draws a centered row of second-theme remote buttons: an optional Back, then Exit, Guide and a
 * themes button. Taps on the first three go to onTap as DPadBtnType values, and the themes button
 * goes to onClickThemes instead. The Back and Exit buttons report their laid-out width in Dp
 * through onWidthChanged whenever they are positioned, so the caller can size other elements to
 * match. A preview renders the row on a dark surface.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * With the defaults, onTap and onClickThemes are null, so the buttons still render but taps do
 * nothing; btnBrush fades between two identical colors, which gives a flat fill.
 */
@Composable
fun SecondPadsGuide(
    onWidthChanged: (Dp) -> Unit,

    cornerRadius: Dp = 16.dp,
    btnBrush: Brush = Brush.verticalGradient(listOf(bgDark, bgDark)),

    isBackButtonNeeded: Boolean = false,

    onTap: ((DPadBtnType) -> Unit)? = null,
    onClickThemes: (() -> Unit)? = null
) {
    // The density is read once during composition so that the positioning callbacks below can turn
    // pixel sizes into Dp.
    val density = LocalDensity.current

    ConstraintLayout(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
    ) {
        // Only one reference is created, because the layout holds just the row.
        val (guideRow) = createRefs()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 6.dp)
                .constrainAs(guideRow) {
                    // The row is pinned to the parent's start, top and end; nothing constrains its
                    // bottom, so its height comes from the buttons plus the 6.dp bottom padding.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // When this is false, only the Exit button reports a width.
            if (isBackButtonNeeded) {
                PadSimpleButton(
                    // Reports the measured button width to the caller
                    modifier = Modifier.wrapContentWidth().onGloballyPositioned {
                        // This runs on every placement, and Back and Exit both feed the same
                        // callback, so the caller cannot tell which button a value came from. For
                        // example, 180 px at density 3.0 arrives as 60.dp.
                        onWidthChanged(with(density) { it.size.width.toDp() })
                    },
                    onClick = { onTap?.invoke(DPadBtnType.Back) },
                    contentPadding = PaddingValues(horizontal = 24.dp, vertical = 9.dp),
                    cornerRadius = cornerRadius,
                    background = btnBrush,
                    shadowColor = whiteSecondInnerShadow,
                    offsetX = 2.dp,
                    offsetY = 4.dp,
                    elevation = 7.dp,
                    content = backIcon
                )
            }
            // Exit always shows, whether or not Back is present, and uses 12.dp of vertical
            // padding against Back's 9.dp.
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth().onGloballyPositioned {
                    onWidthChanged(with(density) { it.size.width.toDp() })
                },
                onClick = { onTap?.invoke(DPadBtnType.Exit) },
                contentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp),
                cornerRadius = cornerRadius,
                background = btnBrush,
                shadowColor = whiteSecondInnerShadow,
                offsetX = 2.dp,
                offsetY = 4.dp,
                elevation = 7.dp,
                content = exitLabel
            )
            // The Guide button has no positioning callback, so its width is never reported.
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = { onTap?.invoke(DPadBtnType.Guide) },
                contentPadding = PaddingValues(horizontal = 13.dp, vertical = 12.dp),
                cornerRadius = cornerRadius,
                background = btnBrush,
                shadowColor = whiteSecondInnerShadow,
                offsetX = 2.dp,
                offsetY = 4.dp,
                elevation = 7.dp,
                content = guideLabel
            )
            // This button does not go through onTap, so it sends no DPadBtnType.
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = { onClickThemes?.invoke() },
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                cornerRadius = cornerRadius,
                background = btnBrush,
                shadowColor = whiteSecondInnerShadow,
                offsetX = 2.dp,
                offsetY = 4.dp,
                elevation = 7.dp,
                content = themesLabel
            )
        }
    }
}

/**
 * The preview passes a no-op width callback and keeps the other defaults, so the Back button is
 * hidden and taps are ignored.
 */
@DevicePreviews
@Composable
fun PadsGuidePreview() {
    RemoteControllerTheme {
        Surface(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(bgDark)
                .padding(horizontal = 16.dp)
        ) {
            SecondPadsGuide(
                onWidthChanged = {}
            )
        }
    }
}
