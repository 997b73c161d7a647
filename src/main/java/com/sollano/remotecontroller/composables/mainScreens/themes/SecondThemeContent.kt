/*
 * Composable content of a themed controller screen, laid out inside a ConstraintLayoutScope: four
 * corner buttons for keyboard, mute, back and home, plus a touch pad whose border color comes from
 * theme presets. Each call marks contentTracker, resets the scope and rebuilds its references,
 * then compares the scope's helper hash with the one taken before the reset. When the two differ,
 * onHelpersChanged is scheduled to run after composition. The view-model handlers for three of the
 * buttons and for the touch pad are remembered per ConnectionViewModel instance.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.controller_pads.TouchPad
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.getThemeColors

internal class SecondThemeContent(private val contentTracker: MutableState<Unit>,
                                  private val scope: ConstraintLayoutScope,
                                  private val onHelpersChanged: () -> Unit,
                                  private val openKeyboard: () -> Unit,
                                  private val connectionViewModel: ConnectionViewModel,
                                  private val navigateToPremium: () -> Unit)
{
    @Composable
    operator fun invoke()
    {
        // record that the content was recomposed
        contentTracker.value = Unit

        // Taken before reset so that, after the constraints are rebuilt, comparing hashes shows
        // whether the helpers changed in this pass.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()

        // Fresh references after the reset, one for each corner button.
        val (refButtonOne, refButtonTwo, refButtonThree, refButtonFour) = scope.createRefs()

        // wrapContentSize keeps the button at its own size, and zIndex 2 draws it above siblings
        // with a lower z-index.
        val buttonOneModifier = with(scope) { Modifier.constrainAs(refButtonOne, DialConstrainStartTop) }.wrapContentSize().zIndex(2f)

        PadSimpleButton(modifier = buttonOneModifier.padding(start = 8.dp, top = 8.dp), onClick = { openKeyboard() }, cornerRadius = 16.dp,
            shadowColor = whiteSecondInnerShadow, blur = 2.dp, offsetY = 4.dp, offsetX = 7.dp,
            contentPadding = PaddingValues(0.dp), padding = PaddingValues(0.dp),
            content = ComposableSingletonsSecondThemeScreenKt.keyboardIcon)


        val buttonTwoModifier = with(scope) { Modifier.constrainAs(refButtonTwo, DialConstrainEndTop) }.wrapContentSize().zIndex(2f)

        // remember keyed on the view model keeps the same click object across recompositions and
        // builds a new one only when the view model instance changes.
        PadSimpleButton(modifier = buttonTwoModifier.padding(top = 8.dp, end = 8.dp), onClick = remember(connectionViewModel) { PadMuteClick(connectionViewModel) },
            cornerRadius = 16.dp,
            shadowColor = whiteSecondInnerShadow, blur = 2.dp, offsetY = 4.dp, offsetX = 7.dp,
            contentPadding = PaddingValues(0.dp), padding = PaddingValues(0.dp),
            content = ComposableSingletonsSecondThemeScreenKt.muteIcon)


        val buttonThreeModifier = with(scope) { Modifier.constrainAs(refButtonThree, PadConstrainStartBottom) }.wrapContentSize().zIndex(2f)

        PadSimpleButton(modifier = buttonThreeModifier.padding(start = 8.dp, bottom = 8.dp), onClick = remember(connectionViewModel) { BackButtonClick(connectionViewModel) },
            cornerRadius = 16.dp,
            shadowColor = whiteSecondInnerShadow, blur = 2.dp, offsetY = 4.dp, offsetX = 7.dp,
            contentPadding = PaddingValues(0.dp), padding = PaddingValues(0.dp),
            content = ComposableSingletonsSecondThemeScreenKt.backIcon)


        val buttonFourModifier = with(scope) { Modifier.constrainAs(refButtonFour, PadConstrainEndBottom) }.wrapContentSize().zIndex(2f)

        PadSimpleButton(modifier = buttonFourModifier.padding(end = 8.dp, bottom = 8.dp), onClick = remember(connectionViewModel) { HomeButtonClick(connectionViewModel) },
            cornerRadius = 16.dp,
            shadowColor = whiteSecondInnerShadow, blur = 2.dp, offsetY = 4.dp, offsetX = 7.dp,
            contentPadding = PaddingValues(0.dp), padding = PaddingValues(0.dp),
            content = ComposableSingletonsSecondThemeScreenKt.homeIcon)

        // Starts with default presets. The effect keyed on Unit runs once while this content stays
        // in composition, and writing the loaded colors triggers a recomposition with the new
        // border color.
        val presetsState: MutableState<ColorPresets> = remember { mutableStateOf(ColorPresets()) }
        LaunchedEffect(key1 = Unit) { presetsState.value = getThemeColors() }
        val presets = presetsState.value

        // The three remembered handlers are passed by position, in press, move and stop order.
        TouchPad(borderColor = presets.bgColor, isIndicationNeeded = true, onPremiumTriggered = navigateToPremium,
            remember(connectionViewModel) { TouchPadPressAction(connectionViewModel) },
            remember(connectionViewModel) { PadTouchMove(connectionViewModel) },
            remember(connectionViewModel) { TouchPadStopAction(connectionViewModel) })


        // Equal hashes mean the helpers are unchanged, so no side effect is scheduled. Otherwise
        // onHelpersChanged runs once this composition has been applied.
        val skipSideEffect = scope.helpersHashCode == helpersHashCode
        if (skipSideEffect.not()) { SideEffect(onHelpersChanged) }
    }
}
