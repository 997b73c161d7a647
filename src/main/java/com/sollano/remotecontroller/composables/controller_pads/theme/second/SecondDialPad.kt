/*
 * Draws a numeric keypad of ten buttons in rows of 1-2-3, 4-5-6 and 7-8-9, with a lone 0 below,
 * centred in a column that fills its space and is drawn at scaleFactor. Every button sends its own
 * digit as an Int to onButtonClick. The first row measures itself and scales that height up to the
 * full pad, which goes to onSizeChanged so a caller can lay other content around the pad. All
 * buttons share one style and one content padding. A preview renders the pad inside the app theme.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.DevicePreviews

/**
 * Both callbacks are optional and are only called through ?.invoke, so passing null drops clicks
 * or size reports without error.
 */
@Composable
fun SecondDialPads(
    modifier: Modifier = Modifier,
    scaleFactor: Float = 1f,
    onSizeChanged: ((DpSize) -> Unit)? = null,
    onButtonClick: ((Int) -> Unit)? = null
) {
    // Layout coordinates report sizes in pixels, so the density is captured here to turn them into
    // dp for the DpSize sent to onSizeChanged.
    val density = LocalDensity.current
    // One PaddingValues is shared by all ten buttons as their content padding, 27dp on each side
    // and 9dp top and bottom, so every button face grows around its label by the same amount.
    val padding = PaddingValues(horizontal = 27.dp, vertical = 9.dp)

    // Modifier.scale is a graphics-layer transform and runs after the size modifiers, so it
    // changes only how the pad is drawn; the laid-out size, and the size reported to
    // onSizeChanged, stay the same at any scaleFactor.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .heightIn(min = 165.dp)
            .scale(scaleFactor),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        // Only this first row measures itself, and the full pad height is derived from it, so rows
        // that differ in height from the first would make the reported height wrong.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .onGloballyPositioned { coordinates ->
                    // Reported height covers all four rows of the pad
                    val padSize = DpSize(
                        with(density) { coordinates.size.width.toDp() },
                        with(density) { coordinates.size.height.toDp() }.times(other = 4) + 8.dp.times(other = 3)
                    )
                    // The probe sits after the 16dp horizontal padding, so the width excludes
                    // those 32dp; e.g. a row measured at 328dp by 50dp reports 328dp wide and 50*4
                    // + 8*3 = 224dp tall, the 24dp being the three 8dp top paddings of the later
                    // rows. The callback can run again on every layout pass that reports a
                    // position, possibly with the same size.
                    onSizeChanged?.invoke(padSize)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top

        ) {
            // wrapContentWidth sizes each button to its label plus content padding, and the 4dp on
            // each side puts 8dp between neighbouring buttons.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onButtonClick?.invoke(1) },
                cornerRadius = 16.dp,
                innerColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                elevation = 4.dp,
                offsetX = 7.dp,
                contentPadding = padding,
                padding = PaddingValues(0.dp)
            ) {
                Text(text = "1")
            }
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onButtonClick?.invoke(2) },
                cornerRadius = 16.dp,
                innerColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                elevation = 4.dp,
                offsetX = 7.dp,
                contentPadding = padding,
                padding = PaddingValues(0.dp)
            ) {
                Text(text = "2")
            }
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onButtonClick?.invoke(3) },
                cornerRadius = 16.dp,
                innerColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                elevation = 4.dp,
                offsetX = 7.dp,
                contentPadding = padding,
                padding = PaddingValues(0.dp)
            ) {
                Text(text = "3")
            }
        }
        // The 8dp top padding on this and the next two rows is the 8.dp.times(3) in the size sent
        // to onSizeChanged; changing the gap here without changing it there makes that size wrong.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .padding(
                    horizontal = 16.dp
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top

        ) {
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onButtonClick?.invoke(4) },
                cornerRadius = 16.dp,
                innerColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                elevation = 4.dp,
                offsetX = 7.dp,
                contentPadding = padding,
                padding = PaddingValues(0.dp)
            ) {
                Text(text = "4")
            }
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onButtonClick?.invoke(5) },
                cornerRadius = 16.dp,
                innerColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                elevation = 4.dp,
                offsetX = 7.dp,
                contentPadding = padding,
                padding = PaddingValues(0.dp)
            ) {
                Text(text = "5")
            }
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onButtonClick?.invoke(6) },
                cornerRadius = 16.dp,
                innerColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                elevation = 4.dp,
                offsetX = 7.dp,
                contentPadding = padding,
                padding = PaddingValues(0.dp)
            ) {
                Text(text = "6")
            }
        }
        // Same layout as the row above: 8dp top gap, centred buttons emitting 7, 8 and 9.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .padding(
                    horizontal = 16.dp
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top

        ) {
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onButtonClick?.invoke(7) },
                cornerRadius = 16.dp,
                innerColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                elevation = 4.dp,
                offsetX = 7.dp,
                contentPadding = padding,
                padding = PaddingValues(0.dp)
            ) {
                Text(text = "7")
            }
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onButtonClick?.invoke(8) },
                cornerRadius = 16.dp,
                innerColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                elevation = 4.dp,
                offsetX = 7.dp,
                contentPadding = padding,
                padding = PaddingValues(0.dp)
            ) {
                Text(text = "8")
            }
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onButtonClick?.invoke(9) },
                cornerRadius = 16.dp,
                innerColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                elevation = 4.dp,
                offsetX = 7.dp,
                contentPadding = padding,
                padding = PaddingValues(0.dp)
            ) {
                Text(text = "9")
            }
        }
        // This row holds one button, and Arrangement.Center puts it under the middle column; it
        // still adds its 8dp gap to the reported height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .padding(
                    horizontal = 16.dp
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top

        ) {
            // Zero is sent as the Int 0, so a caller cannot tell it apart from any other digit
            // except by its value.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onButtonClick?.invoke(0) },
                cornerRadius = 16.dp,
                innerColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                elevation = 4.dp,
                offsetX = 7.dp,
                contentPadding = padding,
                padding = PaddingValues(0.dp)
            ) {
                Text(text = "0")
            }
        }

    }

}

/**
 * Preview of the pad at normal scale with a no-op click handler and no size callback, so nothing
 * is reported.
 */
@Composable
@DevicePreviews
fun SecondDialPadsPreview() {
    // The theme wrapper gives the Text labels the app's typography and colours, as they would
    // appear at runtime.
    RemoteControllerTheme {
        SecondDialPads(
            modifier = Modifier,
            scaleFactor = 1f,
            onButtonClick = {})
    }
}
