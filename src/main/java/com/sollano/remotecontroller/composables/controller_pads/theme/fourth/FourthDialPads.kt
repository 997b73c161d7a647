/*
 * Renders a phone-style numeric keypad: four rows (1-2-3, 4-5-6, 7-8-9 and a lone 0) are stacked
 * top to bottom in a ConstraintLayout, and each key passes its digit to the optional onTap
 * callback. After layout, the container writes its own measured height, minus 16 dp, into state. A
 * LaunchedEffect keyed on that height recomputes two padding states that every button reads as its
 * content padding, so the keys scale with the available height. The measure, state write, effect
 * and recomposition steps run in that order after each layout that changes the height.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.DevicePreviews

/**
 * Taps go through onTap?.invoke, so with a null onTap every key still shows its press but reports
 * nothing; digits are passed as Int values from 0 to 9.
 */
@Composable
fun FourthDialPads(modifier: Modifier = Modifier, onTap: ((Int) -> Unit)? = null) {
    // Used only inside onGloballyPositioned to turn the measured pixel height into dp before the
    // state is written.
    val density = LocalDensity.current
    // Starts at 200 dp, the same as the minimum height, so the first effect run gives the default
    // paddings. Writing an equal value later does not change the effect key, so the effect does
    // not restart.
    val maxHeight = remember { mutableStateOf(200.dp) }
    // Held in state so that each button, which reads .value in its contentPadding, recomposes when
    // the effect writes a new value.
    val horizontalBtnPadding = remember { mutableStateOf(30.dp) }
    val verticalBtnPadding = remember { mutableStateOf(12.dp) }
    // Dp divided by Dp gives a plain Float, about 6.67 here. Dividing a height by it maps 200 dp
    // back to exactly 30 dp, so horizontal padding is 15% of the height.
    val percentH = (200.dp / 30.dp)
    // About 16.67, which maps 200 dp to 12 dp, so vertical padding is 6% of the height. Example: a
    // 200 dp layout gives maxHeight 184 dp, horizontal 27.6 dp and vertical about 11.04 dp. At 500
    // dp, maxHeight is 484 dp, so horizontal would be 72.6 dp and is capped at 30 dp.
    val percentV = (200.dp / 12.dp)
    // Button paddings shrink with the measured height, capped at their default sizes
    LaunchedEffect(key1 = maxHeight.value, block = {
        horizontalBtnPadding.value = min((maxHeight.value / percentH), 30.dp)
        verticalBtnPadding.value = min((maxHeight.value / percentV), 12.dp)
    })

    // heightIn keeps the measured height between 200 and 500 dp, so maxHeight stays between 184
    // and 484 dp. The paddings therefore only drop below their caps while the layout is shorter
    // than 216 dp.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 200.dp, max = 500.dp)
            .onGloballyPositioned { coordinates ->
                maxHeight.value = (with(density) {
                    (coordinates.size.height).toDp()
                }) - 16.dp
            }
    ) {
        // Only the top of each row is constrained: row1 to the parent and each later row to the
        // bottom of the row above. The rows form a vertical chain with no horizontal links.
        val (row1, row2, row3, row4) = createRefs()

        // The first row has no top padding. The rows below add 8 dp on top to make the gap between
        // rows.
        Row(
            modifier = Modifier
                .constrainAs(row1) {
                    top.linkTo(parent.top)
                }
                .wrapContentWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The three bare dp values come after the named shadowColor. Kotlin accepts this only
            // when the named arguments sit in their own declared positions, so these values fill
            // the parameters that directly follow shadowColor in PadSimpleButton. Reordering its
            // parameters would silently reassign them.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onTap?.invoke(1) },
                cornerRadius = 50.dp,
                shadowColor = whiteSecondInnerShadow,
                2.dp,
                2.dp,
                8.dp,
                background = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
                contentPadding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                padding = PaddingValues(0.dp)
            ) {
                // The label must match the digit passed to onTap just above. Every key repeats
                // this label/value pairing, so edit both together.
                Text(text = "1")
            }
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onTap?.invoke(2) },
                cornerRadius = 50.dp,
                shadowColor = whiteSecondInnerShadow,
                2.dp,
                2.dp,
                8.dp,
                background = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
                contentPadding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                padding = PaddingValues(0.dp)
            ) {
                Text(text = "2")
            }
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onTap?.invoke(3) },
                cornerRadius = 50.dp,
                shadowColor = whiteSecondInnerShadow,
                2.dp,
                2.dp,
                8.dp,
                background = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
                contentPadding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                padding = PaddingValues(0.dp)
            ) {
                Text(text = "3")
            }
        }
        // Row 2 follows row 1, and its 8 dp top padding sets the vertical gap between the two
        // rows.
        Row(
            modifier = Modifier
                .constrainAs(row2) {
                    top.linkTo(row1.bottom)
                }
                .wrapContentWidth()
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Keys within a row are spaced by their own 4 dp horizontal padding, giving 8 dp
            // between neighbours inside the row's 16 dp side padding.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onTap?.invoke(4) },
                cornerRadius = 50.dp,
                shadowColor = whiteSecondInnerShadow,
                2.dp,
                2.dp,
                8.dp,
                background = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
                contentPadding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                padding = PaddingValues(0.dp)
            ) {
                Text(text = "4")
            }
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onTap?.invoke(5) },
                cornerRadius = 50.dp,
                shadowColor = whiteSecondInnerShadow,
                2.dp,
                2.dp,
                8.dp,
                background = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
                contentPadding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                padding = PaddingValues(0.dp)
            ) {
                Text(text = "5")
            }
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onTap?.invoke(6) },
                cornerRadius = 50.dp,
                shadowColor = whiteSecondInnerShadow,
                2.dp,
                2.dp,
                8.dp,
                background = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
                contentPadding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                padding = PaddingValues(0.dp)
            ) {
                Text(text = "6")
            }
        }
        // Row 3 links to row 2's bottom. Changing any ref in these links changes the stacking
        // order of the keypad.
        Row(
            modifier = Modifier
                .constrainAs(row3) {
                    top.linkTo(row2.bottom)
                }
                .wrapContentWidth()
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onTap?.invoke(7) },
                cornerRadius = 50.dp,
                shadowColor = whiteSecondInnerShadow,
                2.dp,
                2.dp,
                8.dp,
                background = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
                contentPadding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                padding = PaddingValues(0.dp)
            ) {
                Text(text = "7")
            }
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onTap?.invoke(8) },
                cornerRadius = 50.dp,
                shadowColor = whiteSecondInnerShadow,
                2.dp,
                2.dp,
                8.dp,
                background = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
                contentPadding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                padding = PaddingValues(0.dp)
            ) {
                Text(text = "8")
            }
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onTap?.invoke(9) },
                cornerRadius = 50.dp,
                shadowColor = whiteSecondInnerShadow,
                2.dp,
                2.dp,
                8.dp,
                background = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
                contentPadding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                padding = PaddingValues(0.dp)
            ) {
                Text(text = "9")
            }
        }
        // The last row holds only the zero key and, unlike the first three rows, sets no
        // wrapContentWidth on the Row itself.
        Row(
            modifier = Modifier
                .constrainAs(row4) {
                    top.linkTo(row3.bottom)
                }
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The zero key passes 0, the only digit that is not its row-and-column position in the
            // grid.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onTap?.invoke(0) },
                cornerRadius = 50.dp,
                shadowColor = whiteSecondInnerShadow,
                2.dp,
                2.dp,
                8.dp,
                background = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
                contentPadding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                padding = PaddingValues(0.dp)
            ) {
                Text(text = "0")
            }
        }
    }
}

/**
 * The preview passes no onTap, so the keys render and respond visually but report no digits.
 */
@DevicePreviews
@Composable
fun FourthDialPadsPreview() {
    // Wrapped in the app theme so that the theme colours used by the buttons and text resolve as
    // they do in the app.
    RemoteControllerTheme {
        FourthDialPads()
    }
}
