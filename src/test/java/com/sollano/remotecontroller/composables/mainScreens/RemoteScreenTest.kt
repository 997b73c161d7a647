package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.sollano.remotecontroller.AppTest
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.ui.viewModels.ThemeType
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The remote screen's themes from the start, with the stand-in Samsung TV connected from "Select
 * your TV". Keys are tapped where they show (px on the w411dp xhdpi screen).
 */
class RemoteScreenTest : AppTest() {
    /** Digit 5 on the number page, then the keys [sent] and Netflix reached the TV. */
    private fun assertSent(sent: List<String>) {
        rule.onNodeWithText("5", useUnmergedTree = true).performClick()
        rule.waitForIdle()
        assertSamsungGotKeysAndNetflix(sent + "KEY_5")
    }

    @Test fun mainFirstThemeKeysReachTheTvAndThemeOpensThemes() {
        connectSamsung(ThemeType.MainFirst)
        screenshot("theme0")
        // power, d-pad up/left/right/down + OK, volume up, channel down, mute, play, Netflix
        tap(80 to 96, 411 to 348, 259 to 500, 563 to 500, 411 to 652, 411 to 500,
            140 to 1002, 682 to 1184, 411 to 1169, 316 to 816, 227 to 1546)
        tab(682, 1370, "Numpad")
        assertSent(themeKeys)
        tap(695 to 216)
        waitUntil { shows("Colors") }
    }

    @Test fun mainSecondThemeKeysReachTheTv() {
        connectSamsung(ThemeType.MainSecond)
        screenshot("theme1")
        tap(80 to 96, 411 to 894, 259 to 1046, 563 to 1046, 411 to 1198, 411 to 1046,
            140 to 378, 682 to 560, 411 to 545, 316 to 738, 227 to 1546)
        tab(682, 1370, "Numpad")
        assertSent(themeKeys)
    }

    @Test fun touchpadOpensPremiumWhileUnpaid() {
        connectSamsung(ThemeType.MainFirst)
        tab(506, 1370, "Touchpad")
        tap(411 to 500)
        waitUntil { shows("Subscribe") }
    }

    @Test fun touchpadMovesThePointerOnceBought() {
        Application.isPurchased = true
        connectSamsung(ThemeType.MainSecond)
        tab(506, 1370, "Touchpad")
        assertSwipeMovesSamsungPointer(300f, 1000f)
    }

    @Test fun secondThemeKeysReachTheTvAndTouchpadOpensPremiumWhileUnpaid() {
        connectSamsung(ThemeType.Second)
        screenshot("theme2")
        // no media key on this theme
        tap(80 to 80, 411 to 960, 130 to 1161, 690 to 1161, 411 to 1350, 411 to 1161,
            175 to 372, 647 to 554, 349 to 463, 155 to 1554)
        tab(666, 759, "Numpad")
        assertSent(themeKeys - "KEY_PLAY")
        tab(336, 759, "Touchpad")
        tap(411 to 1150)
        waitUntil { shows("Subscribe") }
    }

    @Test fun thirdThemeKeysReachTheTvAndTouchpadMovesThePointerOnceBought() {
        Application.isPurchased = true
        connectSamsung(ThemeType.Third)
        val shot = screenshot("theme3")
        // Previous, Play, Pause and Next each show their own icon (24 px boxes at the media row)
        val icons = listOf(232, 352, 472, 592).map { x ->
            IntArray(24 * 24).also { shot.getPixels(it, 0, 24, x - 12, 1582, 24, 24) }.toList()
        }
        assertEquals(4, icons.distinct().size)
        tap(80 to 80, 411 to 913, 241 to 1083, 581 to 1083, 411 to 1253, 411 to 1083,
            195 to 346, 627 to 528, 411 to 512, 351 to 1594, 155 to 692)
        tab(666, 1478, "Numpad")
        assertSent(themeKeys)
        tab(336, 1478, "Touchpad")
        assertSwipeMovesSamsungPointer(300f, 1000f)
    }
}
