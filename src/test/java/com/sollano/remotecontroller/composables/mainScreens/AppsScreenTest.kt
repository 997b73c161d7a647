package com.sollano.remotecontroller.composables.mainScreens

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import com.sollano.remotecontroller.AppTest
import com.sollano.remotecontroller.Application
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The Apps tab from the start: the stand-in Samsung's apps, with icons from the backend stand-in. */
class AppsScreenTest : AppTest() {
    /** The clickable nodes, and the first of them that [pick] takes. */
    private fun clickable(pick: (androidx.compose.ui.semantics.SemanticsNode) -> Boolean) =
        rule.onAllNodes(hasClickAction()).let { it[it.fetchSemanticsNodes().indexOfFirst(pick)] }

    private fun pixel(x: Int, y: Int): Int {
        var color = 0
        scenario!!.onActivity {
            val view = it.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            color = bitmap.getPixel(x, y)
        }
        return color
    }

    @Test fun connectedTheTvsAppsShowWithTheirIconsAndATapLaunchesOne() {
        connectSamsung()
        rule.onNodeWithText("Apps").performClick()
        waitUntil { "/storage/icons/spotify.png" in host.appsBackend.requests }
        val width = rule.onRoot().fetchSemanticsNode().size.width
        val netflix = clickable { it.size.width > width / 3 && it.size.height > width / 3 }
        val centre = netflix.fetchSemanticsNode().boundsInWindow.center
        // The first card (Netflix, the first the app asks the TV for) shows its icon, the backend's
        // one-colour PNG, and no title.
        waitUntil { pixel(centre.x.toInt(), centre.y.toInt()) == 0xFF000000.toInt() or ("Netflix".hashCode() and 0xFFFFFF) }
        screenshot("apps")
        assertFalse(shows("Netflix") || shows("Spotify"))
        netflix.performClick()
        assertEquals("3201907018807", host.samsung.launchedApps.poll(5, SECONDS))
    }

    @Test fun unconnectedItSaysSoAndTheCastIconOpensTheConnectionScreen() {
        skipToRemote()
        rule.onNodeWithText("Apps").performClick()
        waitUntil { shows("First, connect to the TV.") }
        val width = rule.onRoot().fetchSemanticsNode().size.width
        clickable { it.boundsInRoot.top < width / 4 && it.boundsInRoot.left > width / 2 }.performClick()
        waitUntil { shows("Select your TV") && shows("[TV] Samsung") }
    }
}
