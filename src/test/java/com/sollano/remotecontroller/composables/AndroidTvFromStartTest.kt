/*
 * Runs the app against the host's Android TV. pair() starts the app, picks the TV from the list,
 * types the PIN the host generated and waits until the controller reports a connection. Taps use
 * pixel positions on the remote screen, and every assertion reads what the host recorded: key
 * pairs in arrival order, app links and typed text. The second test disconnects and reconnects to
 * show that a paired TV needs no new PIN, then drives the Apps tab, the keyboard and the touchpad.
 */
package com.sollano.remotecontroller.composables

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.espresso.Espresso.pressBack
import com.sollano.remotecontroller.AppTest
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.connection.AndroidTVController
import org.junit.Assert.assertEquals
import org.junit.Test

/** The stand-in Android TV, found by NSD, paired from "Select your TV" with the PIN it shows. */
class AndroidTvFromStartTest : AppTest() {
    private fun pair() {
        start()
        waitUntil { shows("Stand-in Android TV") }
        rule.onNodeWithText("Stand-in Android TV").performClick()
        // A non-null pin means the TV side has generated the code that the dialog asks for.
        waitUntil { shows("Pair with TV") && host.androidTv.pin != null }
        rule.onNode(hasSetTextAction()).performTextInput(host.androidTv.pin!!)
        rule.onNodeWithText("Submit").performClick()
        waitUntil { AndroidTVController.isConnected() && shows("Settings") }
    }

    @Test fun pinTypedInTheDialogPairsAndKeysReachTheTv() {
        pair()
        tap(80 to 97) // power
        rule.onNodeWithText("OK").performClick()
        tap(140 to 1000) // volume up
        rule.onNodeWithContentDescription("mute-icon").performClick()
        tap(301 to 816) // Play
        tap(227 to 1546) // Netflix
        // Five keys come from power, OK, volume up, mute and Play; the Netflix tap arrives as an
        // app link, not a key.
        waitUntil { host.androidTv.keys.size == 5 && host.androidTv.appLinks.isNotEmpty() }
        tap(682 to 1370) // Numpad tab; the pager then scrolls there
        // Moves the Compose test clock a second ahead so the pager's scroll has finished before
        // the digit is looked up.
        rule.mainClock.advanceTimeBy(1_000)
        rule.onNodeWithText("5").performClick()
        waitUntil { host.androidTv.keys.size == 6 }
        // One pair per press, in the order tapped, with the 5 last.
        assertEquals(listOf(26 to 3, 23 to 3, 24 to 3, 164 to 3, 126 to 3, 12 to 3), host.androidTv.keys)
        assertEquals(listOf("https://www.netflix.com/title"), host.androidTv.appLinks)
    }

    @OptIn(ExperimentalTestApi::class)
    @Test fun reconnectingSkipsPairingAndAppsKeyboardAndTouchpadReachTheTv() {
        // Paid, so the keyboard and touchpad open their screens rather than the premium gate.
        Application.isPurchased = true
        pair()
        tap(765 to 97) // connection icon
        waitUntil { shows("Stand-in Android TV") }
        rule.onNodeWithText("Stand-in Android TV").performClick() // the connected TV: disconnects
        waitUntil { Application.tvDevice == null && shows("Stand-in Android TV") }
        // Cleared so that the null checked after reconnecting shows the TV generated no new PIN.
        host.androidTv.pin = null
        rule.onNodeWithText("Stand-in Android TV").performClick()
        waitUntil { !shows("Pair with TV") && AndroidTVController.isConnected() && shows("Settings") }
        assertEquals(null, host.androidTv.pin)
        rule.onNodeWithText("Apps").performClick()
        waitUntil { AndroidTVController.androidApplications.value?.size == 9 }
        waitUntil { true } // one more frame lays the cards out
        tap(608 to 390) // YouTube, the second card; the cards show icons only
        waitUntil { host.androidTv.appLinks.isNotEmpty() }
        assertEquals(listOf("https://www.youtube.com"), host.androidTv.appLinks)
        rule.onNodeWithText("Remote").performClick()
        waitUntil { shows("Navigation") }
        rule.onNodeWithContentDescription("keybord-icon").performClick()
        waitUntil { shows("Keyboard") }
        rule.onNode(hasSetTextAction()).performTextInput("Café 1/2")
        rule.onNode(hasSetTextAction()).performImeAction()
        rule.onNode(hasSetTextAction()).performKeyInput { pressKey(Key.Backspace) }
        waitUntil { host.androidTv.keys.isNotEmpty() && host.androidTv.text.length == 7 }
        // The recorded text lacks the é, and the Backspace press is the one key the TV recorded.
        assertEquals("Caf 1/2", host.androidTv.text.toString())
        assertEquals(listOf(67 to 3), host.androidTv.keys)

        pressBack()
        waitUntil { shows("Navigation") }
        tap(506 to 1370) // touchpad tab
        rule.mainClock.advanceTimeBy(1_000)
        waitUntil { shows("Swipe to navigate") }
        // Clears the keys recorded so far, so the checks below see only what the touchpad sends.
        host.androidTv.keys.clear()
        // Far past the touch slop (a step the controller ignores), then short steps to the right.
        val pad = rule.onNodeWithText("Swipe to navigate", substring = true)
        pad.performTouchInput { down(center); moveBy(Offset(60f, 0f)); repeat(3) { moveBy(Offset(3f, 0f)) } }
        waitUntil { (22 to 1) in host.androidTv.keys }
        pad.performTouchInput { up() }
        // Lifting the finger releases every direction.
        waitUntil { host.androidTv.keys.takeLast(4) == listOf(22 to 2, 21 to 2, 20 to 2, 19 to 2) }
    }
}
