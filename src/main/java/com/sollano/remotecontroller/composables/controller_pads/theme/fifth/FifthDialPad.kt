/*
 * Draws a phone-style keypad of rounded gradient keys, with 1–9 in three rows of three and a
 * single 0 key in a fourth row, and reports each tap's digit through onTap. After layout the pad
 * reads its own height into state, and a LaunchedEffect keyed on that height recomputes the key
 * paddings, so a pad laid out shorter than 160 dp gets proportionally tighter keys. The same
 * layout callback also passes the measured width and height to onSizeChanged. The rows are chained
 * top to bottom inside a ConstraintLayout, and small private composables supply the digit labels.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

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
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.fifthLeftGradient
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.DevicePreviews
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Both callbacks are optional and are skipped when null. scale only changes how the pad is drawn,
 * not the size it takes up in layout.
 */
@Composable
fun FifthDialPads(
    modifier: Modifier = Modifier,
    scale: Float = 1.0f,
    onSizeChanged: ((width: Dp, height: Dp) -> Unit)? = null,
    onTap: ((btnNumber: Int) -> Unit)? = null
) {
    // Needed to turn the pixel sizes from layout coordinates into dp.
    val density = LocalDensity.current
    // Holds the last measured pad height and starts at the 160 dp design height. Changing it
    // restarts the padding effect below, and the paddings are state, so the keys recompose with
    // the new values.
    var maxHeight by remember { mutableStateOf(160.dp) }
    var hPad by remember { mutableStateOf(14.dp) }
    var vPad by remember { mutableStateOf(8.dp) }
    // Both values are plain ratios, not Dp. Dividing a height by them gives paddings in the design
    // proportion. For example, hPercent is about 11.43, so a 120 dp pad gives 120 / 11.43 = 10.5
    // dp horizontal and 120 / 20 = 6 dp vertical padding.
    val hPercent = 160.dp / 14.dp
    val vPercent = 160.dp / 8.dp

    // Offsets are in pixels. Past (590, 90) the right-hand colour is clamped, so wide keys don't
    // repeat the gradient. All ten keys share this one brush, which is rebuilt on each
    // recomposition.
    val btnLinearGradient = Brush.linearGradient(
        colors = listOf(fifthLeftGradient, fifthRightGradient),
        start = Offset.Zero,
        end = Offset(590.0f, 90.0f),
        tileMode = TileMode.Clamp
    )

    // Shrink the button paddings proportionally when the pad is laid out shorter than its design height
    LaunchedEffect(maxHeight) {
        // min caps the paddings at their design values, so a pad taller than 160 dp keeps 14/8 dp
        // padding. For example, at 320 dp, 320 / 11.43 = 28 dp is capped to 14 dp. On the first
        // run with 160 dp, the result equals the initial values.
        hPad = min(maxHeight / hPercent, 14.dp)
        vPad = min(maxHeight / vPercent, 8.dp)
    }
    // Fills the space it is given and centres the keypad inside it both ways.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Wraps its rows but never grows taller than 500 dp. Because scale comes after
        // onGloballyPositioned and only transforms drawing, the size that is reported is the
        // unscaled layout size.
        ConstraintLayout(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .heightIn(max = 500.dp)
                .onGloballyPositioned { layoutCoordinates ->
                    maxHeight = with(density) { layoutCoordinates.size.height.toDp() }
                    // Runs on every global reposition, not only when the size changes, so callers
                    // may get the same size more than once. Width and height are converted
                    // separately with the same density.
                    onSizeChanged?.invoke(
                        with(density) { layoutCoordinates.size.width.toDp() },
                        with(density) { layoutCoordinates.size.height.toDp() }
                    )
                }
                .scale(scale),
        ) {
            // Each row is constrained only at its top, to the bottom of the row before it. row1
            // has no constraints and sits at the layout's top-start, and the rows without
            // horizontal links line up at the start edge.
            val (row1, row2, row3, row4) = createRefs()

            // The 16 dp row padding plus each key's 4 dp side padding puts 8 dp between
            // neighbouring keys and 20 dp at the outer edges.
            Row(
                modifier = Modifier
                    .constrainAs(row1) { }
                    .wrapContentWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The 1 key gets one extra dp of horizontal content padding, for example 15 dp
                // against 14 dp at full height. Its row is then 2 dp wider than the others.
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(1) },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    offsetX = 3.dp,
                    offsetY = 2.dp,
                    blur = 5.dp,
                    background = btnLinearGradient,
                    contentPadding = PaddingValues(hPad + 1.dp, vPad),
                    padding = PaddingValues(0.dp)
                ) {
                    Icon1()
                }

                // Tapping this key reports 2. Each key's onClick passes the digit its label shows.
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(2) },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    offsetX = 3.dp,
                    offsetY = 2.dp,
                    blur = 5.dp,
                    background = btnLinearGradient,
                    contentPadding = PaddingValues(hPad, vPad),
                    padding = PaddingValues(0.dp)
                ) {
                    Icon2()
                }

                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(3) },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    offsetX = 3.dp,
                    offsetY = 2.dp,
                    blur = 5.dp,
                    background = btnLinearGradient,
                    contentPadding = PaddingValues(hPad, vPad),
                    padding = PaddingValues(0.dp)
                ) {
                    Icon3()
                }
            }

            // The 8 dp top padding is the vertical gap between rows. Because it is applied inside
            // constrainAs, it counts as part of the row's own size.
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
                // Keys 4 to 6 follow the same pattern, with the current hPad/vPad applied
                // unchanged.
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(4) },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    offsetX = 3.dp,
                    offsetY = 2.dp,
                    blur = 5.dp,
                    background = btnLinearGradient,
                    contentPadding = PaddingValues(hPad, vPad),
                    padding = PaddingValues(0.dp)
                ) {
                    Icon4()
                }

                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(5) },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    offsetX = 3.dp,
                    offsetY = 2.dp,
                    blur = 5.dp,
                    background = btnLinearGradient,
                    contentPadding = PaddingValues(hPad, vPad),
                    padding = PaddingValues(0.dp)
                ) {
                    Icon5()
                }

                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(6) },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    offsetX = 3.dp,
                    offsetY = 2.dp,
                    blur = 5.dp,
                    background = btnLinearGradient,
                    contentPadding = PaddingValues(hPad, vPad),
                    padding = PaddingValues(0.dp)
                ) {
                    Icon6()
                }
            }

            // Third row, holding keys 7 to 9. It is linked below row2 with the same 8 dp gap.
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
                // Tapping this key reports 7. The label and the reported digit stay paired only by
                // this handwritten mapping.
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(7) },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    offsetX = 3.dp,
                    offsetY = 2.dp,
                    blur = 5.dp,
                    background = btnLinearGradient,
                    contentPadding = PaddingValues(hPad, vPad),
                    padding = PaddingValues(0.dp)
                ) {
                    Icon7()
                }

                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(8) },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    offsetX = 3.dp,
                    offsetY = 2.dp,
                    blur = 5.dp,
                    background = btnLinearGradient,
                    contentPadding = PaddingValues(hPad, vPad),
                    padding = PaddingValues(0.dp)
                ) {
                    Icon8()
                }

                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(9) },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    offsetX = 3.dp,
                    offsetY = 2.dp,
                    blur = 5.dp,
                    background = btnLinearGradient,
                    contentPadding = PaddingValues(hPad, vPad),
                    padding = PaddingValues(0.dp)
                ) {
                    Icon9()
                }
            }

            // The single 0 key is start-aligned. Since the row wraps its content and has no
            // horizontal constraint, the key sits under the 1 key rather than centred.
            Row(
                modifier = Modifier
                    .constrainAs(row4) {
                        top.linkTo(row3.bottom)
                    }
                    .wrapContentWidth()
                    .padding(top = 8.dp)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Reports 0, while its label comes from Icon10.
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(0) },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    offsetX = 3.dp,
                    offsetY = 2.dp,
                    blur = 5.dp,
                    background = btnLinearGradient,
                    contentPadding = PaddingValues(hPad, vPad),
                    padding = PaddingValues(0.dp)
                ) {
                    // Icon10 draws the "0" label, so the tenth key reports and shows 0.
                    Icon10()
                }
            }
        }
    }
}

/**
 * Preview with the defaults: scale 1, no callbacks, and the 160 dp starting paddings until layout
 * reports a height.
 */
@DevicePreviews
@Composable
fun FifthDialPadsPreview() {
    // The theme wrapper gives the preview the app's colours and typography.
    RemoteControllerTheme {
        FifthDialPads()
    }
}

// The keys' digit labels, in the style of the fifth guide pads' labels.
@Composable
private fun DialDigit(digit: String) {
    // Turning off font padding trims the extra space above and below the glyph. That leaves vPad
    // as the main control over key height, so the height-driven scaling has a visible effect. The
    // SF Pro font resource is loaded for each label.
    Text(
        text = digit, modifier = Modifier, color = strokeGray, fontSize = 15.sp, fontWeight = FontWeight.W500,
        fontFamily = FontFamily(Font(R.font.sf_pro)), textAlign = TextAlign.Center,
        style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
    )
}

/**
 * Each IconN renders the digit N through DialDigit, keeping every key's label styled the same way.
 */
@Composable private fun Icon1() = DialDigit("1")
@Composable private fun Icon2() = DialDigit("2")
@Composable private fun Icon3() = DialDigit("3")
@Composable private fun Icon4() = DialDigit("4")
@Composable private fun Icon5() = DialDigit("5")
@Composable private fun Icon6() = DialDigit("6")
@Composable private fun Icon7() = DialDigit("7")
@Composable private fun Icon8() = DialDigit("8")
@Composable private fun Icon9() = DialDigit("9")
/**
 * The tenth icon renders "0", matching onTap(0) on the last key.
 */
@Composable private fun Icon10() = DialDigit("0")
