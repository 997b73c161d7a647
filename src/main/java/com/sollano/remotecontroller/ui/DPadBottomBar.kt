/*
 * Draws one navigation item per top-level destination and highlights the one whose route lies in
 * the current destination's hierarchy. Tapping an item only calls onNavigateToDestination, so the
 * caller performs the navigation.
 */
package com.sollano.remotecontroller.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.sollano.remotecontroller.navigation.DPadNavigationBar
import com.sollano.remotecontroller.navigation.DPadNavigationBarItem
import com.sollano.remotecontroller.navigation.TopLevelDestination
import com.sollano.remotecontroller.ui.theme.lightSky
import com.sollano.remotecontroller.ui.theme.strokeGray
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * The tabs' bottom bar: the selected tab (the current route's) is drawn in lightSky.
 */
@Composable
fun DPadBottomBar(
    destinations: List<TopLevelDestination>,
    onNavigateToDestination: (TopLevelDestination) -> Unit,
    currentDestination: NavDestination?,
    modifier: Modifier = Modifier,
) {
    DPadNavigationBar(modifier) {
        destinations.forEach { destination ->
            val route = destination.name.lowercase() + "_route"
            // The route is the lowercased name plus _route, so a destination named Remote matches
            // remote_route. hierarchy also walks the parent graphs, so a match on an enclosing
            // graph selects the tab too. A null current destination selects none.
            val color = if (currentDestination?.hierarchy?.any { it.route == route } == true) lightSky else strokeGray
            // The icon and label share the chosen colour, and the icon is always selectedIcon, so
            // only the tint marks selection.
            DPadNavigationBarItem(
                onClick = { onNavigateToDestination(destination) },
                icon = {
                    Icon(ImageVector.vectorResource(destination.selectedIcon), contentDescription = null, tint = color)
                },
                label = {
                    Text(
                        text = stringResource(destination.titleTextId), modifier = Modifier.padding(top = 4.dp),
                        color = color, fontSize = 14.sp, fontWeight = FontWeight.Bold,
                        fontFamily = Font(R.font.sf_pro).toFontFamily(),
                    )
                },
            )
        }
    }
}
