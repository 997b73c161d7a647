package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.AppTest
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.ui.viewModels.ThemeType
import org.junit.Test

/**
 * The fourth and fifth remote themes from the start, with the stand-in Samsung TV connected from
 * "Select your TV". Keys are tapped where they show (px on the w411dp xhdpi screen).
 */
class FourthFifthThemeTest : AppTest() {
    @Test fun fourthThemeKeysReachTheTv() {
        connectSamsung(ThemeType.Fourth)
        screenshot("theme4")
        // power, d-pad up/left/right/down + OK, volume up, channel down, mute, Play; then the number page and 5
        tap(80 to 80, 418 to 1140, 255 to 1291, 580 to 1287, 420 to 1437, 407 to 1290,
            87 to 386, 737 to 568, 740 to 898, 309 to 545)
        tab(612, 898, "Numpad")
        tap(264 to 1175, 155 to 738)
        assertSamsungGotKeysAndNetflix(themeKeys + "KEY_5")
    }

    @Test fun fifthThemeKeysReachTheTv() {
        connectSamsung(ThemeType.Fifth)
        screenshot("theme5")
        tap(80 to 80, 411 to 847, 240 to 1018, 581 to 1018, 411 to 1188, 411 to 1018,
            183 to 502, 639 to 692, 531 to 358, 347 to 655)
        tab(718, 1554, "Numpad")
        tap(409 to 1026, 305 to 364)
        assertSamsungGotKeysAndNetflix(themeKeys + "KEY_5")
    }

    @Test fun fourthThemeTouchpadOpensPremiumWhileUnpaid() {
        connectSamsung(ThemeType.Fourth)
        tab(456, 898, "Touchpad")
        tap(411 to 1200)
        waitUntil { shows("Premium") }
    }

    @Test fun fifthThemeTouchpadMovesThePointerOnceBought() {
        Application.isPurchased = true
        connectSamsung(ThemeType.Fifth)
        tab(574, 1554, "Touchpad")
        assertSwipeMovesSamsungPointer(300f, 1100f)
    }
}
