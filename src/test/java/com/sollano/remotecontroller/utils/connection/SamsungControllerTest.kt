/*
 * Tests SamsungController and the SamsungTVWebSocket and SamsungAppsWebSocket connections against
 * a SamsungTvStandIn. setUp gives the active network Wi-Fi capabilities before the TV starts.
 * tearDown closes both sockets, clears Application.tvDevice and stops the TV. connect() uses the
 * app's order: probe, startConnection, requestPermission, then publish the device. The TV queues
 * the frames, launches, text and tokens it receives, and the tests read them with blocking polls
 * limited to 5 seconds.
 */
package com.sollano.remotecontroller.utils.connection

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.connectsdk.device.ConnectableDevice
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.standins.SamsungTvStandIn
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.data.SamsungConnectionDataStore
import com.sollano.remotecontroller.utils.network.controllers.SamsungAppsWebSocket
import com.sollano.remotecontroller.utils.network.controllers.SamsungTVWebSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class SamsungControllerTest {
    private val tv = SamsungTvStandIn()
    /**
     * The TV's host serves as the device's IP address.
     */
    private val device = ConnectableDevice(tv.host, "[TV] Samsung", "Stand-in", "")

    @Before
    fun setUp() {
        // Robolectric's shadows report the active network as Wi-Fi, so any network-type check
        // during connecting sees Wi-Fi.
        val cm = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        tv.start()
    }

    @After
    fun tearDown() {
        // Both sockets are reached without an instance, so their connections would outlive this
        // test unless they are closed here.
        SamsungTVWebSocket.disconnect()
        SamsungAppsWebSocket.disconnect()
        Application.tvDevice = null
        tv.stop()
    }

    /** Connects as ConnectionViewModel does: probe, startConnection, then requestPermission. */
    private fun connect() {
        // The probe of the TV's address must succeed before a connection is attempted.
        assertTrue(SamsungTVWebSocket.appConnectivity(device.ipAddress, false, true))
        val result = LinkedBlockingQueue<Boolean>()
        // The result comes back through a blocking queue. poll gives null after 10 seconds, and
        // that fails the equality check.
        SamsungTVWebSocket.startConnection(device) { result += it }
        assertEquals(true, result.poll(10, SECONDS))
        assertTrue(SamsungTVWebSocket.isConnected())
        SamsungTVWebSocket.requestPermission()
        // Published only after the session is open and permission has been requested.
        Application.tvDevice = device
    }

    /**
     * Takes the next frame the TV received on its remote channel. If none arrives within 5
     * seconds, the !! throws and the test fails.
     */
    private fun next(): JSONObject = tv.remoteMessages.poll(5, SECONDS)!!

    @Test
    fun connectGetsATokenThatTheNextConnectReuses() {
        connect()
        // The first connect must be issued exactly one token.
        val token = tv.issuedTokens.single()
        var stored: String? = null
        // The token reaches the data store asynchronously, so it is polled up to 50 times, 100 ms
        // apart, for about 5 seconds.
        for (i in 1..50) {
            stored = runBlocking { SamsungConnectionDataStore.connectionData() }?.token
            if (stored == token) break
            Thread.sleep(100)
        }
        assertEquals(token, stored)
        // The second connect must send the saved token and must not be issued a new one.
        connect()
        assertEquals(listOf(token), tv.issuedTokens)
        assertEquals(token, tv.connectTokens.last())
    }

    @Test
    fun keysReachTheTvAsClickFrames() {
        connect()
        val buttons = listOf(DPadBtnType.Power, DPadBtnType.Up, DPadBtnType.Ok, DPadBtnType.VolumeUp,
            DPadBtnType.ChDown, DPadBtnType.Mute, DPadBtnType.Number(5), DPadBtnType.Play)
        buttons.forEach { SamsungController.onPadButtonClick(it) }
        // Frames are read back in the order the buttons were sent. Each must be a Click of type
        // SendRemoteKey carrying the key code, for example Ok as KEY_ENTER and Number(5) as KEY_5.
        val frames = buttons.map { next() }
        assertEquals(listOf("KEY_POWER", "KEY_UP", "KEY_ENTER", "KEY_VOLUP", "KEY_CHDOWN", "KEY_MUTE", "KEY_5", "KEY_PLAY"),
            frames.map { it.getString("DataOfCmd") })
        assertTrue(frames.all { it.getString("Cmd") == "Click" && it.getString("TypeOfRemote") == "SendRemoteKey" })
        // Netflix must launch an app by its id instead of sending a key frame, so it is read from
        // launchedApps.
        SamsungController.onPadButtonClick(DPadBtnType.Netflix)
        assertEquals("3201907018807", tv.launchedApps.poll(5, SECONDS))
    }

    @Test
    fun keyboardTextReachesTheTvsInputField() {
        connect()
        SamsungController.onPadButtonClick(DPadBtnType.Keyboard("hello tv"))
        assertEquals("hello tv", tv.enteredText.poll(5, SECONDS))
    }

    @Test
    fun touchpadMovesAndTapsAndThenTheDpadMovesThePointer() {
        connect()
        // Two touches are sent and then Up. The first must be a Move at (12, -4), the small second
        // one a LeftClick, and Up a pointer frame with y -10 instead of a key.
        SamsungController.proceedTouch(12.0, -4.0, true)
        SamsungController.proceedTouch(-1.0, -1.0, true)
        SamsungController.onPadButtonClick(DPadBtnType.Up)
        val move = next()
        assertEquals("Move", move.getString("Cmd"))
        assertEquals(12, move.getJSONObject("Position").getInt("x"))
        assertEquals(-4, move.getJSONObject("Position").getInt("y"))
        assertEquals("LeftClick", next().getString("Cmd"))
        assertEquals(-10, next().getJSONObject("Position").getInt("y"))
    }

    @Test
    fun appsScreenListsTheTvsAppsAndLaunchesOne() {
        connect()
        SamsungController.getApplications()
        var titles: List<String>? = null
        // The app list is delivered through the main looper, so the looper is idled on each pass
        // for up to about 5 seconds, until all three titles are there.
        for (i in 1..50) {
            shadowOf(Looper.getMainLooper()).idle()
            titles = SamsungAppsWebSocket.samsungApplications.value?.map { it.title }
            if (titles?.size == 3) break
            Thread.sleep(100)
        }
        assertEquals(listOf("Netflix", "YouTube", "Spotify"), titles)
        // Running the third app's uri must launch that app on the TV.
        SamsungController.runApplication(SamsungAppsWebSocket.samsungApplications.value!![2].uri)
        assertEquals("3201606009684", tv.launchedApps.poll(5, SECONDS))
    }
}
