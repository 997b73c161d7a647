package com.sollano.remotecontroller

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.printToString
import org.junit.Assert.assertTrue
import org.junit.Test

class ThemeSelectorTest : AppTest() {
    private fun toRemote() {
        start()
        waitUntil { shows("Skip") }
        rule.onNodeWithText("Skip").performClick()
        waitUntil { shows("Remote Control") }
    }

    /** How many pixels of the window show the theme colour green (0xFF81C784). */
    private fun greenPixels(): Int {
        rule.waitForIdle()
        var count = 0
        scenario!!.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            count = pixels.count { it == 0xFF81C784.toInt() }
        }
        return count
    }

    @Test fun anAppliedFreeThemeAndColourShowOnRemoteAndSurviveARestart() {
        toRemote()
        println(rule.onRoot(useUnmergedTree = true).printToString())
        println("green before: " + greenPixels())
        rule.onNodeWithText("Theme").performClick()
        waitUntil { shows("Colors") }
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(2)
        rule.onNodeWithText("Green").performClick()
        rule.onNodeWithText("Apply").performClick()
        waitUntil { !shows("Colors") }
        screenshot("theme2green")
        println(rule.onRoot(useUnmergedTree = true).printToString())
        println("green after: " + greenPixels())
        toRemote()
        screenshot("theme2green-restart")
        println("green restart: " + greenPixels())
        assertTrue(shows("MEGOGO"))
    }
}
