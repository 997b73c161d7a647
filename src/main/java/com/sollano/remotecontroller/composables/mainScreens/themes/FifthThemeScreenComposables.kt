/*
 * Supplies composable lambdas for the fifth theme: two gray icons drawn from drawables, and two
 * preview setups that render FifthThemeScreen with a DPadBottomBar listing every
 * TopLevelDestination entry. Each screen lambda hands its own bar lambda to FifthThemeScreen as
 * bottomBar. The two bar lambdas build the same bar and differ only by a trailing comma.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.sollano.remotecontroller.navigation.TopLevelDestination
import com.sollano.remotecontroller.ui.DPadBottomBar
import com.sollano.remotecontroller.ui.theme.strokeGray
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

object FifthThemeScreenComposables {

    /**
     * Draws keyboard_icon tinted strokeGray. As a val, it holds one lambda instance that every
     * caller reuses.
     */
    val keyboardIcon: @Composable () -> Unit = {
        Icon(painter = painterResource(id = R.drawable.keyboard_icon), "", tint = strokeGray)

    }
    val homeIcon: @Composable () -> Unit = {

        Icon(painter = painterResource(id = R.drawable.home_icon), "", tint = strokeGray)

    }
    /**
     * Passes null as currentDestination and an empty navigation callback, so taps never navigate;
     * the test tag lets UI tests find the bar.
     */
    val previewBottomBar: @Composable () -> Unit =  { // bottomBar

        DPadBottomBar(
            destinations = TopLevelDestination.entries,
            onNavigateToDestination = { },
            currentDestination = null,
            modifier = Modifier
                .wrapContentHeight()
                .testTag("NiaBottomBar"),)

    }

    /**
     * Shows FifthThemeScreen with previewBottomBar as its bar. secondPreviewScreen does the same
     * with secondPreviewBottomBar.
     */
    val previewScreen: @Composable () -> Unit =  {

        FifthThemeScreen(
            bottomBar = previewBottomBar
        )


    }

    /**
     * Copies previewBottomBar's arguments, so a change to one bar must be repeated in the other.
     */
    val secondPreviewBottomBar: @Composable () -> Unit =  { // bottomBar

        DPadBottomBar(
            destinations = TopLevelDestination.entries,
            onNavigateToDestination = { },
            currentDestination = null,
            modifier = Modifier
                .wrapContentHeight()
                .testTag("NiaBottomBar"))

    }

    val secondPreviewScreen: @Composable () -> Unit =  {

        FifthThemeScreen(
            bottomBar = secondPreviewBottomBar
        )

    }
}
