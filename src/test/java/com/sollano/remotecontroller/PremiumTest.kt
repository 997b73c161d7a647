/*
 * Checks the premium gate, which the screen's Subscribe button identifies. While unpaid, the
 * keyboard icon, a touch on the touchpad and a locked theme each open it, and its Close returns to
 * the screen it came from. Subscribe runs billing, which leaves the app unpaid. Once isPurchased
 * is set, the same gates lead on to the feature instead.
 */
package com.sollano.remotecontroller

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.espresso.Espresso.pressBack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class PremiumTest : AppTest() {
    private fun premiumShows() = shows("Subscribe")

    /**
     * Waits for the premium screen to go and for [backOn] to show, so a close that lands on any
     * other screen times out.
     */
    private fun closePremium(backOn: String) {
        rule.onNodeWithContentDescription("Close").performClick()
        waitUntil { !premiumShows() && shows(backOn) }
    }

    /**
     * Opens the theme list, scrolls it to index [theme] and taps [button]. The tests pass Premium
     * for index 3 while unpaid and Apply once paid.
     */
    private fun openThemeNumber(theme: Int, button: String) {
        rule.onNodeWithText("Theme").performSemanticsAction(SemanticsActions.OnClick)
        waitUntil { shows("Colors") }
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(theme)
        waitUntil { shows(button) }
        rule.onNodeWithText(button).performClick()
    }

    @Test fun keyboardTouchpadAndPremiumThemeOpenPremiumWhileUnpaidAndCloseGoesBack() {
        skipToRemote()
        rule.onNodeWithContentDescription("keybord-icon").performClick()
        waitUntil { premiumShows() }
        closePremium("Remote Control")

        tapTouchpadTab()
        waitUntil { shows("Swipe to navigate") }
        rule.onNodeWithText("Swipe to navigate", substring = true).performClick()
        waitUntil { premiumShows() }
        closePremium("Remote Control")

        openThemeNumber(3, "Premium")
        waitUntil { premiumShows() }
        closePremium("Colors")
    }

    @Test fun buyRunsTheBillingFlowWhichAnswersUnpaidAndTheScreenStays() {
        skipToRemote()
        rule.onNodeWithContentDescription("keybord-icon").performClick()
        waitUntil { premiumShows() }
        rule.onNodeWithText("Subscribe").performClick()
        // The billing answer shows as a toast, and the unpaid state and the still-open screen are
        // checked only after it appears.
        waitUntil { ShadowToast.shownToastCount() > 0 }
        assertFalse(Application.isPurchased)
        waitUntil { premiumShows() }
    }

    @Test fun afterAPaidTestPurchaseNoGateOpensPremium() {
        Application.isPurchased = true
        skipToRemote()
        tapTouchpadTab()
        waitUntil { shows("Swipe to navigate") }
        rule.onNodeWithText("Swipe to navigate", substring = true).performClick()
        // Past the gate, a touch with no TV connected asks for one.
        waitUntil { shows("Select your TV") }
        assertFalse(premiumShows())
        rule.onNodeWithText("Skip").performClick()
        waitUntil { shows("Remote Control") }

        rule.onNodeWithContentDescription("keybord-icon").performClick()
        waitUntil { shows("Keyboard") }
        assertFalse(premiumShows())
        pressBack()
        waitUntil { shows("Remote Control") }

        // Once paid, the same theme at index 3 offers Apply, and applying it stores 3 as the theme
        // id.
        openThemeNumber(3, "Apply")
        waitUntil { shows("Remote Control") }
        assertEquals(3, Application.getThemeId())
    }
}
