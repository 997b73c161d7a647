/*
 * Draws a round-keyed numeric keypad in four centred rows (1–3, 4–6, 7–9, then 0), and each key
 * passes its digit to onTap. The ConstraintLayout measures itself after layout and writes its
 * height into maxHeight state. A LaunchedEffect keyed on that height then recomputes the shared
 * button paddings, so the keys shrink when the pad gets less than 160dp of height. The same
 * measurement goes to the caller through onSizeChanged. A preview renders the pad with default
 * arguments.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.constraintlayout.compose.ConstraintLayout

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.sixThemeBtnBg
import com.sollano.remotecontroller.utils.DevicePreviews

/**
 * Both callbacks are optional: with onTap null the keys still draw but taps do nothing, and with
 * onSizeChanged null the measured size is only used internally to resize the padding.
 */
@Composable
fun SixthDialPads(
    modifier: Modifier = Modifier,
    scale: Float = 1.0f,
    onSizeChanged: ((width: Dp, height: Dp) -> Unit)? = null,
    onTap: ((Int) -> Unit)? = null
) {
    // The density is read once here so that the layout callback below can turn pixel sizes into
    // Dp.
    val density = LocalDensity.current
    // 160dp is the reference height at which the default paddings apply; onGloballyPositioned
    // overwrites it with the real measured height after each layout pass.
    var maxHeight by remember { mutableStateOf(160.dp) }
    // These two padding states are shared by all ten keys, so one recalculation resizes the whole
    // pad at once.
    var horizontalBtnPadding by remember { mutableStateOf(24.dp) }
    var verticalBtnPadding by remember { mutableStateOf(7.dp) }
    // Dividing Dp by Dp gives a plain Float: 160/24 ≈ 6.67 here and 160/7 ≈ 22.86 on the next
    // line, so the padding keeps the same share of the height at any size.
    val horizontalPercent = 160.dp / 24.dp
    val verticalPercent = 160.dp / 7.dp

    // Both gradient stops use sixThemeBtnBg, so the keys get a solid fill passed in the Brush form
    // that PadSimpleButton's background parameter takes.
    val btnBrush = Brush.linearGradient(
        listOf(
            sixThemeBtnBg,
            sixThemeBtnBg
        ),
        tileMode = TileMode.Clamp
    )

    // Shrink the button padding proportionally to the measured height, capped at the defaults
    LaunchedEffect(key1 = maxHeight) {
        // Worked example: a measured height of 120dp gives 120 / 6.67 = 18dp horizontal and 120 /
        // 22.86 ≈ 5.25dp vertical, while 300dp would give 45dp and about 13dp, which min cuts back
        // to 24dp and 7dp.
        horizontalBtnPadding = min(maxHeight / horizontalPercent, 24.dp)
        verticalBtnPadding = min(maxHeight / verticalPercent, 7.dp)
    }
    // The outer Column fills the space it is given and centres the keypad both ways inside it.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The layout wraps its content but may not grow taller than 500dp, so maxHeight and the
        // reported height never go above 500dp.
        ConstraintLayout(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .heightIn(max = 500.dp)
                .onGloballyPositioned {
                    // it.size is in pixels, and the density scope turns the pixels into Dp before
                    // they are stored and reported.
                    with(density) {
                        // Writing this state restarts the LaunchedEffect whenever the height
                        // changes. The new padding can in turn change the measured height on the
                        // next layout.
                        maxHeight = it.size.height.toDp()
                        // The callback runs after any layout pass that changes the coordinates,
                        // not just a change in size. The scale modifier comes later in the chain
                        // and only transforms drawing, so the size reported here is the unscaled
                        // size.
                        onSizeChanged?.invoke(it.size.width.toDp(), it.size.height.toDp())
                    }
                }
                .scale(scale)) {

            // The four references are chained top to bottom: row1 is pinned to the parent top, and
            // each later row is pinned to the bottom of the row above it.
            val (row1, row2, row3, row4) = createRefs()


            Row(
                modifier = Modifier
                    .constrainAs(row1) {
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                    }
                    .wrapContentWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top
            ) {
                // The key for 1 gets 1dp more horizontal padding than the other nine keys. Each
                // key also has 4dp of outer horizontal margin, and contentPadding is zero, so the
                // key's size comes from the padding states plus the label.
                PadSimpleButton(modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(1) },
                    innerColor = Color.Transparent,
                    background = btnBrush,
                    cornerRadius = 50.dp,
                    padding = PaddingValues(
                        horizontal = horizontalBtnPadding + 1.dp,
                        vertical = verticalBtnPadding
                    ),
                    contentPadding = PaddingValues(0.dp),
                    content = { sixthPadContent1() })
                // Each key passes a fixed digit literal to onTap, matching its label, so the
                // reported value does not depend on position or on which row it is in.
                PadSimpleButton(modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(2) },
                    innerColor = Color.Transparent,
                    background = btnBrush,
                    cornerRadius = 50.dp,
                    padding = PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                    contentPadding = PaddingValues(0.dp),
                    content = { sixthPadContent2() })
                PadSimpleButton(modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(3) },
                    innerColor = Color.Transparent,
                    background = btnBrush,
                    cornerRadius = 50.dp,
                    padding = PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                    contentPadding = PaddingValues(0.dp),
                    content = { sixthPadContent3() })


            }

            // Rows 2 to 4 add an 8dp top gap beneath the row above, which the first row does not
            // need because it sits against the parent's top.
            Row(
                modifier = Modifier
                    .constrainAs(row2) {
                        top.linkTo(row1.bottom)
                        centerHorizontallyTo(parent)
                    }
                    .wrapContentWidth()
                    .padding(top = 8.dp)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top
            ) {
                PadSimpleButton(modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(4) },
                    innerColor = Color.Transparent,
                    background = btnBrush,
                    cornerRadius = 50.dp,
                    padding = PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                    contentPadding = PaddingValues(0.dp),
                    content = { sixthPadContent4() })
                PadSimpleButton(modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(5) },
                    innerColor = Color.Transparent,
                    background = btnBrush,
                    cornerRadius = 50.dp,
                    padding = PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                    contentPadding = PaddingValues(0.dp),
                    content = { sixthPadContent5() })
                PadSimpleButton(modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(6) },
                    innerColor = Color.Transparent,
                    background = btnBrush,
                    cornerRadius = 50.dp,
                    padding = PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                    contentPadding = PaddingValues(0.dp),
                    content = { sixthPadContent6() })
            }

            // This row follows the same pattern of three keys for the digits 7, 8 and 9.
            Row(
                modifier = Modifier
                    .constrainAs(row3) {
                        top.linkTo(row2.bottom)
                        centerHorizontallyTo(parent)
                    }
                    .wrapContentWidth()
                    .padding(top = 8.dp)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top
            ) {
                PadSimpleButton(modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(7) },
                    innerColor = Color.Transparent,
                    background = btnBrush,
                    cornerRadius = 50.dp,
                    padding = PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                    contentPadding = PaddingValues(0.dp),
                    content = { sixthPadContent7() })


                PadSimpleButton(modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(8) },
                    innerColor = Color.Transparent,
                    background = btnBrush,
                    cornerRadius = 50.dp,
                    padding = PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                    contentPadding = PaddingValues(0.dp),
                    content = { sixthPadContent8() })

                PadSimpleButton(modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(9) },
                    innerColor = Color.Transparent,
                    background = btnBrush,
                    cornerRadius = 50.dp,
                    padding = PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                    contentPadding = PaddingValues(0.dp),
                    content = { sixthPadContent9() })
            }

            // The last row holds one key, so Arrangement.Start has no visible effect here;
            // centerHorizontallyTo is what places the 0 key under the middle column.
            Row(
                modifier = Modifier
                    .constrainAs(row4) {
                        top.linkTo(row3.bottom)
                        centerHorizontallyTo(parent)
                    }
                    .wrapContentWidth()
                    .padding(top = 8.dp)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                // This key reports 0 to onTap, and its label comes from sixthPadContent10, which
                // draws "0".
                PadSimpleButton(modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(0) },
                    innerColor = Color.Transparent,
                    background = btnBrush,
                    cornerRadius = 50.dp,
                    padding = PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                    contentPadding = PaddingValues(0.dp),
                    content = { sixthPadContent10() })
            }

        }
    }
}

/**
 * The preview wraps the pad in the app theme so that the theme colours are available when
 * rendering in the IDE.
 */
@DevicePreviews
@Composable
fun SixthDialPadsPreview() {
    RemoteControllerTheme {
        sixthPreviewContent()
    }


}

/** The digit label drawn on each key of SixthDialPads. */
@Composable
private fun SixthDialPadLabel(digit: String) = Text(
    digit,
    color = Color.White,
    fontSize = 20.sp,
    fontWeight = FontWeight.W500,
    fontFamily = FontFamily(Font(R.font.sf_pro)),
    textAlign = TextAlign.Center
)

/**
 * Each wrapper binds one fixed digit to the shared label style. The numbering follows the key
 * order, so the tenth wrapper shows "0".
 */
@Composable private fun sixthPadContent1() = SixthDialPadLabel("1")
@Composable private fun sixthPadContent2() = SixthDialPadLabel("2")
@Composable private fun sixthPadContent3() = SixthDialPadLabel("3")
@Composable private fun sixthPadContent4() = SixthDialPadLabel("4")
@Composable private fun sixthPadContent5() = SixthDialPadLabel("5")
@Composable private fun sixthPadContent6() = SixthDialPadLabel("6")
@Composable private fun sixthPadContent7() = SixthDialPadLabel("7")
@Composable private fun sixthPadContent8() = SixthDialPadLabel("8")
@Composable private fun sixthPadContent9() = SixthDialPadLabel("9")
@Composable private fun sixthPadContent10() = SixthDialPadLabel("0")

/**
 * Called with all defaults, so the pad is unscaled, has no size listener and ignores taps.
 */
@Composable
private fun sixthPreviewContent() = SixthDialPads()
