/*
 * Draws a three-tab pill bar for switching between navigation, touchpad and numpad pages, built
 * from a reusable tab button. The bar keeps one remembered boolean per tab. These are seeded from
 * startPage and reset whenever startPage changes. Tapping a tab reports its index through
 * onPageChanged and marks only that tab as selected. The button paints the selected tab with a
 * dark rounded fill, a white icon and an animated title. One preview shows only an empty theme;
 * the other shows a single button that toggles on tap.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.strokeGray

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Selected tabs get a bgDark fill and a white icon, while unselected ones stay transparent with a
 * strokeGray icon. The caller's modifier goes on the outer Column, so a clickable passed in covers
 * the whole button, padding included. A selected button grows wider because its title appears.
 */
@Composable
fun SecondNavTabButton(
    modifier: Modifier = Modifier,
    title: String,
    @DrawableRes icon: Int,
    selected: Boolean = false,
) {
    Column(
        modifier = modifier
            .wrapContentSize()
            .background(color = Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The clip comes before the background so the dark fill follows the 14dp corners. The
        // padding comes after the background so the fill extends under the padding.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(14.dp))
                .background(color = if (selected) bgDark else Color.Transparent)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Icon(
                painter = painterResource(id = icon),
                contentDescription = "", tint = if (selected) Color.White else strokeGray
            )

            // The title is only shown for the selected tab
            AnimatedVisibility(visible = selected) {
                // Turning off includeFontPadding removes the font's extra top and bottom spacing,
                // which keeps the text centred against the icon.
                Text(
                    text = title,
                    modifier = Modifier.padding(start = 8.dp),
                    color = Color.White,
                    fontWeight = FontWeight.W500,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(
                        Font(R.font.sf_pro)
                    ),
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

/**
 * startPage is expected to be 0, 1 or 2. Any other value leaves all three flags false, so no tab
 * is highlighted until one is tapped.
 */
@Composable
fun SecondNavigationTabsBar(
    modifier: Modifier = Modifier,
    startPage: Int = 0,
    onClick: (() -> Unit)? = null,
    onPageChanged: (Int) -> Unit,
) {

    // Exactly one flag is true for a startPage from 0 to 2. For example, startPage = 1 gives Nav
    // false, Touch true and Pad false.
    var isActiveNav by remember {
        mutableStateOf(startPage == 0)
    }
    var isActiveTouch by remember {
        mutableStateOf(startPage == 1)
    }
    var isActivePad by remember {
        mutableStateOf(startPage == 2)
    }

    // remember reads startPage only on the first composition. This effect re-syncs the flags
    // whenever the caller passes a different startPage, so the highlight follows outside page
    // changes.
    LaunchedEffect(key1 = startPage) {
        isActiveNav = startPage == 0
        isActiveTouch = startPage == 1
        isActivePad = startPage == 2
    }


    Row(
        modifier = modifier
            .padding(top = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The border uses the same 14dp shape as the selected tab's fill, so the outline and the
        // highlighted pill share corners.
        Row(
            modifier = modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(14.dp))
                .border(
                    width = 1.dp, color = bgDark, shape = RoundedCornerShape(14.dp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // With indication set to null there is no ripple, so the selected fill is the only
            // feedback a tap gives.
            SecondNavTabButton(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // The local flags are set in the same handler as the callback, so the
                    // highlight moves at once without waiting for startPage to change. Tapping the
                    // tab that is already selected still calls onPageChanged.
                    onPageChanged(0); isActiveNav = true; isActiveTouch =
                    false; isActivePad = false
                },
                title = "Navigation",
                icon = R.drawable.gamepad_icon,
                selected = isActiveNav
            )

            SecondNavTabButton(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onPageChanged(1); isActiveNav =
                    false; isActiveTouch = true; isActivePad = false
                },
                title = "Touchpad",
                icon = R.drawable.touchpad_icon,
                selected = isActiveTouch
            )

            SecondNavTabButton(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Each handler sets all three flags explicitly, which keeps exactly one tab
                    // selected after any tap.
                    onPageChanged(2); isActiveNav =
                    false; isActiveTouch = false; isActivePad = true
                },
                title = "Numpad",
                icon = R.drawable.dialpad_icon,
                selected = isActivePad
            )
        }
    }

}


@Preview
@Composable
fun NavBarPreview() {
    // The theme wrapper has no content, so this preview renders an empty themed surface.
    RemoteControllerTheme(dynamicColor = false, backgroundDark = false) {
    }
}

@Preview
@Composable
fun NavTabPreview() {
    // Each tap flips this preview-only state, showing the title animating in and out.
    var isActive by remember {
        mutableStateOf(false)
    }
    RemoteControllerTheme(dynamicColor = false, backgroundDark = false) {
        SecondNavTabButton(modifier = Modifier.clickable { isActive = !isActive }, title = "Navigation", icon = R.drawable.gamepad_icon, selected = isActive)
    }
}
