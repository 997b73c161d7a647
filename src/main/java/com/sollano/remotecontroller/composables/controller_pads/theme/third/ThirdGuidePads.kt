/*
 * Draws a full-width row of three centered pill buttons labelled Exit, Guide and Themes, all
 * sharing one corner radius, brush and inner-shadow colour. Exit and Guide forward a DPadBtnType
 * to onTap, while Themes calls onClickThemes instead. Either callback may be null, and then that
 * tap does nothing. The Exit button also reports its measured width in Dp through onWidthChanged
 * whenever it is positioned. The preview renders the pads inside RemoteControllerTheme with empty
 * callbacks.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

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
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnBottomGradient
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnTopGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

@Composable
fun ThirdPadsGuide(
    onWidthChanged: (Dp) -> Unit,
    cornerRadius: Dp = 100.dp,
    btnBrush: Brush = Brush.verticalGradient(listOf(thirdThemeBtnTopGradient, thirdThemeBtnBottomGradient)),
    onTap: ((DPadBtnType) -> Unit)? = null,
    onClickThemes: (() -> Unit)? = null
) {
    // The density is read during composition so that the positioning callback can later convert
    // pixel widths to Dp.
    val density = LocalDensity.current

    ConstraintLayout(Modifier.fillMaxWidth().wrapContentHeight()) {
        // There is a single reference, and its start, top and end are linked to the parent, so the
        // row spans the full width and sits at the top of the layout.
        val (row) = createRefs()

        Row(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 6.dp)
                .constrainAs(row) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
            Arrangement.Center,
            Alignment.Top
        ) {
            // Only this button measures itself, so the width passed to the caller is the Exit
            // button's width and not the whole row's.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .onGloballyPositioned {
                        // This callback runs after layout and again whenever the position changes,
                        // so the caller can get the same width more than once; a width of 210 px
                        // at density 2.0 is reported as 105.dp.
                        onWidthChanged(with(density) { it.size.width.toDp() })
                    },
                onClick = { onTap?.invoke(DPadBtnType.Exit) },
                cornerRadius = cornerRadius,
                shadowColor = whiteSecondInnerShadow,
                2.dp,
                2.dp,
                3.dp,
                contentPadding = PaddingValues(18.dp, 8.dp),
                background = btnBrush
            ) {
                Text(text = "Exit")
            }

            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth(),
                onClick = { onTap?.invoke(DPadBtnType.Guide) },
                cornerRadius = cornerRadius,
                shadowColor = whiteSecondInnerShadow,
                2.dp,
                2.dp,
                3.dp,
                contentPadding = PaddingValues(13.dp, 8.dp),
                background = btnBrush
            ) {
                Text(text = "Guide")
            }
            // Themes has no DPadBtnType and uses its own callback, so onTap never receives a tap
            // from this button.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth(),
                onClick = { onClickThemes?.invoke() },
                cornerRadius = cornerRadius,
                shadowColor = whiteSecondInnerShadow,
                2.dp,
                2.dp,
                3.dp,
                contentPadding = PaddingValues(14.dp, 8.dp),
                background = btnBrush
            ) {
                Text(text = "Themes")
            }
        }

    }
}

@DevicePreviews
@Composable
fun ThirdPadsGuidePreview() {
    RemoteControllerTheme {
        // The empty lambdas make every button clickable in the preview without any effect.
        ThirdPadsGuide(
            onWidthChanged = {},
            onTap = {},
            onClickThemes = {}
        )
    }
}
