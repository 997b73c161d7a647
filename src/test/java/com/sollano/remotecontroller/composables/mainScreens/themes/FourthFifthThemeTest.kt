package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import com.sollano.remotecontroller.AppTest
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.ui.viewModels.ThemeType
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The fourth and fifth remote themes from the start, with the stand-in Samsung TV connected from
 * "Select your TV". Keys are tapped where they show (px on the w411dp xhdpi screen).
 */
class FourthFifthThemeTest : AppTest() {
    /** Lets the pager's page change run to its end (the test clock moves only when told). */
    private fun settle() = rule.mainClock.advanceTimeBy(1_000)

    private val sent = listOf("KEY_POWER", "KEY_UP", "KEY_LEFT", "KEY_RIGHT", "KEY_DOWN", "KEY_ENTER",
        "KEY_VOLUP", "KEY_CHDOWN", "KEY_MUTE", "KEY_PLAY", "KEY_5")

    @Test fun fourthThemeKeysReachTheTv() {
        connectSamsung(ThemeType.Fourth)
        screenshot("theme4")
        // power, d-pad up/left/right/down + OK, volume up, channel down, mute, Play; then the number page and 5
        tap(80 to 80, 418 to 1140, 255 to 1291, 580 to 1287, 420 to 1437, 407 to 1290,
            87 to 386, 737 to 568, 740 to 898, 309 to 545, 612 to 898)
        waitUntil { shows("Numpad") }
        settle()
        tap(264 to 1175, 155 to 738)
        assertEquals(sent, samsungKeys(sent.size))
        assertEquals("3201907018807", host.samsung.launchedApps.poll(5, SECONDS))
    }

    @Test fun fifthThemeKeysReachTheTv() {
        connectSamsung(ThemeType.Fifth)
        screenshot("theme5")
        tap(80 to 80, 411 to 847, 240 to 1018, 581 to 1018, 411 to 1188, 411 to 1018,
            183 to 502, 639 to 692, 531 to 358, 347 to 655, 718 to 1554)
        waitUntil { shows("Numpad") }
        settle()
        tap(409 to 1026, 305 to 364)
        assertEquals(sent, samsungKeys(sent.size))
        assertEquals("3201907018807", host.samsung.launchedApps.poll(5, SECONDS))
    }

    @Test fun fourthThemeTouchpadOpensPremiumWhileUnpaid() {
        connectSamsung(ThemeType.Fourth)
        tap(456 to 898)
        waitUntil { shows("Touchpad") }
        settle()
        tap(411 to 1200)
        waitUntil { shows("Premium") }
    }

    @Test fun fifthThemeTouchpadMovesThePointerOnceBought() {
        Application.isPurchased = true
        connectSamsung(ThemeType.Fifth)
        tap(574 to 1554)
        waitUntil { shows("Touchpad") }
        settle()
        rule.onRoot().performTouchInput { swipe(Offset(300f, 1100f), Offset(500f, 1200f), 300) }
        rule.waitForIdle()
        val move = host.samsung.remoteMessages.poll(5, SECONDS)!!
        assertEquals("Move", move.getString("Cmd"))
    }
}
