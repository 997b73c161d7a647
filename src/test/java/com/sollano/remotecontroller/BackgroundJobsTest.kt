package com.sollano.remotecontroller

import android.util.Log
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.sollano.remotecontroller.navigation.graph.appsRoute
import com.sollano.remotecontroller.navigation.graph.castRoute
import com.sollano.remotecontroller.navigation.graph.remoteRoute
import com.sollano.remotecontroller.navigation.graph.settingsRoute
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * Its own sandbox (an instrumented package that doesn't exist sets it apart): Firebase Analytics, a
 * process singleton, follows the activities of the first Application it met, so in a sandbox shared
 * with earlier tests it takes the app for in the background and drops screen views.
 */
@Config(instrumentedPackages = ["firebase.analytics.own.sandbox"])
class BackgroundJobsTest : AppTest() {
    /** What Firebase Analytics (the real library) reports at verbose level as it takes a screen_view. */
    private fun screenViewLogged(route: String) = ShadowLog.getLogsForTag("FA")
        .any { it.msg == "Logging screen view with name, class: $route, MainActivity" }

    @Test fun eachTabLogsAScreenViewThroughFirebaseAnalytics() {
        ShadowLog.setLoggable("FA", Log.VERBOSE)
        start()
        waitUntil { shows("Skip") }
        rule.onNodeWithText("Skip").performClick()
        waitUntil { shows("Remote Control") && screenViewLogged(remoteRoute) }
        for ((tab, route) in listOf("Apps" to appsRoute, "Cast" to castRoute, "Settings" to settingsRoute)) {
            rule.onNodeWithText(tab).performClick()
            waitUntil { screenViewLogged(route) }
        }
    }
}
