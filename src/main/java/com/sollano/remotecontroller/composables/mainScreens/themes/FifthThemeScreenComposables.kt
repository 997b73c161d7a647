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

/**
 * Each val is created once with the object, so every caller gets the same lambda instance.
 */
object FifthThemeScreenComposables {

    val lambda1: @Composable () -> Unit = {
        Icon(painter = painterResource(id = R.drawable.keyboard_icon), "", tint = strokeGray)

    }
    val lambda2: @Composable () -> Unit = {

        Icon(painter = painterResource(id = R.drawable.home_icon), "", tint = strokeGray)

    }
    /**
     * Lists every TopLevelDestination and marks none as current, since currentDestination is null.
     * Taps do nothing. UI tests find it by its tag.
     */
    val lambda3: @Composable () -> Unit =  { // bottomBar

        DPadBottomBar(
            destinations = TopLevelDestination.entries,
            onNavigateToDestination = { },
            currentDestination = null,
            modifier = Modifier
                .wrapContentHeight()
                .testTag("NiaBottomBar"),)

    }

    /**
     * Shows FifthThemeScreen with lambda3 as its bar. lambda6 does the same with lambda5.
     */
    val lambda4: @Composable () -> Unit =  {

        FifthThemeScreen(
            bottomBar = lambda3
        )


    }

    val lambda5: @Composable () -> Unit =  { // bottomBar

        DPadBottomBar(
            destinations = TopLevelDestination.entries,
            onNavigateToDestination = { },
            currentDestination = null,
            modifier = Modifier
                .wrapContentHeight()
                .testTag("NiaBottomBar"))

    }

    val lambda6: @Composable () -> Unit =  {

        FifthThemeScreen(
            bottomBar = lambda5
        )

    }
}
