/*
 * Draws a pill-shaped row of three tabs for switching between controller pads, plus previews.
 * NavigationTabsBar keeps one active flag per tab, sets them from startPage and resets them
 * whenever startPage changes. A click reports the page index through onPageChanged and then marks
 * only that tab active. Each NavTabButton reads its colors from themeColors into local state. It
 * shows only an icon when inactive, and when active it adds a filled, inner-shadowed background
 * and an animated title.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.innerShadow
import com.sollano.remotecontroller.utils.themeColors
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun NavTabButton(
    modifier: Modifier = Modifier,
    title:String,
    iconRes:Int,
    isActive:Boolean = false
) {
    // Starts from ColorPresets() defaults, so the first frame draws with those defaults until the
    // effect below assigns themeColors.
    var colorPresets by remember { mutableStateOf(ColorPresets()) }

    // Keyed on Unit, so this runs once when the button enters composition; later recompositions do
    // not copy themeColors again.
    LaunchedEffect(Unit) {
        colorPresets = themeColors
    }

    Column(
        modifier = modifier
            .wrapContentSize()
            .background(Color.Transparent)
            .padding(horizontal = 4.dp)
    ) {
        val shape =  RoundedCornerShape(200.dp)

        // clip comes before background so the fill takes the rounded shape; a transparent fill
        // keeps inactive tabs flat.
        var backgroundModifier = Modifier
            .wrapContentSize()
            .clip(shape)
            .background(if (isActive) colorPresets.bgColor else Color.Transparent)


        if (isActive) {
            // Only active tabs get the inner shadow in colorPresets.shadowColor, drawn inside the
            // same clipped shape.
            backgroundModifier = backgroundModifier.innerShadow(
                shape,
                colorPresets.shadowColor,
                10.dp,
                0.dp,
                0.dp,
                (-0.5).dp
            )
        }

        // Padding is added after the background, so it sits inside the pill: the pill is the
        // content plus 16dp on each side, 32dp wider in total, and 16dp taller.
        val finalModifier = backgroundModifier
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp
            )

        Row(
            modifier = finalModifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {


            // The tint switches between the theme's indication color and strokeGray, so the icon
            // alone shows which tab is active.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = "",
                tint = if (isActive) colorPresets.indicationColor else strokeGray
            )


            // The title enters and leaves with an animation when isActive flips, which widens or
            // narrows the pill.
            AnimatedVisibility(visible = isActive) {
                Text(
                    title,
                    modifier = Modifier.padding(start = 8.dp),
                    color = colorPresets.indicationColor,
                    fontSize = 16.sp,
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
fun NavigationTabsBar(
    modifier: Modifier = Modifier,
    startPage: Int = 0,
    onTabSelected: (() -> Unit)? = null,
    onPageChanged: (Int) -> Unit
) {
    // Only the flag whose index matches startPage starts as true. For example, startPage 1 turns
    // on only Touchpad, and a value outside 0..2 leaves no tab active.
    var isActiveNav by remember { mutableStateOf(startPage == 0) }
    var isActiveTouch by remember { mutableStateOf(startPage == 1) }
    var isActivePad by remember { mutableStateOf(startPage == 2) }

    // Update states when startPage changes
    LaunchedEffect(startPage) {
        isActiveNav = startPage == 0
        isActiveTouch = startPage == 1
        isActivePad = startPage == 2
    }


    Row(modifier = modifier.padding(top = 12.dp)) {
        // The dark rounded track sits behind all three tabs, and each tab's 4dp horizontal padding
        // leaves an 8dp gap between neighbouring pills.
        Row(
            modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(200.dp))
                .background(bgDark)
                .padding(vertical = 4.dp)
        ) {

            NavTabButton(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // The parent is told about the page first, then the flags switch locally, so
                    // the tab highlights even if startPage stays the same.
                    onPageChanged(0)

                    isActiveNav = true
                    isActiveTouch = false
                    isActivePad = false
                },
                title ="Navigation" ,
                iconRes =  R.drawable.gamepad_icon,
                isActive = isActiveNav,
            )
            NavTabButton(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onPageChanged(1)

                    isActiveNav = false
                    isActiveTouch = true
                    isActivePad = false
                },
                title ="Touchpad" ,
                iconRes =  R.drawable.touchpad_icon,
                isActive = isActiveTouch,

                )
            NavTabButton(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onPageChanged(2)

                    isActiveNav = false
                    isActiveTouch = false
                    isActivePad = true
                },
                title ="Numpad" ,
                iconRes =  R.drawable.dialpad_icon,
                isActive = isActivePad
            )
        }
    }
}


@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
fun NavBarPreview() {
    RemoteControllerTheme{

    }
}



@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
fun NavTabPreview() {

    // The preview toggles its own flag on each tap, which lets the title animation be checked in
    // isolation.
    var isActive by remember { mutableStateOf(false) }


    RemoteControllerTheme {
        NavTabButton(
            modifier = Modifier.clickable {
                isActive = !isActive
            },
            title = "Navigation",
            iconRes =  R.drawable.gamepad_icon,
            isActive = isActive,
        )

    }
}
