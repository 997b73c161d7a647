/*
 * Draws a capsule-shaped bar of three tabs that switches between the third theme's controller
 * pages (Navigation, Touchpad and Numpad). Each tab shows only its icon until it is selected. A
 * selected tab gains a gradient fill, a white inner shadow, a white icon and an animated title.
 * ThirdNavigationTabsBar keeps one boolean per tab, sets them from startPage and resets them
 * whenever startPage changes. A tap first reports the page index through onPageChanged, then sets
 * the flags locally, so the highlight moves without waiting for the caller. Two previews render
 * the whole bar and a single tab that toggles on tap.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnBottomGradient
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnTopGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.innerShadow

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun ThirdNavTabButton(modifier: Modifier = Modifier, title: String, iconRes: Int, selected: Boolean = false) {

    Column(
        modifier = modifier.wrapContentSize()
            .background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An unselected tab still gets a background brush and an inner shadow, both transparent.
        // Selection therefore changes only colours, and the 16 by 8 dp padding around the icon
        // stays the same in both states.
        Row(modifier = Modifier
            .wrapContentSize()
            .clip(RoundedCornerShape(100.dp))
            .background(
                if (selected)
                    Brush.verticalGradient(
                        colors = listOf(
                            thirdThemeBtnTopGradient,
                            thirdThemeBtnBottomGradient
                        )
                    ) else
                    Brush.verticalGradient(listOf(
                        Color.Transparent,
                        Color.Transparent
                    ))
            ).innerShadow(
                shape = RoundedCornerShape(20.dp),
                color = if (selected) whiteSecondInnerShadow else Color.Transparent,
                blur = 3.dp,
                offsetX = 2.dp,
                offsetY = 2.dp,
                spread = (-0.5).dp
            ).padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = "",
                tint = if (selected) Color.White else strokeGray
            )
            // The title exists only while the tab is selected. AnimatedVisibility expands and
            // collapses it, so the selected pill grows and the others shrink as the selection
            // moves.
            AnimatedVisibility(visible = selected) {
                Text(
                    modifier = Modifier
                        .padding(start = 8.dp),
                    text = title,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = FontFamily(Font(R.font.sf_pro)),
                    textAlign = TextAlign.Center,
                    style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
            }
        }
    }
}

@Composable
fun ThirdNavigationTabsBar(modifier: Modifier = Modifier,
                           startPage : Int = 0,
                           topPadding: Dp = 12.dp,
                           onClick: (() -> Unit)? = null,
                           onPageChanged: (Int) -> Unit) {

    // For startPage 0, 1 or 2 exactly one flag starts true. For any other value, such as 3, all
    // three are false and no tab is highlighted.
    var isActiveNav by remember { mutableStateOf(startPage == 0) }
    var isActiveTouch by remember { mutableStateOf(startPage == 1) }
    var isActivePad by remember { mutableStateOf(startPage == 2) }

    // Re-sync the selected tab whenever the start page changes
    LaunchedEffect(startPage) {
        // remember reads startPage only on the first composition. Without these assignments, a new
        // startPage from the caller would leave the old tab lit.
        isActiveNav = startPage == 0
        isActiveTouch = startPage == 1
        isActivePad = startPage == 2
    }

    Row(
        modifier = modifier.padding(top = topPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // clip and border use the same 100.dp rounded shape, so the three tabs sit inside one
        // outlined capsule with dark edges.
        Row(
            modifier = modifier.wrapContentSize().clip(RoundedCornerShape(100.dp)).border(1.dp, bgDark, RoundedCornerShape(100.dp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {

            // A remembered interaction source with a null indication removes the ripple on tap.
            // onPageChanged runs before the flags change, so the caller learns the index first;
            // setting the flags right after keeps the bar correct even if the caller never changes
            // startPage.
            ThirdNavTabButton(Modifier.clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                onPageChanged(0)
                isActiveNav = true
                isActiveTouch = false
                isActivePad = false
            }, title = "Navigation", iconRes = R.drawable.gamepad_icon, selected = isActiveNav)

            // Same pattern as the first tab with index 1. Each click handler clears the other two
            // flags, so at most one tab stays selected after a tap.
            ThirdNavTabButton(Modifier.clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
              onPageChanged(1)
                isActiveNav = false
                isActiveTouch = true
                isActivePad = false
            }, title = "Touchpad", iconRes = R.drawable.touchpad_icon, selected = isActiveTouch)

            // Index 2 selects the Numpad tab. These indices match the values of startPage that the
            // flags and the effect above test for.
            ThirdNavTabButton(Modifier.clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
              onPageChanged(2)
                isActiveNav = false
                isActiveTouch = false
                isActivePad = true
            }, title = "Numpad", iconRes = R.drawable.dialpad_icon, selected = isActivePad)
        }
    }
}


@Preview
@Composable
fun ThirdNavBarPreview() {
    // With the default startPage of 0, the preview shows the Navigation tab expanded and the other
    // two as icons only.
    RemoteControllerTheme { ThirdNavigationTabsBar(onPageChanged = {}) }
}

@Preview
@Composable
fun ThirdNavTabPreview() {
    // Local state that flips on each click, so the expand and collapse animation of one tab can be
    // tried in an interactive preview.
    var isActive by remember { mutableStateOf(false) }
    RemoteControllerTheme {
        ThirdNavTabButton(Modifier.clickable {
            isActive = !isActive
        }, title = "Navigation", iconRes = R.drawable.gamepad_icon, selected = isActive)
    }
}
