/*
 * Exercises the Settings tab. The vibration switch is stored and shows off when Settings is
 * reached again. Each link item starts a view intent for its address, Share starts a chooser-style
 * intent around a send intent, and Support copies an address to the clipboard. Manage Data shows
 * an indeterminate progress bar until the consent form answers.
 */
package com.sollano.remotecontroller

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SettingsTest : AppTest() {
    private fun toSettings() {
        skipToRemote()
        rule.onNodeWithText("Settings").performClick()
        waitUntil { shows("Our other apps") }
    }

    /**
     * Scrolls the item into view first, since the settings list may place it off screen.
     */
    private fun tap(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()

    /**
     * True while any node reports an indeterminate progress bar.
     */
    private fun progressShows() = rule.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate))
        .fetchSemanticsNodes().isNotEmpty()

    @Test fun vibrationSwitchIsSavedAndReadBackOnTheNextStart() {
        toSettings()
        rule.onNode(isToggleable()).performScrollTo().performClick()
        // Waits on the stored value rather than the switch, so the later check reads what was
        // saved.
        waitUntil { !Application.getVibrationStatus() }
        toSettings()
        rule.onNode(isToggleable()).performScrollTo().assertIsOff()
    }

    @Test fun linkItemsStartTheirIntentsAndSupportCopiesTheAddress() {
        toSettings()
        val app = shadowOf(Application.instance)
        for ((item, url) in listOf(
            "Privacy Policy" to "https://remote-app.example/privacy-policy",
            "Terms & Conditions" to "https://remote-app.example/terms",
            "Muzoff" to "https://play.google.com/store/apps/details?id=com.skyline.muzoff&hl=en_US",
            "Alarmio" to "https://play.google.com/store/apps/details?id=custom.alarm.wakeup&hl=en_US",
            "Swipe Guru" to "https://play.google.com/store/apps/details?id=com.swipe.guru&hl=en_US")) {
            tap(item)
            // nextStartedActivity takes the oldest started intent off the shadow's queue, so each
            // check sees the intent from its own tap.
            val intent = app.nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(url, intent.dataString)
        }
        tap("Share")
        // Share starts a wrapper intent, and the send intent itself travels in that intent's
        // EXTRA_INTENT extra.
        val share = app.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        tap("Support")
        val clipboard = Application.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("support@remote-app.example", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test fun manageDataShowsItsProgressUntilTheConsentFormAnswers() {
        toSettings()
        waitUntil { shows("Manage Data") }
        tap("Manage Data")
        waitUntil { progressShows() }
        // Each poll moves the main looper 100 ms forward, so delayed work behind the consent form
        // can run until the bar goes.
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            !progressShows()
        }
        assertFalse(progressShows())
    }
}
