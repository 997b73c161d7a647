/*
 * Base class for the brand tests. Before each test it clears the app's stored device, model and
 * brand tokens, collects exceptions thrown on any thread, and gives the active network Wi-Fi
 * capabilities. After each test the collected list must be empty. waitUntil, sent and wrong
 * support the subclasses' pairing and request checks.
 */
package com.sollano.remotecontroller.utils.connection

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.sollano.remotecontroller.Application
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** What the brand tests share: a fresh session on Wi-Fi, and no request may end the app. */
@RunWith(RobolectricTestRunner::class)
abstract class StandInTvTest {
    private val uncaught = CopyOnWriteArrayList<Throwable>()

    @Before fun freshSessionOnWifi() {
        Application.tvDevice = null
        Application.currentDeviceModel = null
        Application.fireTVAuthToken = null
        Application.vizioTVAuthToken = null
        Application.vizioTVRequestToken = null
        Application.sonyAuthToken = null
        // Exceptions that reach the default handler are collected here and fail the test in
        // noRequestEndedTheApp.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        val cm = Application.instance.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
    }

    @After fun noRequestEndedTheApp() = assertEquals(emptyList<Throwable>(), uncaught)

    /** Runs the main looper, where the controllers report back, until [done] holds. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // check throws IllegalStateException once 10 seconds have passed without done()
            // holding.
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One more idle runs any callbacks that were posted as done() became true.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Does [action] and waits until [count] has grown by [n]. */
    fun sent(n: Int, count: () -> Int, action: () -> Unit) {
        val before = count()
        action()
        // Uses >= rather than equality, so extra requests still end the wait.
        waitUntil { count() >= before + n }
    }

    /**
     * Adds one with wraparound and pads the result to four digits: "0420" gives "0421", and "9999"
     * gives "0000".
     */
    fun wrong(pin: String) = "%04d".format((pin.toInt() + 1) % 10000)
}
