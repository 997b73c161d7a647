/*
 * Draws a numeric dial pad of ten round gradient buttons, in rows 1–3, 4–6 and 7–9 and a lone 0,
 * and reports each tap as its digit through onTap. A ConstraintLayout stacks the four rows,
 * measures itself after each layout, stores its height in state and passes width and height to
 * onSizeChanged. A LaunchedEffect keyed on that height recomputes the horizontal and vertical
 * paddings that every button reads, so a shorter pad gets slimmer buttons on the next
 * recomposition. A preview shows the pad inside the app theme.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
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

/**
 * The scale argument only changes how the pad is drawn, not its measured size. Sizes go to
 * onSizeChanged in dp. When onTap is null, the buttons still render but taps do nothing.
 */
@Composable
fun SeventhDialPads(
    modifier: Modifier = Modifier,
    scale: Float = 1f,
    onSizeChanged: ((maxWidth: Dp, maxHeight: Dp) -> Unit)? = null,
    onTap: ((digit: Int) -> Unit)? = null,
) {
    val density = LocalDensity.current
    // Holds the last measured height of the pad in dp. It starts at 160.dp, the reference height
    // at which the ratios below give back exactly the default paddings.
    var maxHeight by remember { mutableStateOf(160.dp) }

    // Both padding states are shared by all ten buttons, so one change resizes the whole pad at
    // once. They start at the defaults of 34.dp and 16.dp.
    var horizontalBtnPadding by remember { mutableStateOf((34).dp) }
    var verticalBtnPadding by remember { mutableStateOf((16).dp) }
    // Dividing a Dp by a Dp gives a plain Float ratio: 160/34 ≈ 4.706 and 160/16 = 10. Dividing a
    // height by these ratios maps it linearly onto the paddings, so any height of 160.dp or more
    // reproduces the defaults.
    val horizontalPercent = 160.dp / (34).dp
    val verticalPercent = 160.dp / (16).dp

    // The offsets are in pixels. With TileMode.Clamp, any point past the end offset keeps the last
    // color instead of repeating the gradient.
    val gradientBackground = Brush.linearGradient(
        colors = listOf(fifthLeftGradient, fifthRightGradient),
        start = Offset.Zero,
        end = Offset(590f, 90f),
        tileMode = TileMode.Clamp
    )
    // Shrink the button paddings in proportion to the measured height, never beyond their defaults
    LaunchedEffect(maxHeight) {
        // Worked example: a measured height of 120.dp gives 120/4.706 ≈ 25.5.dp horizontally and
        // 120/10 = 12.dp vertically. A height of 200.dp would give 42.5.dp and 20.dp, which minOf
        // caps back to 34.dp and 16.dp. The effect restarts only when maxHeight takes a new value.
        horizontalBtnPadding = minOf(maxHeight / horizontalPercent, (34).dp)
        verticalBtnPadding = minOf(maxHeight / verticalPercent, (16).dp)
    }
    // The caller's modifier comes first, so padding it carries, as in the preview, insets the area
    // in which the pad is centered both ways.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
    ) {
        // The pad wraps its rows but is capped at 500.dp tall. onGloballyPositioned sits before
        // scale, and scale only transforms drawing, so the reported size is the unscaled layout
        // size.
        ConstraintLayout(
            Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .heightIn(max = 500.dp)
                .onGloballyPositioned { coordinates ->
                    val widthDp = with(density) { coordinates.size.width.toDp() }
                    // coordinates.size is in pixels. It is converted with the current density so
                    // that callers and the padding arithmetic both work in dp.
                    val heightDp = with(density) { coordinates.size.height.toDp() }
                    // Writing this state restarts the LaunchedEffect with the new height. Because
                    // the paddings it sets change the pad's own height, the next layout can report
                    // yet another height and start another round. Writing an equal value starts
                    // none.
                    maxHeight = heightDp
                    // This can be called again with an unchanged size, since the callback runs
                    // whenever the layout is positioned, not only when it is resized.
                    onSizeChanged?.invoke(widthDp, heightDp)
                }
                .scale(scale)
        ) {
            // There is one reference per row, and the rows are chained top to bottom in
            // declaration order.
            val (row1, row2r3, row4, row5) = createRefs()

            Row(
                modifier = Modifier
                    .constrainAs(row1) {
                        // Linking both start and end to the parent centers the row horizontally.
                        // Linking top to the parent or to the previous row's bottom fixes the
                        // vertical order.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
                    .wrapContentWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Only this button adds 1.dp to its horizontal content padding, so it comes out
                // slightly wider than the rest. remember keyed on onTap keeps the same click
                // lambda across recompositions until a different onTap is passed, so the button is
                // not handed a fresh lambda on every padding change.
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = remember(onTap) { { onTap?.invoke(1) } },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    offsetX = 0.dp,
                    offsetY = 0.dp,
                    blur = 3.dp,
                    background = gradientBackground,
                    contentPadding = PaddingValues(horizontal = horizontalBtnPadding + 1.dp , vertical = verticalBtnPadding),
                    padding = PaddingValues(0.dp),
                    content = {
                        Text(
                            text = "1",
                        )
                    }
                )
                // The buttons differ only in digit and label. Any styling change has to be
                // repeated in all ten calls to keep the pad uniform.
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = remember(onTap) { { onTap?.invoke(2) } },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    offsetX = 0.dp,
                    offsetY = 0.dp,
                    blur = 3.dp,
                    background = gradientBackground,
                    contentPadding = PaddingValues(horizontal = horizontalBtnPadding , vertical = verticalBtnPadding),
                    padding = PaddingValues(0.dp),
                    content = {
                        Text(
                            text = "2",
                        )
                    }
                )
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = remember(onTap) { { onTap?.invoke(3) } },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    offsetX = 0.dp,
                    offsetY = 0.dp,
                    blur = 3.dp,
                    background = gradientBackground,
                    contentPadding = PaddingValues(horizontal = horizontalBtnPadding , vertical = verticalBtnPadding),
                    padding = PaddingValues(0.dp),
                    content = {
                        Text(
                            text = "3",
                        )
                    }
                )
            }
            // The 8.dp top padding is the gap between this row and the one above. The row's top is
            // constrained to row1's bottom, so the gap sits inside this row's own bounds.
            Row(
                modifier = Modifier
                    .constrainAs(row2r3) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(row1.bottom)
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
                    onClick = remember(onTap) { { onTap?.invoke(4) } },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    offsetX = 0.dp,
                    offsetY = 0.dp,
                    blur = 3.dp,
                    background = gradientBackground,
                    contentPadding = PaddingValues(horizontal = horizontalBtnPadding , vertical = verticalBtnPadding),
                    padding = PaddingValues(0.dp),
                    content = {
                        Text(
                            text = "4",
                        )
                    }
                )
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = remember(onTap) { { onTap?.invoke(5) } },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    offsetX = 0.dp,
                    offsetY = 0.dp,
                    blur = 3.dp,
                    background = gradientBackground,
                    contentPadding = PaddingValues(horizontal = horizontalBtnPadding , vertical = verticalBtnPadding),
                    padding = PaddingValues(0.dp),
                    content = {
                        Text(
                            text = "5",
                        )
                    }
                )
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = remember(onTap) { { onTap?.invoke(6) } },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    offsetX = 0.dp,
                    offsetY = 0.dp,
                    blur = 3.dp,
                    background = gradientBackground,
                    contentPadding = PaddingValues(horizontal = horizontalBtnPadding , vertical = verticalBtnPadding),
                    padding = PaddingValues(0.dp),
                    content = {
                        Text(
                            text = "6",
                        )
                    }
                )
            }
            // This row follows the same pattern, constrained under the 4–6 row and spaced 8.dp
            // from it.
            Row(
                modifier = Modifier
                    .constrainAs(row4) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(row2r3.bottom)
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
                    onClick = remember(onTap) { { onTap?.invoke(7) } },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    offsetX = 0.dp,
                    offsetY = 0.dp,
                    blur = 3.dp,
                    background = gradientBackground,
                    contentPadding = PaddingValues(horizontal = horizontalBtnPadding , vertical = verticalBtnPadding),
                    padding = PaddingValues(0.dp),
                    content = {
                        Text(
                            text = "7",
                        )
                    }
                )
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = remember(onTap) { { onTap?.invoke(8) } },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    offsetX = 0.dp,
                    offsetY = 0.dp,
                    blur = 3.dp,
                    background = gradientBackground,
                    contentPadding = PaddingValues(horizontal = horizontalBtnPadding , vertical = verticalBtnPadding),
                    padding = PaddingValues(0.dp),
                    content = {
                        Text(
                            text = "8",
                        )
                    }
                )
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = remember(onTap) { { onTap?.invoke(9) } },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    offsetX = 0.dp,
                    offsetY = 0.dp,
                    blur = 3.dp,
                    background = gradientBackground,
                    contentPadding = PaddingValues(horizontal = horizontalBtnPadding , vertical = verticalBtnPadding),
                    padding = PaddingValues(0.dp),
                    content = {
                        Text(
                            text = "9",
                        )
                    }
                )
            }
            // Arrangement.Start has no visible effect here, because the row wraps its single
            // button and has no spare width. The start and end links still center the row under
            // 7–9.
            Row(
                modifier = Modifier
                    .constrainAs(row5) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(row4.bottom)
                    }
                    .wrapContentWidth()
                    .padding(top = 8.dp)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Reports digit 0 and uses the same shared paddings as buttons 2 to 9.
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = remember(onTap) { { onTap?.invoke(0) } },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    offsetX = 0.dp,
                    offsetY = 0.dp,
                    blur = 3.dp,
                    background = gradientBackground,
                    contentPadding = PaddingValues(horizontal = horizontalBtnPadding , vertical = verticalBtnPadding),
                    padding = PaddingValues(0.dp),
                    content = {
                        Text(
                            text = "0",
                        )
                    }
                )
            }
        }
    }
}

/**
 * The preview uses the default scale of 1f and passes no callbacks, so taps do nothing and sizes
 * are not reported. The 28.dp horizontal padding goes through the modifier into the outer Column.
 */
@DevicePreviews
@Composable
fun SeventhDialPadsPreview() {
    RemoteControllerTheme {
        SeventhDialPads(
            modifier = Modifier.padding(horizontal = 28.dp),
        )
    }
}
