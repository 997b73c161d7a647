package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.AppTest
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.ui.viewModels.ThemeType
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The sixth and seventh remote themes from the start, with the stand-in Samsung TV connected from
 * "Select your TV". Keys are tapped where they show (px on the w411dp xhdpi screen).
 */
class SixthSeventhThemeTest : AppTest() {
    @Test fun sixthThemeKeysReachTheTvAndItsTouchpadOpensPremiumWhileUnpaid() {
        connectSamsung(ThemeType.Sixth)
        screenshot("theme6")
        // power, d-pad up/left/right/down + OK, volume up, channel down, mute, Play, Netflix;
        // then the number page (the pager slides there past the touchpad) and 5; then the touchpad
        tap(80 to 80, 411 to 540, 263 to 688, 558 to 688, 411 to 835, 411 to 688,
            212 to 1201, 620 to 1391, 392 to 1324, 323 to 1030, 410 to 1560, 560 to 340)
        waitUntil { !shows("OK") && !shows("Swipe to navigate") }
        tap(411 to 642)
        assertSamsungGotKeysAndNetflix(themeKeys + "KEY_5")
        tap(411 to 340)
        waitUntil { shows("Swipe to navigate") && !shows("5") }
        tap(411 to 688)
        waitUntil { shows("Premium") }
    }

    @Test fun seventhThemeKeysReachTheTvAndItsTouchpadMovesOnceBought() {
        Application.isPurchased = true
        connectSamsung(ThemeType.Seventh)
        screenshot("theme7")
        assertTrue(listOf("Exit", "Guide", "Themes").all(::shows))
        // the same keys; the d-pad arrows are tapped at their centres (they are drawn turned), and
        // the number page comes at once
        tap(80 to 80, 411 to 540, 241 to 710, 581 to 710, 411 to 880, 411 to 710,
            135 to 1235, 688 to 1409, 411 to 1474, 315 to 1042, 331 to 1598, 650 to 371)
        waitUntil { !shows("OK") }
        tap(411 to 640)
        assertSamsungGotKeysAndNetflix(themeKeys + "KEY_5")
        tap(506 to 371)
        waitUntil { !shows("5") }
        assertSwipeMovesSamsungPointer(300f, 600f)
    }
}
