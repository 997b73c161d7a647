package com.sollano.remotecontroller.composables

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.sollano.remotecontroller.AppTest
import com.sollano.remotecontroller.Application
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.assertEquals
import org.junit.Test

/** The stand-in Samsung TV from "Select your TV", on the first theme (px on the w411dp xhdpi screen). */
class SamsungFromStartTest : AppTest() {
    @Test fun aTouchpadTapOnceBoughtSendsAClick() {
        Application.isPurchased = true
        connectSamsung()
        tapTouchpadTab()
        waitUntil { shows("Swipe to navigate") }
        rule.mainClock.advanceTimeBy(1_000)
        rule.onNodeWithText("Swipe to navigate", substring = true).performClick()
        rule.waitForIdle()
        assertEquals("LeftClick", host.samsung.remoteMessages.poll(5, SECONDS)!!.getString("Cmd"))
    }

    @Test fun aSecondConnectReusesTheTokenTheTvGave() {
        connectSamsung()
        rule.onRoot().performTouchInput { click(Offset(765f, 97f)) } // the connection icon
        waitUntil { shows("Select your TV") }
        rule.mainClock.advanceTimeBy(1_000) // the screen change runs to its end
        rule.onNodeWithText("[TV] Samsung").performClick() // the connected TV: disconnects
        waitUntil { Application.tvDevice == null }
        rule.onNodeWithText("[TV] Samsung").performClick()
        waitUntil { Application.tvDevice != null && shows("Settings") }
        // The first connect had no token; the TV gave one, and the second connect sent it back.
        assertEquals(host.samsung.issuedTokens, host.samsung.connectTokens.drop(1))
    }
}
