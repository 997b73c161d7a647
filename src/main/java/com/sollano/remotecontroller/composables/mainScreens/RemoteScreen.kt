/*
 * Picks and draws the remote control screen for the stored theme. RemoteRoute turns navigation
 * events into lambdas, gives the connection lambda to ConnectionViewModel, and then shows one
 * theme screen chosen by the saved theme id. RemoteScreen is the default layout. It keeps spacing
 * state and a three-page pager, gives the view model callbacks for opening the keyboard and for
 * haptic feedback, and passes everything to RemoteScreenContent. ToolbarView is a title row with a
 * power icon and a cast icon. RemotePreview renders RemoteScreen with an empty bottom bar.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.composables.mainScreens.themes.FifthThemeScreen
import com.sollano.remotecontroller.composables.mainScreens.themes.FourthThemeScreen
import com.sollano.remotecontroller.composables.mainScreens.themes.MainFirstThemeScreen
import com.sollano.remotecontroller.composables.mainScreens.themes.SecondThemeScreen
import com.sollano.remotecontroller.composables.mainScreens.themes.SeventhThemeScreen
import com.sollano.remotecontroller.composables.mainScreens.themes.SixthThemeScreen
import com.sollano.remotecontroller.composables.mainScreens.themes.ThirdThemeScreen
import com.sollano.remotecontroller.navigation.LocalNavigationManager
import com.sollano.remotecontroller.navigation.NavigationEvent
import com.sollano.remotecontroller.ui.theme.green
import com.sollano.remotecontroller.ui.theme.lightRed
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.ui.viewModels.ThemeType
import com.sollano.remotecontroller.utils.connection.LGController
import kotlinx.coroutines.launch
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Entry composable for the remote destination: it only wires callbacks and chooses a themed
 * screen, and it draws nothing itself.
 */
@Composable
fun RemoteRoute(
    model: ConnectionViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    bottomBar: @Composable () -> Unit
) {
    val navigationManager = LocalNavigationManager.current
    // Keyed on the stored id, so a theme applied on the themes screen shows when this route
    // composes again.
    val themeId = remember(Application.getThemeId()) { mutableIntStateOf(Application.getThemeId()) }
    // Each lambda only sends a NavigationEvent to the navigation manager, and the manager decides
    // where to go; these lambdas are shared by every theme branch below.
    val openKeyboard = { navigationManager.navigate(NavigationEvent.OpenKeyboard) }
    val openThemes = { navigationManager.navigate(NavigationEvent.OpenThemes) }
    val premium = { navigationManager.navigate(NavigationEvent.RemoteToPremium) }
    val openConnection = {
        navigationManager.navigate(NavigationEvent.RemoteToConnection)
    }

    // Assigned on every recomposition, so the view model always holds the current lambda and can
    // open the connection screen without a reference to the navigation manager.
    model.openConnection = openConnection

    // Dispatch on the stored int id. For example, if the id equals ThemeType.Third.id,
    // ThirdThemeScreen is shown. Any id that matches no case falls to the else branch and shows
    // RemoteScreen, the same screen as MainSecond.
    when (themeId.intValue) {
        ThemeType.MainFirst.id -> {
            // This theme takes generic action slots, so the order matters: the first action opens
            // themes, the second opens premium and the third opens the connection screen.
            MainFirstThemeScreen(openKeyboard = openKeyboard, onFirstAction = openThemes, onSecondAction = premium, bottomBar = bottomBar, onThirdAction = openConnection)
        }

        ThemeType.MainSecond.id -> {
            RemoteScreen(openKeyboard = openKeyboard, openThemes = openThemes, remoteToPremium = premium, bottomBar = bottomBar, openConnection = openConnection)
        }

        ThemeType.Second.id -> {
            SecondThemeScreen(openKeyboard = openKeyboard, openThemes = openThemes, remoteToPremium = premium, bottomBar = bottomBar, openConnection = openConnection)
        }

        ThemeType.Third.id -> {
            ThirdThemeScreen(openKeyboard = openKeyboard, openThemes = openThemes, remoteToPremium = premium, bottomBar = bottomBar, openConnection = openConnection)
        }

        ThemeType.Fourth.id -> {
            FourthThemeScreen(openKeyboard = openKeyboard, openThemes = openThemes, remoteToPremium = premium, bottomBar = bottomBar, openConnection = openConnection)
        }

        ThemeType.Fifth.id -> {
            FifthThemeScreen(openKeyboard = openKeyboard, openThemes = openThemes, remoteToPremium = premium, bottomBar = bottomBar, openConnection = openConnection)
        }

        ThemeType.Sixth.id -> {
            SixthThemeScreen(openKeyboard = openKeyboard, openThemes = openThemes, remoteToPremium = premium, bottomBar = bottomBar, openConnection = openConnection)
        }

        ThemeType.Seventh.id -> {
            SeventhThemeScreen(openKeyboard = openKeyboard, openThemes = openThemes, remoteToPremium = premium, bottomBar = bottomBar, openConnection = openConnection)
        }

        else -> {
            RemoteScreen(openKeyboard = openKeyboard, openThemes = openThemes, remoteToPremium = premium, bottomBar = bottomBar, openConnection = openConnection)
        }
    }
}

/**
 * Default remote layout. Every callback is nullable, so a null callback turns its button into a
 * no-op instead of failing; the preview relies on this.
 */
@Composable
fun RemoteScreen(
    model: ConnectionViewModel = hiltViewModel(),
    openKeyboard: (() -> Unit)? = null,
    openThemes: (() -> Unit)? = null,
    remoteToPremium: (() -> Unit)? = null,
    bottomBar: @Composable () -> Unit,
    openConnection: (() -> Unit)? = null,
) {
    val haptic = LocalHapticFeedback.current
    val density = LocalDensity.current
    // These start at 0.dp; the content writes the measured button width and pager size into them.
    val arrowSpacing = remember{mutableStateOf(0.dp)}
    val diamondSpacing = remember{mutableStateOf(0.dp)}
    val centerRowHeight = remember{mutableStateOf(0.dp)}
    val scope = rememberCoroutineScope()
    // The page count lambda returns 3, so the pages are indexed 0 to 2, and page 0 is the one the
    // configuration effect below returns to.
    val pagerState  = rememberPagerState (pageCount = {3})

    // These calls sit directly in the composable body, so they run on each recomposition of
    // RemoteScreen, not only once.
    LGController.connectMouseFunctionality()
    LGController.subscribeToMediaState()

    val windowInfo = LocalConfiguration.current
    // back to the first page whenever the configuration changes
    LaunchedEffect(key1 = windowInfo, block = {
        pagerState.scrollToPage(0)
    })

    // Runs the scroll and keyboard step in the composition-bound scope, so the work is cancelled
    // if RemoteScreen leaves composition.
    fun doKeyboard() {
        scope.launch {
            scrollToPageAndOpenKeyboard(pagerState, openKeyboard)
        }
    }

    // The view model keeps a reference to this local function, so it can start the
    // scroll-then-keyboard step from outside the UI. The reference is replaced on each
    // recomposition so it captures the current pagerState and openKeyboard.
    model.openKeyboard = ::doKeyboard
    fun hapticEffect(){
        scope.launch {
            vibrateOnLongPress(haptic)
        }
    }
    // Same pattern for haptics: the view model calls runHapticEffect, which vibrates through the
    // current LocalHapticFeedback inside this screen's scope.
    model.runHapticEffect = ::hapticEffect

    RemoteControllerTheme {
        // Arguments are positional, so their order must match RemoteScreenContent's parameter
        // list. The spacing states are passed as mutable state objects so the content can write
        // back what it measures. The premium callback is wrapped so that a null value does
        // nothing.
        RemoteScreenContent(
            model,
            TapConnectAction(openConnection),
            OpenThemesAction(openThemes),
            centerRowHeight,
            density,
            pagerState,
            arrowSpacing,
            diamondSpacing,
            { remoteToPremium?.invoke() },
            scope,
            bottomBar
        )
    }
}

/**
 * Reusable header row for the theme screens; both click callbacks are optional and do nothing when
 * null.
 */
@Composable
fun ToolbarView(
    modifier: Modifier = Modifier,
    txtTitle : String = "Remote Control",
    onPowerClick: (() -> Unit)? = null,
    onConnectClick: (() -> Unit)? = null
) {
    ConstraintLayout(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .wrapContentHeight()
    ) {
        // Three references for the power icon, the title and the connection icon, which are
        // constrained against each other below.
        val (powerIcon, title, connectionIcon) = createRefs()

        Icon(
            painter = painterResource(R.drawable.power_icon), contentDescription = "",
            modifier = Modifier
                .constrainAs(powerIcon) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                }
                .clickable { onPowerClick?.invoke() },
            tint = lightRed
        )

        Text(
            text = txtTitle,
            modifier = Modifier
                .constrainAs(title) {
                    // The title is linked on both sides, with 10dp gaps to each icon, so it sits
                    // centered in the space between them.
                    start.linkTo(powerIcon.end, 10.dp)
                    end.linkTo(connectionIcon.start, 10.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            color = strokeGray,
            fontSize = 20.sp,
            fontFamily = Font(R.font.sf_pro).toFontFamily(),
            fontWeight = FontWeight.W500
        )

        Icon(
            painter = painterResource(R.drawable.cast_nav_icon), contentDescription = "",
            modifier = Modifier
                .constrainAs(connectionIcon) {
                    end.linkTo(parent.end)
                    // The cast icon is centered on the power icon instead of on the parent, so the
                    // two icons stay level even if the title changes the row height.
                    centerVerticallyTo(powerIcon)
                }
                .clickable { onConnectClick?.invoke() },
            tint = green
        )
    }
}

/**
 * Renders the default layout with no callbacks, so the buttons in the preview do nothing.
 */
@Preview
@Composable
fun RemotePreview() {
    RemoteControllerTheme {
        RemoteScreen(bottomBar = {})
    }
}
