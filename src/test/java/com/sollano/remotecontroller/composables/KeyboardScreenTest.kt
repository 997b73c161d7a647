/*
 * Types text with an accented letter and a slash on the keyboard screen, and checks that the
 * connected Samsung receives it unchanged once the IME search action fires.
 */
package com.sollano.remotecontroller.composables

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import com.sollano.remotecontroller.AppTest
import com.sollano.remotecontroller.Application
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.assertEquals
import org.junit.Test

/** The keyboard screen from the start, bought, with the stand-in Samsung connected. */
class KeyboardScreenTest : AppTest() {
    @Test fun typedTextReachesTheTvOnSearch() {
        Application.isPurchased = true
        connectSamsung()
        rule.onNodeWithContentDescription("keybord-icon").performClick()
        waitUntil { shows("Keyboard") }
        rule.onNode(hasSetTextAction()).performTextInput("Café 1/2")
        rule.onNode(hasSetTextAction()).performImeAction()
        // poll waits up to five seconds and returns null if nothing arrived, which fails the
        // equality instead of hanging.
        assertEquals("Café 1/2", host.samsung.enteredText.poll(5, SECONDS))
    }
}
