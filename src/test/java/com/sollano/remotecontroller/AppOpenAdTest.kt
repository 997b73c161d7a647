package com.sollano.remotecontroller

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertFalse
import org.junit.Test

class AppOpenAdTest : AppTest() {
    /**
     * Unpaid, the run's first connection screen opens premium with its app-open ad; Close runs the
     * ad (the stand-in has none, so it completes at once) and lands on "Select your TV". Opened a
     * second time, the connection screen stays.
     */
    @Test fun premiumOpensOnceOverTheConnectionScreenAndCloseRunsTheAd() {
        start(premiumNeeded = true)
        waitUntil { shows("Subscribe") }
        rule.onNodeWithContentDescription("Close").performClick()
        waitUntil { !shows("Subscribe") && shows("Select your TV") }
        rule.onNodeWithText("Skip").performClick()
        waitUntil { shows("Remote Control") }
        tapConnectIcon("Remote Control")
        waitUntil { shows("Select your TV") }
        rule.mainClock.advanceTimeBy(1_000)
        assertFalse(shows("Subscribe"))
    }
}
