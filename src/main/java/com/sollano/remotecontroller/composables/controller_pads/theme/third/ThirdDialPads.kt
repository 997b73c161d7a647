/*
 * Draws a phone-style dial pad with ten digit buttons in four centred rows (1–3, 4–6, 7–9, then
 * 0). Each button passes its digit to onButtonClick. The outer column measures its own height and
 * stores that value minus 16dp in maxHeight. A LaunchedEffect keyed on maxHeight then recomputes
 * the horizontal and vertical content paddings that every button reads, so the buttons grow and
 * shrink with the space they get. The first row separately reports its width and four times its
 * height to onSizeChanged, and a preview renders the pad with default arguments inside the app
 * theme.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnBottomGradient
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnTopGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.DevicePreviews

/**
 * Both callbacks may be null, and the safe calls then drop taps and size reports. scale is applied
 * to the whole column as a drawing transform after layout, so the measured sizes, and therefore
 * the paddings and the values sent to onSizeChanged, are unscaled layout sizes.
 */
@Composable
fun ThirdDialPads(
    modifier: Modifier = Modifier,
    scale: Float = 1f,
    onSizeChanged: ((DpSize) -> Unit)? = null,
    onButtonClick: ((Int) -> Unit)? = null
) {
    // Layout coordinates report sizes in pixels; this density turns them into dp inside both
    // onGloballyPositioned callbacks.
    val density = LocalDensity.current
    // Starts at 180dp, matching the column's minimum height. Every layout pass overwrites it with
    // the measured height minus 16dp, and each changed value restarts the LaunchedEffect below.
    var maxHeight by remember { mutableStateOf(180.dp) }
    // These starting paddings are exactly what the effect computes for 180dp (180 / 7.2 = 25, 180
    // / 18 = 10), so the first frame, drawn before any measurement, matches the minimum-height
    // layout.
    var horizontalBtnPadding by remember { mutableStateOf(25.dp) }
    var verticalBtnPadding by remember { mutableStateOf(10.dp) }
    // Both divisors fix the padding-to-height ratio of the 180dp baseline: 180 / 25 = 7.2 for
    // horizontal and 180 / 10 = 18 for vertical padding.
    val horizontalPercent = 180f / 25f
    val verticalPercent = 180f / 10f
    // Scale button paddings with the available height, capped at fixed maxima
    LaunchedEffect(maxHeight) {
        // Skips zero or negative values, which occur when the measured height is 16dp or less; the
        // paddings then keep whatever they last held.
        if (maxHeight > 0.dp) {
            // Worked example: maxHeight 144dp gives 144 / 7.2 = 20dp horizontal and 144 / 18 = 8dp
            // vertical. The horizontal cap of 27dp is reached at 194.4dp and the vertical cap of
            // 12dp at 216dp; taller pads keep the capped values.
            horizontalBtnPadding = minOf((maxHeight / horizontalPercent), 27.dp)
            verticalBtnPadding = minOf((maxHeight / verticalPercent), 12.dp)
        }
    }
    // Fills the available height but asks for at least 180dp, and centres the four rows both ways.
    // Its size comes from these modifiers rather than from the buttons, which is what the
    // height-to-padding calculation measures.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .heightIn(min = 180.dp)
            .onGloballyPositioned { coordinates ->
                maxHeight = with(density) {
                    // The 16dp is taken off before the value is stored. For example, a column
                    // 236dp tall yields maxHeight 220dp, which is past both caps, so the paddings
                    // become 27dp and 12dp.
                    coordinates.size.height.toDp() - 16.dp
                }
            }
            .scale(scale)
    ) {
        // Only this row reports its size, and it is the only row without the 8dp top gap.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .onGloballyPositioned { coordinates ->
                    onSizeChanged?.invoke(
                        DpSize(
                            width = with(density) {
                                // onGloballyPositioned comes after padding(horizontal = 16.dp) in
                                // the chain, so this width excludes the 16dp on each side.
                                coordinates.size.width.toDp()
                            },
                            height = with(density) {
                                // Estimates the whole pad as four rows of this row's height. The
                                // 8dp top gaps above the other three rows are not added, so with
                                // 40dp rows the reported height is 160dp.
                                coordinates.size.height.toDp() * 4f
                            }
                        )
                    )
                }
        ) {
            // All ten buttons share this styling: the vertical gradient, shadow, corner radius and
            // the state-driven content padding. Only the digit sent to onButtonClick and the label
            // differ. Because contentPadding reads the state values, a padding change recomposes
            // every button. The 4dp horizontal padding on each side leaves 8dp between neighbours.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onButtonClick?.invoke(1) },
                cornerRadius = 16.dp,
                shadowColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                elevation = 2.dp,
                blur = 8.dp,
                background = Brush.verticalGradient(
                    listOf(
                        thirdThemeBtnTopGradient, // start color
                        thirdThemeBtnBottomGradient // end color
                    )
                ),
                contentPadding = PaddingValues(
                    horizontal = horizontalBtnPadding,
                    vertical = verticalBtnPadding
                ),
                padding = PaddingValues(0.dp)
            ) {
                // The label always matches the digit passed in onClick just above.
                Text(text = "1", color = Color.White)
            }
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onButtonClick?.invoke(2) },
                cornerRadius = 16.dp,
                shadowColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                elevation = 2.dp,
                blur = 8.dp,
                background = Brush.verticalGradient(
                    listOf(
                        thirdThemeBtnTopGradient, // start color
                        thirdThemeBtnBottomGradient // end color
                    )
                ),
                contentPadding = PaddingValues(
                    horizontal = horizontalBtnPadding,
                    vertical = verticalBtnPadding
                ),
                padding = PaddingValues(0.dp)
            ) {
                // Second button of the top row; it sends 2, the same digit it shows.
                Text(text = "2", color = Color.White)
            }
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onButtonClick?.invoke(3) },
                cornerRadius = 16.dp,
                shadowColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                elevation = 2.dp,
                blur = 8.dp,
                background = Brush.verticalGradient(
                    listOf(
                        thirdThemeBtnTopGradient, // start color
                        thirdThemeBtnBottomGradient // end color
                    )
                ),
                contentPadding = PaddingValues(
                    horizontal = horizontalBtnPadding,
                    vertical = verticalBtnPadding
                ),
                padding = PaddingValues(0.dp)
            ) {
                Text(text = "3", color = Color.White)
            }
        }
        // Rows two to four add padding(top = 8.dp) for vertical spacing, and none of them calls
        // onSizeChanged.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp)
        ) {
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onButtonClick?.invoke(4) },
                cornerRadius = 16.dp,
                shadowColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                elevation = 2.dp,
                blur = 8.dp,
                background = Brush.verticalGradient(
                    listOf(
                        thirdThemeBtnTopGradient, // start color
                        thirdThemeBtnBottomGradient // end color
                    )
                ),
                contentPadding = PaddingValues(
                    horizontal = horizontalBtnPadding,
                    vertical = verticalBtnPadding
                ),
                padding = PaddingValues(0.dp)
            ) {
                // First button of the second row; it sends 4.
                Text(text = "4", color = Color.White)
            }
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onButtonClick?.invoke(5) },
                cornerRadius = 16.dp,
                shadowColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                elevation = 2.dp,
                blur = 8.dp,
                background = Brush.verticalGradient(
                    listOf(
                        thirdThemeBtnTopGradient, // start color
                        thirdThemeBtnBottomGradient // end color
                    )
                ),
                contentPadding = PaddingValues(
                    horizontal = horizontalBtnPadding,
                    vertical = verticalBtnPadding
                ),
                padding = PaddingValues(0.dp)
            ) {
                Text(text = "5", color = Color.White)
            }
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onButtonClick?.invoke(6) },
                cornerRadius = 16.dp,
                shadowColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                elevation = 2.dp,
                blur = 8.dp,
                background = Brush.verticalGradient(
                    listOf(
                        thirdThemeBtnTopGradient, // start color
                        thirdThemeBtnBottomGradient // end color
                    )
                ),
                contentPadding = PaddingValues(
                    horizontal = horizontalBtnPadding,
                    vertical = verticalBtnPadding
                ),
                padding = PaddingValues(0.dp)
            ) {
                Text(text = "6", color = Color.White)
            }
        }
        // Third row, holding 7, 8 and 9, with the same 8dp top gap as the second row.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp)
        ) {
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onButtonClick?.invoke(7) },
                cornerRadius = 16.dp,
                shadowColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                elevation = 2.dp,
                blur = 8.dp,
                background = Brush.verticalGradient(
                    listOf(
                        thirdThemeBtnTopGradient, // start color
                        thirdThemeBtnBottomGradient // end color
                    )
                ),
                contentPadding = PaddingValues(
                    horizontal = horizontalBtnPadding,
                    vertical = verticalBtnPadding
                ),
                padding = PaddingValues(0.dp)
            ) {
                // Sends 7, the digit shown on the label.
                Text(text = "7", color = Color.White)
            }
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onButtonClick?.invoke(8) },
                cornerRadius = 16.dp,
                shadowColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                elevation = 2.dp,
                blur = 8.dp,
                background = Brush.verticalGradient(
                    listOf(
                        thirdThemeBtnTopGradient, // start color
                        thirdThemeBtnBottomGradient // end color
                    )
                ),
                contentPadding = PaddingValues(
                    horizontal = horizontalBtnPadding,
                    vertical = verticalBtnPadding
                ),
                padding = PaddingValues(0.dp)
            ) {
                Text(text = "8", color = Color.White)
            }
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onButtonClick?.invoke(9) },
                cornerRadius = 16.dp,
                shadowColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                elevation = 2.dp,
                blur = 8.dp,
                background = Brush.verticalGradient(
                    listOf(
                        thirdThemeBtnTopGradient, // start color
                        thirdThemeBtnBottomGradient // end color
                    )
                ),
                contentPadding = PaddingValues(
                    horizontal = horizontalBtnPadding,
                    vertical = verticalBtnPadding
                ),
                padding = PaddingValues(0.dp)
            ) {
                Text(text = "9", color = Color.White)
            }
        }
        // Last row holds a single button; with Arrangement.Center it sits in the middle of the
        // row's width.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp)
        ) {
            // The zero button sends 0 through onButtonClick, the same Int path the other nine
            // digits use.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onButtonClick?.invoke(0) },
                cornerRadius = 16.dp,
                shadowColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                elevation = 2.dp,
                blur = 8.dp,
                background = Brush.verticalGradient(
                    listOf(
                        thirdThemeBtnTopGradient, // start color
                        thirdThemeBtnBottomGradient // end color
                    )
                ),
                contentPadding = PaddingValues(
                    horizontal = horizontalBtnPadding,
                    vertical = verticalBtnPadding
                ),
                padding = PaddingValues(0.dp)
            ) {
                Text(text = "0", color = Color.White)
            }
        }
    }
}

/**
 * Renders the pad under the DevicePreviews annotation inside RemoteControllerTheme, so the
 * gradient and shadow colours come from the same theme as at run time.
 */
@DevicePreviews
@Composable
fun ThirdDialPadsPreview() {
    RemoteControllerTheme {
        // Uses every default: scale 1 and no callbacks, so taps and size reports in the preview go
        // nowhere.
        ThirdDialPads()
    }
}
