/*
 * Draws a pill-shaped bar of three icon tabs that switch a remote-control screen between pages 0,
 * 1 and 2. FifthNavigationTabsBar keeps one boolean per tab. The booleans are seeded from
 * startPage and reset whenever startPage changes. Each tab's click handler reports its index
 * through onPageChanged and then sets the flags so only that tab is selected. FifthNavTabButton
 * turns the selected flag into visuals: a selected tab gets a gradient fill, two inner shadows, a
 * white icon and an animated title, while an unselected tab gets a transparent fill and a gray
 * icon.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.crossBottomShadow
import com.sollano.remotecontroller.ui.theme.fifthLeftGradient
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.innerShadow

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun FifthNavTabButton(
    modifier: Modifier = Modifier,
    title: String,
    icon: Int,
    selected: Boolean = false
) {
    // When unselected, both stops are transparent, so the brush paints nothing. The gradient runs
    // from the top-left corner to (590, 90) px, and Clamp repeats the end colors past that point,
    // so a pill narrower than 590 px shows only part of the gradient.
    val fillBrush = Brush.linearGradient(
        colors = if (selected) {
            listOf(
                fifthLeftGradient,
                fifthRightGradient
            )
        } else
            listOf(Color.Transparent, Color.Transparent),
        start = Offset.Zero,
        end = Offset(590f, 90f),
        tileMode = TileMode.Clamp
    )
    Column(
        modifier = modifier
            .wrapContentSize()
            .background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The clip and both inner shadows use this one shape, so the shadows follow the rounded
        // outline; a 200.dp radius exceeds half the button height, which makes both ends fully
        // round.
        val shape = RoundedCornerShape(200.dp)
        // Modifier order matters: clipping before the background keeps the gradient inside the
        // pill, the shadows are drawn over the fill, and padding comes last so the fill and
        // shadows also cover the padded area. The two shadows use opposite offsets, and both
        // become transparent when unselected.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .clip(shape)
                .background(
                    brush = fillBrush
                )
                .innerShadow(
                    shape,
                    color = if (selected) crossBottomShadow else Color.Transparent,
                    blur = 6.dp,
                    offsetX = (-2).dp,
                    offsetY = (-1).dp,
                )
                .innerShadow(
                    shape,
                    color = if (selected) whiteSecondInnerShadow else Color.Transparent,
                    blur = 5.dp,
                    offsetX = 2.dp,
                    offsetY = 3.dp,
                )
                .padding(
                    horizontal = 12.dp,
                    vertical = 10.dp
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon tint follows the selected flag, white when selected and strokeGray
            // otherwise.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = "",
                tint = if (selected) Color.White else strokeGray
            )
            // Only the selected tab shows its title, so it grows wider while the other tabs stay
            // icon-only. Because the 8.dp start padding sits inside the animated block, the gap
            // next to the icon also disappears when the title hides.
            AnimatedVisibility(visible = selected) {
                // Turning off includeFontPadding removes the extra platform padding above and
                // below the glyphs, which keeps the text vertically centered with the icon.
                Text(
                    modifier = Modifier.padding(start = 8.dp),
                    text = title, color = Color.White, fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = Font(R.font.sf_pro).toFontFamily(),
                    textAlign = TextAlign.Center,
                    style = TextStyle.Default.copy(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false
                        )
                    )
                )
            }
        }
    }
}

@Composable
fun FifthNavigationTabsBar(
    modifier: Modifier = Modifier,
    startPage: Int = 0,
    topPadding: Dp = 12.dp,
    onClick: (() -> Unit)? = null,
    onPageChanged: (Int) -> Unit,
) {
    // remember evaluates these initial values only on the first composition, so a later change to
    // startPage would be ignored without the effect below.
    var isActiveNav by remember { mutableStateOf(startPage == 0) }
    var isActiveTouch by remember { mutableStateOf(startPage == 1) }
    var isActivePad by remember { mutableStateOf(startPage == 2) }

    // Reruns only when startPage changes; for example, a parent switching from 0 to 2 sets
    // isActivePad true and the other two flags false. If the parent keeps startPage the same after
    // a tap, the flags set by the click handlers stay in force.
    LaunchedEffect(key1 = startPage) {
        isActiveNav = startPage == 0
        isActiveTouch = startPage == 1
        isActivePad = startPage == 2
    }

    Row(
        modifier = modifier.padding(top = topPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The clip and the bgDark border share the 100.dp shape, outlining all three tabs as one
        // group.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(100.dp))
                .border(
                    1.dp,
                    color = bgDark,
                    shape = RoundedCornerShape(100.dp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // With indication null and a remembered interaction source, a tap draws no ripple; the
            // button's own fill shows the selection instead. Tapping the tab that is already
            // selected still calls onPageChanged again.
            FifthNavTabButton(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // The page index is reported first, and then the three flags are set so
                    // exactly one is true.
                    onPageChanged(0)
                    isActiveNav = true
                    isActiveTouch = false
                    isActivePad = false
                },
                title = "Navigation",
                icon = R.drawable.gamepad_icon,
                selected = isActiveNav
            )
            FifthNavTabButton(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Same pattern as the first tab, for page 1.
                    onPageChanged(1)
                    isActiveNav = false
                    isActiveTouch = true
                    isActivePad = false
                },
                title = "Touchpad",
                icon = R.drawable.touchpad_icon,
                selected = isActiveTouch
            )
            FifthNavTabButton(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Same pattern as the first tab, for page 2.
                    onPageChanged(2)
                    isActiveNav = false
                    isActiveTouch = false
                    isActivePad = true
                },
                title = "Numpad",
                icon = R.drawable.dialpad_icon,
                selected = isActivePad
            )

        }

    }
}

/**
 * Uses the default startPage of 0, so the Navigation tab renders selected with its title shown.
 */
@Preview(heightDp = 50, widthDp = 400)
@Composable
fun FifthNavBarPreview() {
    RemoteControllerTheme {
        FifthNavigationTabsBar(
            modifier = Modifier.padding(horizontal = 25.dp),
            topPadding = 0.dp,
            onPageChanged = {}
        )
    }
}

/**
 * With an empty title, the selected styling is shown around the icon only; the animated text adds
 * just its 8.dp start gap.
 */
@Preview(heightDp = 70, widthDp = 160)
@Composable
fun FifthNavTabPreview() {
    RemoteControllerTheme {
        FifthNavTabButton(
            modifier = Modifier.padding(10.dp),
            title = "",
            icon = R.drawable.gamepad_icon,
            selected = true
        )
    }
}
