/*
 * Walks the first run: the connection screen with a discovered TV's address listed, Skip to the
 * remote, each of the four tabs by its title, then the toolbar's connection icon back to the
 * connection screen.
 */
package com.sollano.remotecontroller

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Test

class StartTest : AppTest() {
    @Test fun startShowsTheConnectionScreenThenTheFourTabsAndBack() {
        start()
        waitUntil { shows("Select your TV") && shows(host.lg.address) }
        rule.onNodeWithText("Skip").performClick()
        waitUntil { shows("Remote Control") }
        for ((tab, title) in listOf("Apps" to "Applications", "Cast" to "Searching for cast devices",
            "Settings" to "Our other apps", "Remote" to "Remote Control")) {
            rule.onNodeWithText(tab).performClick()
            waitUntil { shows(title) }
        }
        // The connection icon right of the toolbar's title leads back to the connection screen.
        tapConnectIcon("Remote Control")
        waitUntil { shows("Select your TV") }
    }
}
