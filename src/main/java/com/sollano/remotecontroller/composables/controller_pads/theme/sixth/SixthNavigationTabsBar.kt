/*
 * Draws a pill-shaped bar of three icon tabs and reports a tap as page index 0, 1 or 2 through
 * onPageChanged. SixthNavigationTabsBar holds one Boolean state per tab. It seeds those states
 * from startPage and re-syncs them whenever startPage changes, while each tap also sets them
 * directly so the highlight moves at once. SixthNavTabButton draws each tab and fills its rounded
 * background with the theme color only while selected. Two previews render the bar and a single
 * selected button.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.sixThemeBtnBg
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.themeColors
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun SixthNavTabButton(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    selected: Boolean = false
) {
    // Starts from a default ColorPresets and is replaced by themeColors after the first
    // composition, so the first frame may use default colors. Because the effect is keyed on Unit,
    // it reads themeColors only once per entry into composition.
    val colorTheme = remember { mutableStateOf(ColorPresets()) }

    LaunchedEffect(Unit) {
        colorTheme.value = themeColors
    }

    Column(
        modifier =
            modifier.wrapContentSize().background(color = Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 200.dp corner radius exceeds half of any normal tab height, which gives a full pill
        // shape. Clipping before background rounds the highlight, and padding after background
        // makes the highlight cover the padded area around the icon.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .clip(
                    RoundedCornerShape(200.dp)
                )
                .background(color = if (selected) colorTheme.value.bgColor else Color.Transparent)
                .padding(horizontal = 18.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The selected tab gets a black icon over the theme background, and unselected tabs
            // get strokeGray over a transparent background.
            Icon(
                painter = painterResource(icon),
                contentDescription = "",
                tint = if (selected) Color.Black else strokeGray
            )
        }
    }
}

@Composable
fun SixthNavigationTabsBar(
    modifier: Modifier = Modifier,
    startPage: Int = 0,
    paddingTop: Dp = 12.dp,
    extraAction: (() -> Unit)? = null,
    onPageChanged:
    (Int) -> Unit
) {
    // Exactly one flag is true when startPage is 0, 1 or 2. Any other value leaves all three tabs
    // unselected until one is tapped.
    val isActiveNav = remember { mutableStateOf(startPage == 0) }
    val isActiveTouch =
        remember { mutableStateOf(startPage == 1) }
    val isActivePad = remember { mutableStateOf(startPage == 2) }

    // remember keeps its first values across recompositions. Without this effect, a parent that
    // passes a new startPage, for example after a swipe, would not move the highlight. For
    // example, startPage 2 sets isActivePad to true and the other two flags to false.
    LaunchedEffect(startPage) {
        isActiveNav.value = startPage == 0
        isActiveTouch.value = startPage == 1
        isActivePad.value = startPage == 2
    }

    Row(
        modifier = modifier.padding(top = paddingTop),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // tab buttons
        Row(
            modifier = modifier
                .wrapContentSize()
                .shadow(
                    elevation = 6.dp,
                    ambientColor = Color.Black,
                    spotColor = Color.Black,
                    shape = RoundedCornerShape(200.dp)
                )
                .background(
                    sixThemeBtnBg,
                    RoundedCornerShape(200.dp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Tab 1 nav
            SixthNavTabButton(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // The parent is notified first, and then the flags are set so that only this
                    // tab is active. This keeps the three flags mutually exclusive without waiting
                    // for a new startPage.
                    onPageChanged(0)
                    isActiveNav.value = true
                    isActiveTouch.value = false
                    isActivePad.value = false
                },
                icon = R.drawable.gamepad_icon,
                selected = isActiveNav.value
            )

            // The touchpad tab maps to page 1. It sets only isActiveTouch to true, so the other
            // two tabs lose their highlight.
            SixthNavTabButton(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onPageChanged(1)
                    isActiveNav.value = false
                    isActiveTouch.value = true
                    isActivePad.value = false
                },
                icon = R.drawable.touchpad_icon,
                selected = isActiveTouch.value
            )

            // The dialpad tab maps to page 2. It sets only isActivePad to true.
            SixthNavTabButton(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onPageChanged(2)
                    isActiveNav.value = false
                    isActiveTouch.value = false
                    isActivePad.value = true
                },
                icon = R.drawable.dialpad_icon,
                selected = isActivePad.value
            )
        }
    }
}

// Preview
@Preview
@Composable
fun SixthNavBarPreview() {
    // Shows the bar with the first tab selected and a no-op page callback.
    RemoteControllerTheme {
        SixthNavigationTabsBar(
            startPage = 0,
            onPageChanged = {}
        )
    }
}

@Preview(backgroundColor = 0xFF1c1c1c)
@Composable
fun SixthNavTabPreview() {
    RemoteControllerTheme {
        // Renders one button forced into the selected state, so the theme background and black
        // tint can be checked in isolation.
        SixthNavTabButton(
            modifier = Modifier.clickable {
            },
            icon = R.drawable.gamepad_icon,
            selected = true
        )
    }
}
