package com.sollano.remotecontroller.composables

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.requestFocus
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import com.sollano.remotecontroller.AppTest
import com.sollano.remotecontroller.Application
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Connecting the stand-in LG TV, which asks for a PIN, from "Select your TV"; keys are tapped where
 * they show on the first theme (px on the w411dp xhdpi screen).
 */
class ConnectionScreenTest : AppTest() {
    private fun tapLg() {
        start()
        waitUntil { shows("[LG] webOS TV") }
        rule.onNodeWithText("[LG] webOS TV").performClick()
        waitUntil { shows("Pair with TV") }
    }

    private fun pair() {
        tapLg()
        rule.onNode(hasSetTextAction()).performTextInput(host.lg.pin)
        rule.onNodeWithText("Submit").performClick()
        waitUntil { Application.tvDevice?.isConnected == true && shows("Settings") }
    }

    @Test fun cancelClosesThePinDialogAndTheListStays() {
        tapLg()
        rule.onNodeWithText("Cancel").performClick()
        waitUntil { !shows("Pair with TV") && shows("[LG] webOS TV") }
    }

    @Test fun pinTypedInTheDialogPairsAndKeysReachTheTv() {
        pair()
        screenshot("lgremote")
        rule.onNodeWithText("OK").performClick()
        tap(140 to 1000) // volume up
        tap(682 to 1000) // channel up
        rule.onNodeWithContentDescription("mute-icon").performClick()
        tap(227 to 1546) // Netflix
        waitUntil { host.lg.volume == 11 && host.lg.channel == 2 && host.lg.muted && host.lg.foregroundApp == "netflix" }
        tap(682 to 1370) // Numpad tab; the pager then scrolls there
        rule.mainClock.advanceTimeBy(1_000)
        rule.onNodeWithText("5").performClick()
        waitUntil { host.lg.pressedButtons == listOf("ENTER", "5") }
        tap(80 to 97) // power
        waitUntil { !host.lg.powerOn }
    }

    @Test fun disconnectReturnsToTheList() {
        pair()
        tap(765 to 97)
        waitUntil { shows("[LG] webOS TV") }
        rule.onNodeWithText("[LG] webOS TV").performClick()
        waitUntil { Application.tvDevice == null && shows("[LG] webOS TV") }
    }

    @OptIn(ExperimentalTestApi::class)
    @Test fun textTypedOnTheKeyboardScreenAndADeleteReachTheTvOnceBought() {
        Application.isPurchased = true
        pair()
        rule.onNodeWithContentDescription("keybord-icon").performClick()
        waitUntil { shows("Keyboard") && "ssap://com.webos.service.ime/registerRemoteKeyboard" in host.lg.requests }
        rule.onNode(hasSetTextAction()).performTextInput("news")
        // Until the TV's answer that its field has focus reaches the app, the search key only shows
        // "No focused input found!".
        waitUntil {
            rule.onNode(hasSetTextAction()).performImeAction()
            host.lg.submittedTexts.isNotEmpty()
        }
        assertEquals("news", host.lg.submittedTexts.first())
        rule.onNode(hasSetTextAction()).apply { requestFocus() }.performKeyInput { pressKey(Key.Backspace) }
        waitUntil { host.lg.requests.any { it.startsWith("ssap://com.webos.service.ime/deleteCharacters") } }
    }

    @Test fun appsListsTheTvAppsAndLaunchesOne() {
        pair()
        rule.onNodeWithText("Apps").performClick()
        // The cards follow the TV's order: Live TV and TV Guide (no icon on the backend: titles),
        // then Netflix, YouTube and MEGOGO with the backend's icons.
        val width = rule.onRoot().fetchSemanticsNode().size.width
        val clickable = rule.onAllNodes(hasClickAction())
        fun cards() = clickable.fetchSemanticsNodes().withIndex()
            .filter { (_, node) -> node.size.width > width / 3 && node.size.height > width / 3 }
        waitUntil { shows("TV Guide") && cards().size == 5 }
        clickable[cards()[3].index].performClick()
        waitUntil { host.lg.foregroundApp == "youtube.leanback.v4" }
    }

    @Test fun playPauseAndTheTouchpadOnceBoughtReachTheTv() {
        Application.isPurchased = true
        pair()
        tap(301 to 816) // play
        waitUntil { host.lg.playState == "playing" }
        tap(489 to 816) // pause
        waitUntil { host.lg.playState == "paused" }
        tap(506 to 1370) // Touchpad tab; the pager then scrolls there
        rule.mainClock.advanceTimeBy(1_000)
        rule.onRoot().performTouchInput { swipe(Offset(350f, 450f), Offset(450f, 550f), 300) }
        waitUntil { host.lg.pointerX > 0 && host.lg.pointerY > 0 }
    }
}
