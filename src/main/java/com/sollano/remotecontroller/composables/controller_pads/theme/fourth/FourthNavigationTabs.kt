/*
 * Draws a pill-shaped bar of three tab buttons that switch a remote controller between its
 * Navigation, Touchpad and Numpad pages. FourthNavigationTabsBar keeps one Boolean selection flag
 * per tab. It seeds the flags from the page argument, resets them whenever page changes, and on a
 * tap it reports the index through onPageChanged before setting the flags itself. Each
 * FourthNavTabButton draws an icon and, only while selected, an animated title over a filled
 * background with two inset shadows. Two previews show the bar on page 0 and a single selected
 * tab.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.crossBottomShadow
import com.sollano.remotecontroller.ui.theme.crossTopShadow
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.utils.innerShadow

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun FourthNavTabButton(
    modifier: Modifier = Modifier,
    title: String,
    @DrawableRes iconRes: Int,
    isSelected: Boolean = false,
) {
    val textFont = FontFamily(Font(R.font.sf_pro))
    Column(
        modifier = modifier
            .wrapContentSize()
            .background(Color.Transparent),
        Arrangement.Top,
        Alignment.Start,
    ) {
        // The inset shadows use this 30dp-cornered shape, which is separate from the 100dp clip
        // applied to the pill itself.
        val dpData = 30.dp
        val shape = RoundedCornerShape(dpData)
        // The clip comes first so the background and both shadows are cut to the pill outline. The
        // two shadows are offset in opposite directions, (-2,-1) dp and (3,3) dp. When the tab is
        // not selected every color here is transparent, so the same modifier chain runs but draws
        // nothing visible.
        val innerModifier = Modifier
            .wrapContentSize()
            .clip(RoundedCornerShape(100.dp))
            .background(if (isSelected) fourthBtnBg else Color.Transparent)
            .innerShadow(
                shape = shape,
                color = if (isSelected) crossBottomShadow else Color.Transparent,
                blur = 6.dp,
                offsetX = (-2).dp,
                offsetY = (-1).dp,
            )
            .innerShadow(
                shape = shape,
                color = if (isSelected) crossTopShadow else Color.Transparent,
                blur = 6.dp,
                offsetX = 3.dp,
                offsetY = 3.dp,
            )
        // The padding comes after the background, so it adds 15dp on each side and 10dp top and
        // bottom inside the filled pill rather than outside it.
        Row(
            modifier = innerModifier.padding(horizontal = 15.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // The icon is white on the selected tab and strokeGray on the others.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = "",
                tint = if (isSelected) Color.White else strokeGray,
            )
            // Inside a Row, AnimatedVisibility fades the title in while expanding it horizontally,
            // so the selected pill widens and the previous one shrinks back to icon width.
            AnimatedVisibility(isSelected) {
                // With font padding turned off, the extra space above and below the text is
                // dropped, which keeps the title vertically centred against the icon.
                Text(
                    modifier = Modifier.padding(start = 8.dp),
                    text = title,
                    color = androidx.compose.ui.graphics.Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = textFont,
                    textAlign = TextAlign.Center,
                    style = TextStyle.Default.copy(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false
                        )
                    ),
                )
            }
        }
    }
}


/**
 * Shows three tabs for pages 0, 1 and 2 and reports the tapped index through onPageChanged. A page
 * value outside 0..2 leaves all three flags false, so no tab is highlighted.
 */
@Composable
fun FourthNavigationTabsBar(
    modifier: Modifier = Modifier,
    page: Int = 0,
    topPadding: Dp = 12.dp,
    onClick: (() -> Unit)? = null,
    onPageChanged: (Int) -> Unit,
) {

    // The remember blocks read page only on the first composition, so later changes to page reach
    // these flags only through the LaunchedEffect below.
    var commandsActive by remember { mutableStateOf(page == 0) }
    var touchPadActive by remember { mutableStateOf(page == 1) }
    var padsActive by remember { mutableStateOf(page == 2) }

    // Re-runs each time page changes and rewrites all three flags. For example, page changing from
    // 0 to 2 leaves only padsActive true.
    LaunchedEffect(page) {
        commandsActive = page == 0
        touchPadActive = page == 1
        padsActive = page == 2
    }

    Row(
        modifier = modifier.padding(top = topPadding),
        Arrangement.Start,
        Alignment.Top,
    ) {
        // The border is drawn after the clip, giving a 1dp bgDark outline that follows the same
        // 100dp rounded outline.
        Row(
            modifier = modifier
                .wrapContentSize()
                .clip(shape = RoundedCornerShape(100.dp))
                .border(1.dp, bgDark, RoundedCornerShape(100.dp)),
            Arrangement.Start,
            Alignment.Top,
        ) {

            // A null indication with its own interaction source means the tab shows no ripple when
            // pressed. The click lambda is remembered with onPageChanged as its key, so it is
            // rebuilt only when that callback changes. It reports the index first and then sets
            // the flags locally, so the highlight moves even if the caller never passes a new page
            // back.
            FourthNavTabButton(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember{ MutableInteractionSource() },
                        indication = null,
                        onClick = remember(onPageChanged) {
                            {
                                onPageChanged(0)
                                commandsActive = true
                                touchPadActive = false
                                padsActive = false
                            }
                        }
                    ),
                title = "Navigation",
                iconRes = R.drawable.gamepad_icon,
                isSelected = commandsActive,
            )

            // Works the same way as the first tab, but reports index 1 and selects only the
            // touchpad flag.
            FourthNavTabButton(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember{ MutableInteractionSource() },
                        indication = null,
                        onClick = remember(onPageChanged) {
                            {
                                onPageChanged(1)
                                commandsActive = false
                                touchPadActive = true
                                padsActive = false
                            }
                        }
                    ),
                title = "Touchpad",
                iconRes = R.drawable.touchpad_icon,
                isSelected = touchPadActive,
            )

            // Works the same way as the first tab, but reports index 2 and selects only the pads
            // flag.
            FourthNavTabButton(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember{ MutableInteractionSource() },
                        indication = null,
                        onClick = remember(onPageChanged) {
                            {
                                onPageChanged(2)
                                commandsActive = false
                                touchPadActive = false
                                padsActive = true
                            }
                        }
                    ),
                title = "Numpad",
                iconRes = R.drawable.dialpad_icon,
                isSelected = padsActive,
            )

        }
    }

}

/**
 * With page 0, the preview shows the Navigation tab expanded with its title and the other two as
 * icons only.
 */
@Preview
@Composable
fun FourthNavBarPreview() {
    RemoteControllerTheme {
        FourthNavigationTabsBar(Modifier, 0, onPageChanged = {})
    }
}

/**
 * Because the tab is selected, this preview shows the filled background, the shadows and the title
 * text.
 */
@Preview
@Composable
fun FourthNavTabPreview() {
    RemoteControllerTheme {
        FourthNavTabButton(Modifier, "Navigation", iconRes = R.drawable.gamepad_icon, true)
    }
}
