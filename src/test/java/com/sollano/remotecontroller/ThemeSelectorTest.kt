/*
 * Checks that applying the free theme at index 2 with the Green colour stores both choices. It
 * also checks that the remote screen then paints more pixels of that green than before, including
 * after the remote is reached again. The pixel count comes from drawing the activity's window into
 * a bitmap and counting exact colour matches.
 */
package com.sollano.remotecontroller

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import com.sollano.remotecontroller.ui.viewModels.ThemeColor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ThemeSelectorTest : AppTest() {
    /** How many pixels of the window show the theme colour green (0xFF81C784). */
    private fun greenPixels(): Int {
        // Lets pending composition and layout finish before the window is drawn.
        rule.waitForIdle()
        var count = 0
        scenario!!.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            // Only exact ARGB matches count, so blended or shaded edges of green shapes are left
            // out.
            count = pixels.count { it == 0xFF81C784.toInt() }
        }
        return count
    }

    @Test fun anAppliedFreeThemeAndColourShowOnRemoteAndSurviveARestart() {
        skipToRemote()
        val before = greenPixels()
        rule.onNodeWithText("Theme").performSemanticsAction(SemanticsActions.OnClick)
        waitUntil { shows("Colors") }
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(2)
        rule.onNodeWithText("Green").performClick()
        rule.onNodeWithText("Apply").performClick()
        waitUntil { shows("MEGOGO") }
        // Printed only; the assertion later compares the count after reaching the remote again
        // with the count taken before.
        println("green pixels before/after: $before/${greenPixels()}")
        assertEquals(2, Application.getThemeId())
        assertEquals(ThemeColor.Green.id, Application.getThemeColor())
        skipToRemote()
        waitUntil { shows("MEGOGO") }
        assertTrue(greenPixels() > before)
    }
}
