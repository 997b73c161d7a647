/*
 * Tests FireTVController against a FireTvStandIn that is started before each test and stopped
 * after it, with the Wi-Fi session reset and uncaught-exception check from StandInTvTest. The key,
 * text and app tests first need pair(), which runs the whole PIN handshake. startConnection must
 * report OpenPin, a PIN one higher than the shown one must be refused, and the shown PIN must then
 * be accepted. Each callback sets a local variable that waitUntil polls while it idles the main
 * looper, so each step finishes before the next assertion.
 */
package com.sollano.remotecontroller.utils.connection

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.standins.FireTvStandIn
import com.sollano.remotecontroller.ui.viewModels.DeviceModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.network.NsdDiscoveryManager
import com.sollano.remotecontroller.utils.network.entity.FireTvDeviceEntity
import com.sollano.remotecontroller.utils.network.ssl.ConnectionStatus
import com.sollano.remotecontroller.utils.parseTVDeviceModel
import java.net.InetAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class FireTVControllerTest : StandInTvTest() {
    private val tv = FireTvStandIn()
    /**
     * Built from the TV's host once per test instance, and JUnit makes a new instance for each
     * test method.
     */
    private val device = FireTvDeviceEntity(tv.host, "Living Room").toConnectableDevice()

    @Before fun start() { tv.start() }
    @After fun stop() = tv.stop()

    private fun pair() {
        var status: ConnectionStatus? = null
        FireTVController.startConnection(device) { status = it }
        waitUntil { status != null }
        assertEquals(ConnectionStatus.OpenPin, status)
        var paired: Boolean? = null
        // The wrong PIN goes first, so a refusal must come back as false and not as a missing
        // callback. Because paired is reused, the last wait must check for true rather than for
        // non-null.
        FireTVController.verifyPIN(device, wrong(tv.shownPin!!)) { paired = it }
        waitUntil { paired != null }
        assertEquals(false, paired)
        FireTVController.verifyPIN(device, tv.shownPin!!) { paired = it }
        waitUntil { paired == true }
    }

    @Test fun foundByNsdAndTheProbe() {
        val found = mutableListOf<Pair<String?, String?>>()
        // discoverServices must register exactly one discovery listener, since single() below
        // fails the test otherwise.
        NsdDiscoveryManager(Application.instance).apply { onDeviceDiscovered = { ip, name -> found += ip to name } }
            .discoverServices("_amzn-wplay._tcp")
        val nsd = shadowOf(Application.instance.getSystemService(NsdManager::class.java))
        val service = NsdServiceInfo().apply { serviceName = "amzn.dmgr:1"; serviceType = "_amzn-wplay._tcp" }
        // The TV is announced by calling the shadow NsdManager's listeners directly: one found
        // service, then its resolution with the TV's address and an "n" attribute that carries the
        // name.
        nsd.getDiscoveryListeners("_amzn-wplay._tcp")!!.single().onServiceFound(service)
        nsd.getResolveListeners(service)!!.single().onServiceResolved(NsdServiceInfo().apply {
            serviceName = service.serviceName
            hostAddresses = listOf(InetAddress.getByName(tv.host))
            setAttribute("n", "Living Room")
        })
        // The discovery callback must report the resolved host address together with the name
        // taken from the "n" attribute.
        assertEquals(listOf(tv.host to "Living Room"), found)

        var model: DeviceModel? = null
        // The discovered pair is turned back into a device, and its model arrives later through
        // the callback that waitUntil polls.
        parseTVDeviceModel(FireTvDeviceEntity(found[0].first, found[0].second).toConnectableDevice()) { model = it }
        waitUntil { model != null }
        assertEquals(DeviceModel.FireTV, model)
    }

    @Test fun pairsOnlyWithTheShownPin() {
        pair()
        // Pairing must leave a token of exactly 36 characters in Application.fireTVAuthToken.
        assertEquals(36, Application.fireTVAuthToken?.length)
    }

    @Test fun remoteKeysAndTextReachTheTv() {
        pair()
        // Pairing requests are cleared, so the counts and the action list below cover only the
        // remote commands.
        tv.requests.clear()
        val count = { tv.requests.size }
        // sent waits until at least this many new requests reached the TV. Power and Ok each take
        // one request, while Up takes two, its keyDown and its keyUp.
        sent(1, count) { FireTVController.onPadButtonClick(device, DPadBtnType.Power) }
        sent(2, count) { FireTVController.onPadButtonClick(device, DPadBtnType.Up) }
        sent(1, count) { FireTVController.onPadButtonClick(device, DPadBtnType.Ok) }
        // VolumeUp has no wait on the request count, so nothing here checks what it sends. Any
        // exception it throws is still caught by StandInTvTest's check.
        FireTVController.onPadButtonClick(device, DPadBtnType.VolumeUp)
        sent(1, count) { FireTVController.onPadButtonClick(device, DPadBtnType.Number(5)) }
        sent(1, count) { FireTVController.onPadButtonClick(device, DPadBtnType.Play) }
        sent(2, count) { FireTVController.onPadButtonClick(device, DPadBtnType.Keyboard("hi")) }

        // Each request to /v1/FireTV is reduced to its action query parameter, followed by the
        // keyActionType from its JSON body when there is one.
        val actions = tv.requests.filter { it.path == "/v1/FireTV" }
            .map { listOfNotNull(it.query["action"], it.json()["keyActionType"]).joinToString(" ") }
        assertEquals(listOf("sleep", "dpad_up keyDown", "dpad_up keyUp", "select", "select"), actions)
        // The digit and the keyboard text must reach the TV's typed text in the order they were
        // sent.
        assertEquals("5hi", tv.typedText)
        // Every request after pairing must carry, in x-client-token, the token that pairing
        // stored.
        assertTrue(tv.requests.all { it.headers["x-client-token"] == Application.fireTVAuthToken })
    }

    @Test fun listsAndLaunchesAnApp() {
        pair()
        FireTVController.getFireTVApps(device)
        // getFireTVApps reports through fireTVApplications, so a non-null value means the list has
        // arrived.
        waitUntil { FireTVController.fireTVApplications.value != null }
        val apps = FireTVController.fireTVApplications.value!!
        assertEquals(listOf("Netflix", "Prime Video", "YouTube"), apps.map { it?.name })

        // Launching the second app's deepLink must make com.amazon.avod the TV's foreground app.
        FireTVController.startApplication(device, apps[1]?.deepLink!!)
        waitUntil { tv.foregroundApp != null }
        assertEquals("com.amazon.avod", tv.foregroundApp)
    }
}
