/*
 * Draws a pill-shaped tab bar with three tabs: Navigation, Touchpad and Numpad.
 * SeventhNavigationTabsBar holds which tab is selected as three booleans, derived from startPage.
 * It reports each tap through onPageChanged and marks the tapped tab selected itself. Each tab is
 * a SeventhNavTabButton, which shows only its icon until it is selected. Once selected, it adds a
 * gradient fill, an elevation shadow, an inner highlight and an animated title. The two previews
 * render the bar with its defaults and a single selected tab.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.annotation.DrawableRes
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
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.fifthLeftGradient
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.innerShadow

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Renders one tab; selection changes only colours, shadow and title visibility, while any click
 * behaviour comes from the caller's modifier, which is applied to the outer Column so the whole
 * tab is the tap target.
 */
@Composable
fun SeventhNavTabButton(
    modifier: Modifier = Modifier,
    title: String,
    @DrawableRes icon: Int,
    isSelected: Boolean = false
) {

    // When unselected both stops are transparent, so the same brush paints nothing; the gradient
    // runs in pixels from (0,0) to (590,90), and TileMode.Clamp repeats the end colours past those
    // points.
    val brush: Brush = Brush.linearGradient(
        listOf(
            if (isSelected) fifthLeftGradient else Color.Transparent,
            if (isSelected) fifthRightGradient else Color.Transparent
        ),
        Offset(0f, 0f),
        Offset(590f, 90f),
        TileMode.Clamp
    )

    Column(
        modifier = modifier
            .wrapContentSize()
            .background(
                color = Color.Transparent
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Modifiers apply in order: clip to a full pill, shadow, fill, inner highlight, then
        // padding, so the 12dp by 10dp padding sits inside the coloured area rather than around
        // it.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(200.dp))
                .shadow(
                    elevation = if (isSelected) 4.dp else 0.dp,
                    shape = RoundedCornerShape(200.dp),
                    ambientColor = Color.Black,
                    spotColor = Color.Black
                )
                .background(
                    brush = brush
                )
                .innerShadow(
                    shape = RoundedCornerShape(200.dp),
                    color = if (isSelected) whiteSecondInnerShadow else Color.Transparent,
                    blur = 1.dp,
                    offsetY = 0.dp,
                    offsetX = 0.dp
                )
                .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The empty contentDescription gives the icon no spoken label; unselected icons are
            // tinted strokeGray, selected ones white.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = "",
                tint = if (isSelected) Color.White else strokeGray
            )

            // The title is composed only while selected and animates in and out, so a selected tab
            // is wider than the others and the bar's width changes on each switch.
            AnimatedVisibility(isSelected) {
                Text(
                    text = title,
                    modifier = Modifier.padding(start = 8.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(
                        Font(
                            R.font.sf_pro
                        )
                    ),
                    textAlign = TextAlign.Center,
                    style = TextStyle.Default.copy(
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            }
        }
    }
}

/**
 * Shows the three-tab bar; tab indices are 0 for Navigation, 1 for Touchpad and 2 for Numpad, and
 * a startPage outside 0..2 leaves no tab selected.
 */
@Composable
fun SeventhNavigationTabsBar(
    modifier: Modifier = Modifier,
    startPage: Int = 0,
    topPadding: Dp = 12.dp,
    onAction: (() -> Unit)? = null,
    onPageChanged: (page: Int) -> Unit
) {
    // The three flags are remembered with values from the first startPage, so they survive
    // recomposition; each click handler below sets exactly one of them true.
    var isActiveNav by remember { mutableStateOf(startPage == 0) }
    var isActiveTouch by remember { mutableStateOf(startPage == 1) }
    var isActivePad by remember { mutableStateOf(startPage == 2) }

    // Keyed on startPage, this resyncs the flags whenever the caller passes a different page, for
    // example startPage going from 0 to 2 selects Numpad. If the same value is passed again, the
    // effect does not rerun and the locally clicked tab stays selected.
    LaunchedEffect(startPage) {
        isActiveNav = (startPage == 0)
        isActiveTouch = (startPage == 1)
        isActivePad = (startPage == 2)
    }

    Row(
        modifier = modifier.padding(top = topPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // The bar's background is a vertical gradient starting 5px down, so the top 5px use the
        // first colour; the same 100dp rounded shape is used for clip, fill, inner highlight and
        // the 1dp bgDark border so they line up.
        Row(
            modifier = modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(100.dp))
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(fifthLeftGradient, fifthRightGradient),
                        startY = 5f,
                        tileMode = TileMode.Clamp
                    ),
                    shape = RoundedCornerShape(100.dp)
                )
                .innerShadow(
                    shape = RoundedCornerShape(100.dp),
                    color = whiteSecondInnerShadow,
                    blur = 1.dp,
                    offsetY = 0.dp,
                    offsetX = 0.dp
                )
                .border(
                    width = 1.dp,
                    color = bgDark,
                    shape = RoundedCornerShape(100.dp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // Each tab gets its own remembered interaction source and a null indication, so taps
            // show no ripple.
            SeventhNavTabButton(
                modifier = Modifier.clickable(
                    remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // The callback runs before the local flags change, so the parent learns of the
                    // page at the same moment the bar restyles, without waiting for it to pass a
                    // new startPage.
                    onPageChanged.invoke(0)
                    isActiveNav = true
                    isActiveTouch = false
                    isActivePad = false
                },
                title = "Navigation",
                icon = R.drawable.gamepad_icon,
                isSelected = isActiveNav
            )

            SeventhNavTabButton(
                modifier = Modifier.clickable(
                    remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Selecting Touchpad reports index 1 and clears the other two flags.
                    onPageChanged.invoke(1)
                    isActiveNav = false
                    isActiveTouch = true
                    isActivePad = false
                },
                icon = R.drawable.touchpad_icon,
                title = "Touchpad",
                isSelected = isActiveTouch
            )

            SeventhNavTabButton(
                modifier = Modifier.clickable(
                    remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // Selecting Numpad reports index 2 and clears the other two flags.
                    onPageChanged.invoke(2)
                    isActiveNav = false
                    isActiveTouch = false
                    isActivePad = true
                },
                icon = R.drawable.dialpad_icon,
                title = "Numpad",
                isSelected = isActivePad
            )
        }
    }

}

/**
 * Previews the bar in light and dark themes and at API level 35.
 */
@PreviewLightDark
@Preview(apiLevel = 35)
@Composable
fun SeventhNavBarPreview() {
    RemoteControllerTheme {
        // The empty trailing lambda is onPageChanged, and the default startPage of 0 shows
        // Navigation selected.
        SeventhNavigationTabsBar {

        }
    }
}

@PreviewLightDark
@Preview(apiLevel = 35)
@Composable
fun SeventhNavTabPreview() {
    // Shows a lone selected tab, so its gradient, shadow and title are all visible.
    RemoteControllerTheme {
        SeventhNavTabButton(
            title = "Navigation",
            icon = R.drawable.gamepad_icon,
            isSelected = true
        )
    }
}
