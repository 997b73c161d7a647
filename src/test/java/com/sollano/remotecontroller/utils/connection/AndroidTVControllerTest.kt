/*
 * Drives the AndroidTVController object against one AndroidTvStandIn server shared by the class.
 * connect() waits for the TV to show a PIN, sends it, and returns the statuses once two arrive;
 * later tests then read the keys, text and links the TV recorded. The @After cancel leaves the
 * controller unconnected for the next test.
 */
package com.sollano.remotecontroller.utils.connection

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import com.connectsdk.device.ConnectableDevice
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.standins.AndroidTvStandIn
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.isAndroidDevice
import com.sollano.remotecontroller.utils.network.ssl.ConnectionStatus
import com.sollano.remotecontroller.utils.network.ssl.ConnectionStatus.Cancel
import com.sollano.remotecontroller.utils.network.ssl.ConnectionStatus.OpenPin
import com.sollano.remotecontroller.utils.network.ssl.ConnectionStatus.Success
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AndroidTVControllerTest {
    companion object {
        private val tv = AndroidTvStandIn()

        @BeforeClass @JvmStatic fun start() { tv.start() }

        @AfterClass @JvmStatic fun stop() { tv.stop() }
    }

    private val device = ConnectableDevice(tv.host, "Stand-in Android TV", "ATV", "1")

    @After fun disconnect() = AndroidTVController.cancelConnection()

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    private fun connect(pin: (String) -> String = { it }): List<ConnectionStatus> {
        val statuses = CopyOnWriteArrayList<ConnectionStatus>()
        // Cleared first so that the wait below sees the PIN of this attempt, not one left from an
        // earlier pairing.
        tv.pin = null
        AndroidTVController.startConnection(device) { statuses += it }
        await { tv.pin != null }
        AndroidTVController.sendPinCode(pin(tv.pin!!))
        // Two statuses are the PIN request and its outcome: for example OpenPin then Success, or
        // Cancel for a wrong PIN.
        await { statuses.size >= 2 }
        return statuses
    }

    @Test
    fun foundByNsdPairsWithTheShownPinAndReconnectsWithoutPairing() {
        var isAndroid: Boolean? = null
        isAndroidDevice(device) { isAndroid = it }
        val nsd = Application.instance.getSystemService(Context.NSD_SERVICE) as NsdManager
        val query = NsdServiceInfo().apply { serviceName = device.friendlyName; serviceType = "_androidtvremote2._tcp" }
        // The resolve listener that isAndroidDevice registered for this name and service type is
        // fired by hand through the NsdManager shadow, which makes it report true.
        shadowOf(nsd).getResolveListeners(query)!!.single().onServiceResolved(query)
        assertEquals(true, isAndroid)

        assertEquals(listOf(OpenPin, Cancel), connect { "000000" })
        // As after the view model's proceedConnect: the identity is only in the keystore now.
        Application.androidCert = null
        assertEquals(listOf(OpenPin, Success), connect())
        assertTrue(AndroidTVController.isConnected())
        await { tv.pingAnswered > 0 }

        val again = CopyOnWriteArrayList<ConnectionStatus>()
        AndroidTVController.startConnection(device) { again += it }
        await { again.isNotEmpty() }
        // Reconnecting with the stored identity asks for no PIN, and both statuses are Success.
        assertTrue(AndroidTVController.initReconnect())
        await { again.size == 2 }
        assertEquals(listOf(Success, Success), again)
    }

    @Test
    fun aPinEntryCancelledOnceStillPairsTheNextTime() {
        tv.pin = null
        AndroidTVController.startConnection(device) {}
        await { tv.pin != null }
        AndroidTVController.cancelConnection()
        assertEquals(listOf(OpenPin, Success), connect())
    }

    @Test
    fun remoteKeysReachTheTvAsKeyCodes() {
        connect()
        tv.keys.clear()
        listOf(
            DPadBtnType.Power, DPadBtnType.Up, DPadBtnType.Ok, DPadBtnType.VolumeUp, DPadBtnType.Mute,
            DPadBtnType.Number(5), DPadBtnType.Play, DPadBtnType.ChUp
        ).forEach { AndroidTVController.onPadButtonClick(it) }
        await { tv.keys.size == 9 }
        // Each pair starts with the Android key code, for example 26 for Power and 164 for Mute.
        // Up is the only button sent as two entries, 19 with 1 then 19 with 2, so eight buttons
        // give nine entries.
        assertEquals(listOf(26 to 3, 19 to 1, 19 to 2, 23 to 3, 24 to 3, 164 to 3, 12 to 3, 126 to 3, 166 to 3), tv.keys)
    }

    @Test
    fun keyboardTextDeleteAndTouchpadSwipe() {
        connect()
        tv.keys.clear()
        tv.text.setLength(0)
        AndroidTVController.onPadButtonClick(DPadBtnType.Keyboard("hi"))
        AndroidTVController.sendDelCode()
        AndroidTVController.proceedTouch(3.0, 0.0)
        // The first three entries are the delete (67 with 3) and the rightward swipe's 22 with 1
        // and 22 with 2; the typed text lands in tv.text instead.
        await { tv.keys.size == 3 }
        // Lifting the finger drops what is still queued and releases every direction.
        AndroidTVController.proceedTouch(0.0, 3.0)
        AndroidTVController.stopTouch()
        await { tv.keys.size == 7 }
        assertEquals("hi", tv.text.toString())
        // The last four entries carry 2 for 22, 21, 20 and 19, one per direction. No 20 with 1
        // appears, so the downward move queued by proceedTouch(0.0, 3.0) never went out.
        assertEquals(listOf(67 to 3, 22 to 1, 22 to 2, 22 to 2, 21 to 2, 20 to 2, 19 to 2), tv.keys)
    }

    @Test
    fun netflixKeyAndAppsScreenLinkLaunchApps() {
        connect()
        tv.appLinks.clear()
        AndroidTVController.onPadButtonClick(DPadBtnType.Netflix)
        AndroidTVController.openApp("https://www.youtube.com")
        await { tv.appLinks.size == 2 }
        // The Netflix key sends its own fixed link, and openApp forwards the link it is given, in
        // call order.
        assertEquals(listOf("https://www.netflix.com/title", "https://www.youtube.com"), tv.appLinks)
    }
}
