/*
 * Walks the first-run flow and the rate-us dialog through the whole app: AppTest.start sets how
 * many launches have happened, shows() and waitUntil poll the screen, and Application's launch
 * flags are checked after each path. The rate-us test keeps one shadow of Application.instance
 * across three starts to see which activities each answer launches.
 */
package com.sollano.remotecontroller.composables

import android.content.Intent
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.sollano.remotecontroller.AppTest
import com.sollano.remotecontroller.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class FirstLaunchTest : AppTest() {
    /**
     * Each Continue press is awaited by the next page's title, and the screenshot is taken before
     * the press. So onboarding1 is the welcome page and onboarding5 is the page before "Rate us".
     * After the rate-us page, the next page is recognised by its "Brand Logo 1" image, then comes
     * the tutorial, then the TV list.
     */
    @Test fun onboardingWalksItsPagesThenTheTutorialToTheConnectionScreen() {
        start(firstLaunch = true)
        waitUntil { shows("WELCOME TO STICK") }
        val pages = listOf("Smart keyboard", "Choose your control type", "Touchpad", "Channel & Service", "Rate us")
        for ((i, title) in pages.withIndex()) {
            screenshot("onboarding${i + 1}")
            rule.onNodeWithText("Continue").performClick()
            waitUntil { shows(title) }
        }
        screenshot("onboarding6")
        rule.onNodeWithText("Continue").performClick()
        waitUntil { rule.onAllNodesWithContentDescription("Brand Logo 1").fetchSemanticsNodes().isNotEmpty() }
        screenshot("onboarding7")
        rule.onNodeWithText("Continue").performClick()
        waitUntil { shows("How to connect") }
        screenshot("tutorial")
        rule.onNodeWithText("Continue").performClick()
        waitUntil { shows("Select your TV") }
        assertFalse(Application.isFirstLaunch())

        // The second start: no onboarding, no tutorial, and no rate-us before the third.
        start(firstLaunch = true, launches = 2)
        waitUntil { shows("Select your TV") }
        assertFalse(shows("WELCOME TO STICK") || shows("How to connect") || shows("How Do You Like The App?"))
    }

    @Test fun rateUsShowsFromTheThirdLaunchAndEachAnswerEndsIt() {
        start(launches = 3)
        waitUntil { shows("How Do You Like The App?") }
        screenshot("rateus")
        rule.onNodeWithText("Not Now").performClick()
        waitUntil { !shows("How Do You Like The App?") }
        assertFalse(Application.isThirdLaunch())

        // A low rating closes it too and opens nothing.
        start(launches = 3)
        waitUntil { shows("How Do You Like The App?") }
        rule.onNodeWithText("Submit").performClick()
        waitUntil { !shows("How Do You Like The App?") }
        assertFalse(Application.isThirdLaunch())
        val app = shadowOf(Application.instance)
        // Drains every queued ACTION_MAIN intent. The null check below then fails only if some
        // other intent, such as a store link, was started by the Submit with no star picked.
        while (app.peekNextStartedActivity()?.action == Intent.ACTION_MAIN) app.nextStartedActivity
        assertNull(app.peekNextStartedActivity())

        // Five stars open the store page.
        start(launches = 3)
        waitUntil { shows("How Do You Like The App?") }
        rule.onAllNodesWithContentDescription("Star icon")[4].performClick()
        rule.onNodeWithText("Submit").performClick()
        waitUntil { !shows("How Do You Like The App?") }
        assertEquals(Intent.ACTION_VIEW, app.nextStartedActivity.action)
    }
}
