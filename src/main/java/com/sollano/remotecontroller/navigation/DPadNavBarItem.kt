/*
 * Builds a transparent bottom navigation bar whose items are equal-width clickable columns with an
 * icon above a label. DPadNavigationBar passes its RowScope content to a Material 3 NavigationBar,
 * so DPadNavigationBarItem can only be called inside that content lambda, where RowScope weight is
 * available. The preview renders four tabs and highlights the first.
 */
package com.sollano.remotecontroller.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.lightSky
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.utils.DPadIcons
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun RowScope.DPadNavigationBarItem(
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    label: @Composable () -> Unit,
) {
    // weight(1f) splits the bar's width evenly among items, so with four items each gets a
    // quarter. The clickable covers the whole column, so tapping either the icon or the label runs
    // onClick.
    val composeModifier = modifier.weight(1f)
        .wrapContentHeight()
        .clickable { onClick() }

    Column(
        modifier = composeModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is emitted before the label, so the label sits below it; any gap between them
        // comes from the label itself, as with the preview's top padding.
        icon()
        label()
    }
}

@Composable
fun DPadNavigationBar(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // A transparent container with zero tonal elevation lets the background behind the bar show
    // through; strokeGray becomes the default content colour for children that do not set their
    // own.
    NavigationBar(
        modifier = modifier,
        containerColor = Color.Transparent,
        contentColor = strokeGray,
        tonalElevation = 0.dp,
        content = content
    )
}

@Preview
@Composable
fun MoviesNavigationPreview() {
    val navigationList = listOf(
        "Remote",
        "Apps",
        "Cast",
        "Settings",
    )

    // icons is indexed in step with navigationList, so both lists must keep the same length and
    // order or icons[index] will mismatch or go out of bounds.
    val icons = listOf(
        DPadIcons.remoteIcon,
        DPadIcons.appsIcon,
        DPadIcons.castIcon,
        DPadIcons.settingsIcon
    )
    RemoteControllerTheme {
        DPadNavigationBar {
            // Index 0 is treated as the selected tab: its icon tint and text colour use lightSky,
            // and every other index uses strokeGray.
            navigationList.forEachIndexed { index, _ ->
                DPadNavigationBarItem(onClick = { },
                    icon = {
                        Icon(
                            imageVector = ImageVector.vectorResource(icons[index]),
                            contentDescription = null,
                            tint = if (index == 0) {
                                lightSky
                            } else {
                                strokeGray
                            }
                        )
                    }, label = {
                        Text(
                            text = navigationList[index], modifier = Modifier.padding(top = 4.dp),
                            color = if (index == 0) {
                                lightSky
                            } else {
                                strokeGray
                            }, fontSize = 14.sp, fontWeight = FontWeight.Bold,
                            fontFamily = Font(R.font.sf_pro).toFontFamily(),
                        )
                    })
            }

        }
    }
}
