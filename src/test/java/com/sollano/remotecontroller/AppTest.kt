package com.sollano.remotecontroller

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.preference.PreferenceManager
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ActivityScenario
import coil.Coil
import com.sollano.remotecontroller.ui.viewModels.ThemeType
import com.sollano.remotecontroller.utils.connection.AndroidTVController
import com.sollano.remotecontroller.utils.connection.FireTVController
import com.sollano.remotecontroller.utils.connection.VizioTVController
import com.sollano.remotecontroller.utils.network.controllers.SamsungAppsWebSocket
import com.sollano.remotecontroller.utils.network.controllers.SamsungTVWebSocket
import java.io.File
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/**
 * What the tests from the start share: the stand-in TVs around the program, the real MainActivity
 * started as a user starts the app, and pictures of what shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
abstract class AppTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    val host = StandInHost()
    var scenario: ActivityScenario<MainActivity>? = null

    @Before fun startHost() {
        // Robolectric's window manager gives a wrap-content window (a dialog) the display's width
        // unless told to use the size it asks for. Left wide, a dialog is measured at the 320dp
        // preferred dialog width and then at the full width on every pass, and Compose, measured
        // with two constraints, asks for one more layout pass each time (the PIN dialog never idled).
        System.setProperty("robolectric.windowManager.useRequestedSize", "true")
        host.start()
    }

    /** Connections, app lists, loaded icons and a purchase live in singletons beyond the activity: each test starts without them, as a new process would. */
    @After fun stopHost() {
        scenario?.close()
        SamsungTVWebSocket.disconnect()
        SamsungAppsWebSocket.disconnect()
        // Its app list is posted to the main looper, which the next test starts empty: deliver it now.
        SamsungAppsWebSocket.clearAppList()
        shadowOf(Looper.getMainLooper()).idle()
        AndroidTVController.cancelConnection()
        for (apps in listOf(AndroidTVController.androidApplications, FireTVController.fireTVApplications, VizioTVController.vizioTVApplications))
            @Suppress("UNCHECKED_CAST") (apps as MutableLiveData<Any?>).value = null
        Coil.imageLoader(Application.instance).run { memoryCache?.clear(); diskCache?.clear() }
        Application.tvDevice = null
        Application.currentDeviceModel = null
        Application.fireTVAuthToken = null
        Application.vizioTVAuthToken = null
        Application.connections.clear()
        Application.isPurchased = false
        host.stop()
    }

    /**
     * Starts MainActivity. Unless [firstLaunch], onboarding and the tutorial count as done, as on
     * every start after the first; [launches] is how many starts the launch counter has seen.
     * Unless [premiumNeeded], premium has opened once in this run already, as on a later visit.
     */
    fun start(firstLaunch: Boolean = false, launches: Int = 1, premiumNeeded: Boolean = false) {
        Application.isPremiumNeeded = premiumNeeded
        if (!firstLaunch) {
            Application.setIsFirstLaunch()
            Application.setTutorialShown()
        }
        PreferenceManager.getDefaultSharedPreferences(Application.instance).edit()
            .putInt("launch_count", launches).commit()
        scenario?.close()
        // The clock moves only in waitUntil, so endless animations (spinners) don't keep it busy.
        rule.mainClock.autoAdvance = false
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.waitForIdle()
    }

    /**
     * Starts the app (in [theme], if given) and connects the stand-in Samsung TV from "Select your
     * TV" (it needs no PIN), once every stand-in is listed: the list reorders while TVs are found.
     */
    fun connectSamsung(theme: ThemeType? = null) {
        theme?.let { Application.setThemeId(it.id) }
        startWithEveryTvListed()
        rule.onNodeWithText("[TV] Samsung").performClick()
        waitUntil { Application.tvDevice != null && shows("Settings") }
    }

    /** Starts the app and waits until "Select your TV" lists every stand-in (the list reorders while TVs are found). */
    fun startWithEveryTvListed() {
        start()
        waitUntil {
            listOf(host.lg.address, host.fireTv.host, host.vizio.host, host.sony.host, host.samsung.host, host.androidTv.host)
                .all { shows(it) }
        }
    }

    /** Starts the app and skips the connection screen to the remote, with no TV connected. */
    fun skipToRemote() {
        start()
        waitUntil { shows("Skip") }
        rule.onNodeWithText("Skip").performClick()
        waitUntil { shows("Remote Control") }
    }

    /** Taps the connection icon right of the toolbar's [title]. */
    fun tapConnectIcon(title: String) {
        val bounds = rule.onNodeWithText(title).fetchSemanticsNode().boundsInRoot
        val clickable = rule.onAllNodes(hasClickAction())
        clickable[clickable.fetchSemanticsNodes().indexOfFirst {
            it.boundsInRoot.left > bounds.right && it.boundsInRoot.top < bounds.bottom && it.boundsInRoot.bottom > bounds.top
        }].performClick()
    }

    /** Taps each point (px on the w411dp xhdpi screen) in turn. */
    fun tap(vararg points: Pair<Int, Int>) = points.forEach { (x, y) ->
        rule.onRoot().performTouchInput { click(Offset(x.toFloat(), y.toFloat())) }
        rule.waitForIdle()
    }

    /** Taps the touchpad tab, right of "Navigation" on the first themes (only the active tab shows its title). */
    fun tapTouchpadTab() {
        val nav = rule.onNodeWithText("Navigation").fetchSemanticsNode().boundsInRoot
        val clickable = rule.onAllNodes(hasClickAction())
        clickable[clickable.fetchSemanticsNodes().indexOfFirst {
            it.boundsInRoot.top == nav.top && it.boundsInRoot.left == nav.right
        }].performClick()
    }

    /** Taps the pager tab at [x], [y] and lets the pager settle on its page [title]. */
    fun tab(x: Int, y: Int, title: String) {
        tap(x to y)
        waitUntil { shows(title) }
        rule.mainClock.advanceTimeBy(1000)
    }

    /** The keys the theme tests tap: power, d-pad up/left/right/down + OK, volume up, channel down, mute, play. */
    val themeKeys = listOf("KEY_POWER", "KEY_UP", "KEY_LEFT", "KEY_RIGHT", "KEY_DOWN", "KEY_ENTER",
        "KEY_VOLUP", "KEY_CHDOWN", "KEY_MUTE", "KEY_PLAY")

    /** The stand-in Samsung received [keys] in turn and launched Netflix. */
    fun assertSamsungGotKeysAndNetflix(keys: List<String>) {
        assertEquals(keys, List(keys.size) { host.samsung.remoteMessages.poll(5, SECONDS)!!.getString("DataOfCmd") })
        assertEquals("3201907018807", host.samsung.launchedApps.poll(5, SECONDS))
    }

    /** Swipes 200 px right and 100 px down from [x], [y]; the stand-in Samsung received a pointer move. */
    fun assertSwipeMovesSamsungPointer(x: Float, y: Float) {
        rule.onRoot().performTouchInput { swipe(Offset(x, y), Offset(x + 200, y + 100), 300) }
        rule.waitForIdle()
        assertEquals("Move", host.samsung.remoteMessages.poll(5, SECONDS)!!.getString("Cmd"))
    }

    /** Runs the program (looper, stand-ins, compose) until [done] holds; on a timeout, target/screens/timeout.png shows why. */
    fun waitUntil(timeoutMs: Long = 15_000, done: () -> Boolean) = try {
        host.waitUntil(timeoutMs) {
            // What Compose's global snapshot manager does on a device: state written outside a
            // composition (LiveData observers) reaches the recomposer. Under Robolectric, after the
            // first tests of a run, those notifications were seen to stop, and screens to freeze.
            Snapshot.sendApplyNotifications()
            rule.mainClock.advanceTimeBy(50)
            rule.waitForIdle()
            done()
        }
    } catch (e: IllegalStateException) {
        screenshot("timeout")
        throw e
    }

    /** Whether some text on the screen contains [text]. */
    fun shows(text: String) =
        rule.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /** Writes target/screens/[name].png of the window as it shows now, and hands the picture back. */
    fun screenshot(name: String): Bitmap {
        rule.waitForIdle()
        lateinit var bitmap: Bitmap
        scenario!!.onActivity { activity ->
            val view = activity.window.decorView
            bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target/screens/$name.png")
            file.parentFile!!.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        return bitmap
    }
}
