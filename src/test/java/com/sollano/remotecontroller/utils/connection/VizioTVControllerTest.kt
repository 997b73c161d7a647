/*
 * Tests VizioTVController against a VizioTvStandIn, with StandInTvTest's session reset and
 * uncaught-exception check. verify() runs the pairing handshake, which must report OpenPin. It
 * returns whether the PIN made from the shown one by the given function was accepted. Each test
 * starts the TV and calls onTouchEnded before its body runs.
 */
package com.sollano.remotecontroller.utils.connection

import com.connectsdk.device.ConnectableDevice
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.standins.VizioTvStandIn
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.network.ssl.ConnectionStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class VizioTVControllerTest : StandInTvTest() {
    private val tv = VizioTvStandIn()
    private val device = ConnectableDevice(tv.host, "Vizio V-Series", "V505", "")

    @Before fun start() {
        tv.start()
        VizioTVController.onTouchEnded()
    }
    @After fun stop() = tv.stop()

    private fun verify(pin: (String) -> String): Boolean {
        var status: ConnectionStatus? = null
        VizioTVController.startConnection(device) { status = it }
        waitUntil { status != null }
        assertEquals(ConnectionStatus.OpenPin, status)
        var paired: Boolean? = null
        VizioTVController.verifyPIN(device, pin(tv.shownPin!!)) { paired = it }
        waitUntil { paired != null }
        return paired!!
    }

    @Test fun aWrongPinCancelsAndTheShownPinPairs() {
        Application.tvDevice = device
        // A wrong PIN must return false, clear Application.tvDevice and the request token, and
        // send a pairing cancel to the TV. A new handshake with the shown PIN must then succeed.
        assertEquals(false, verify(::wrong))
        waitUntil { Application.tvDevice == null }
        assertEquals(null, Application.vizioTVRequestToken)
        assertTrue(tv.requests.any { it.path == "/pairing/cancel" })

        assertEquals(true, verify { it })
        // The auth token kept after pairing must be exactly 36 characters long.
        assertEquals(36, Application.vizioTVAuthToken?.length)
    }

    @Test fun remoteKeysTextAndAppsReachTheTv() {
        verify { it }
        // Netflix must be launched as the app pair (3, "1").
        sent(1, { tv.launchedApp?.let { 1 } ?: 0 }) { VizioTVController.onPadButtonClick(device, DPadBtnType.Netflix) }
        assertEquals(3 to "1", tv.launchedApp)

        val count = { tv.keys.size }
        listOf(DPadBtnType.Power, DPadBtnType.Up, DPadBtnType.Ok, DPadBtnType.VolumeUp, DPadBtnType.Number(7), DPadBtnType.Play)
            .forEach { sent(1, count) { VizioTVController.onPadButtonClick(device, it) } }
        sent(2, count) { VizioTVController.onPadButtonClick(device, DPadBtnType.Keyboard("hi")) }
        // Keys are recorded as pairs. A digit or a typed character arrives with 0 first and its
        // character code second, so '7' becomes 0 to 55.
        assertEquals(listOf(11 to 2, 3 to 8, 3 to 2, 5 to 1, 0 to '7'.code, 2 to 3, 0 to 'h'.code, 0 to 'i'.code), tv.keys)
        // Every key command must carry pairing's auth token in its auth header.
        assertTrue(tv.requests.filter { it.path == "/key_command/" }.all { it.headers["auth"] == Application.vizioTVAuthToken })
    }
}
