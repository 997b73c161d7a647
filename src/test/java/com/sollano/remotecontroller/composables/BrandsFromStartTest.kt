package com.sollano.remotecontroller.composables

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import com.sollano.remotecontroller.AppTest
import com.sollano.remotecontroller.Application
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/**
 * Fire TV, Vizio and Sony from "Select your TV": each pairs with the PIN its stand-in shows, typed
 * in the app's dialog, and the remote screen's keys (first theme, px on the w411dp xhdpi screen)
 * reach it as its controller builds them.
 */
class BrandsFromStartTest : AppTest() {
    /** Taps [name] once every stand-in is listed (the list reorders while TVs are found) and waits for its PIN. */
    private fun tapTv(name: String, pin: () -> String?) {
        // A stored token skips pairing; the controller tests leave theirs set (AppTest clears only after UI tests).
        Application.fireTVAuthToken = null
        Application.vizioTVAuthToken = null
        startWithEveryTvListed()
        rule.onNodeWithText(name).performClick()
        waitUntil { shows("Pair with TV") && pin() != null }
    }

    private fun pair(name: String, pin: () -> String?) {
        Application.isPurchased = true // for the keyboard screen
        tapTv(name, pin)
        rule.onNode(hasSetTextAction()).performTextInput(pin()!!)
        rule.onNodeWithText("Submit").performClick()
        waitUntil { Application.currentDeviceModel != null && shows("Settings") }
    }

    /** Types [text] on the keyboard screen, searches, and goes back to the remote. */
    private fun type(text: String) {
        rule.onNodeWithContentDescription("keybord-icon").performClick()
        waitUntil { shows("Keyboard") }
        rule.onNode(hasSetTextAction()).performTextInput(text)
        rule.onNode(hasSetTextAction()).performImeAction()
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitUntil { shows("Navigation") }
    }

    /** Power, OK, volume up, play, then 5 on the Numpad page. */
    private fun pressKeys() {
        tap(80 to 97) // power
        rule.onNodeWithText("OK").performClick()
        tap(140 to 1000) // volume up
        tap(301 to 816) // play
        tap(682 to 1370) // Numpad tab; the pager then scrolls there
        rule.mainClock.advanceTimeBy(1_000)
        rule.onNodeWithText("5").performClick()
    }

    @Test fun fireTvPairsTakesKeysAndLaunchesAnApp() {
        pair("Stand-in Fire TV") { host.fireTv.shownPin }
        type("hi")
        waitUntil { host.fireTv.typedText == "hi" }
        pressKeys()
        // Volume is not sent to a Fire TV; a digit goes as text, play as select.
        waitUntil {
            host.fireTv.typedText == "hi5" &&
                host.fireTv.requests.filter { it.path == "/v1/FireTV" }.map { it.query["action"] }.sortedBy { it } == listOf("select", "select", "sleep")
        }
        rule.onNodeWithText("Apps").performClick()
        waitUntil { shows("Prime Video") }
        rule.onNodeWithText("Prime Video").performClick()
        waitUntil { host.fireTv.foregroundApp == "com.amazon.avod" }
    }

    @Test fun vizioPairsAndTakesKeys() {
        pair("Vizio SmartCast") { host.vizio.shownPin }
        type("hi")
        waitUntil { host.vizio.keys == listOf(0 to 'h'.code, 0 to 'i'.code) }
        pressKeys()
        waitUntil { host.vizio.keys.drop(2).toSet() == setOf(11 to 2, 3 to 2, 5 to 1, 2 to 3, 0 to '5'.code) }
    }

    @Test fun sonyPairsTakesKeysAndLaunchesAnApp() {
        pair("Sony Bravia") { host.sony.shownPin }
        type("hi")
        waitUntil { host.sony.textForm == "hi" }
        pressKeys()
        // The first commit leaves every IRCC code but the digits' empty.
        waitUntil { host.sony.irccCodes.sorted() == listOf("", "", "", "", "AAAAAQAAAAEAAAAEAw==") }
        // Its apps show as the backend's icons, without titles; Netflix comes first.
        rule.onNodeWithText("Apps").performClick()
        waitUntil { shows("Applications") && !shows("No Applications found") }
        tap(214 to 389)
        waitUntil { host.sony.activeApp == "com.sony.dtv.com.netflix.ninja.com.netflix.ninja.Main" }
    }

    /** A wrong PIN leaves no TV current, so the next tap asks for the PIN again, and the right one pairs. */
    @Test fun aWrongSonyPinAsksAgainOnTheNextTap() {
        tapTv("Sony Bravia") { host.sony.shownPin }
        rule.onNode(hasSetTextAction()).performTextInput("wrong")
        rule.onNodeWithText("Submit").performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Connection failed, try again!" }
        rule.onNodeWithText("Sony Bravia").performClick()
        waitUntil { shows("Pair with TV") }
        rule.onNode(hasSetTextAction()).performTextInput(host.sony.shownPin!!)
        rule.onNodeWithText("Submit").performClick()
        waitUntil { Application.currentDeviceModel != null && shows("Settings") }
    }

    /** Cancel in the app's dialog closes the PIN screen on the TV too (the Fire TV is probed: no model is set yet). */
    @Test fun cancellingThePinClosesItOnFireTvAndVizio() {
        listOf("Stand-in Fire TV" to { host.fireTv.shownPin }, "Vizio SmartCast" to { host.vizio.shownPin }).forEach { (name, pin) ->
            tapTv(name, pin)
            rule.onNodeWithText("Cancel").performClick()
            waitUntil { !shows("Pair with TV") && pin() == null }
        }
    }
}
