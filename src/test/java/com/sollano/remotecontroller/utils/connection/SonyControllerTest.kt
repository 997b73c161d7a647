/*
 * Tests SonyController, isSonyDevice and the RetrofitClient API against a SonyTvStandIn, with
 * StandInTvTest's session reset and uncaught-exception check. pair() makes the registration
 * requests itself. A plain register gets 401 while the TV shows its PIN, and a wrong PIN also gets
 * 401. The shown PIN gets 200, and the Set-Cookie header from that answer is kept as
 * Application.sonyAuthToken for later calls.
 */
package com.sollano.remotecontroller.utils.connection

import com.connectsdk.device.ConnectableDevice
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.standins.SonyTvStandIn
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.isSonyDevice
import com.sollano.remotecontroller.utils.network.controllers.RetrofitClient
import com.sollano.remotecontroller.utils.network.entity.AppResult
import com.sollano.remotecontroller.utils.network.entity.createAuthBody
import kotlinx.coroutines.runBlocking
import okhttp3.Credentials
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class SonyControllerTest : StandInTvTest() {
    private val tv = SonyTvStandIn()
    private val device = ConnectableDevice(tv.host, "BRAVIA", "KD-55", "")

    @Before fun start() { tv.start() }
    @After fun stop() = tv.stop()

    /** The requests StartSonyConnection.kt makes: register, the TV shows a PIN (401), register with it. */
    private fun pair() = runBlocking {
        val bravia = RetrofitClient.getInstance(tv.host)
        assertEquals(401, bravia.authorizeController(createAuthBody()).code())
        // Credentials.basic is given an empty user name, so the PIN is sent as the Basic password.
        assertEquals(401, bravia.authorizeControllerWithPin(Credentials.basic("", wrong(tv.shownPin!!)), createAuthBody()).code())
        val answer = bravia.authorizeControllerWithPin(Credentials.basic("", tv.shownPin!!), createAuthBody())
        assertEquals(200, answer.code())
        Application.sonyAuthToken = answer.headers()["Set-Cookie"]
    }

    @Test fun foundByTheSystemProbeAndPairsWithTheShownPin() {
        var sony: Boolean? = null
        isSonyDevice(device) { sony = it }
        waitUntil { sony != null }
        assertEquals(true, sony)
        pair()
        // The cookie stored by pair() must be the auth cookie.
        assertTrue(Application.sonyAuthToken!!.startsWith("auth="))
    }

    @Test fun remoteKeysAndTextReachTheTvAndAFailedKeyDoesNotEndTheApp() {
        pair()
        listOf(DPadBtnType.Power, DPadBtnType.Up, DPadBtnType.Ok, DPadBtnType.VolumeUp, DPadBtnType.Number(3), DPadBtnType.Play)
            .forEach { sent(1, { tv.irccCodes.size }) { SonyController.onPadButtonClick(device, it) } }
        sent(1, { tv.textForm?.let { 1 } ?: 0 }) { SonyController.onPadButtonClick(device, DPadBtnType.Keyboard("hi")) }
        // The first commit leaves every IRCC code but the digits' empty; the TV refuses those.
        assertEquals(listOf("", "", "", "", "AAAAAQAAAAEAAAACAw==", ""), tv.irccCodes)
        assertEquals("hi", tv.textForm)
        // The wait lets those answers come back while the test is still running, so
        // StandInTvTest's check would catch any exception they throw.
        Thread.sleep(300) // the refused keys' answers arrive
    }

    @Test fun listsAndLaunchesAnApp() {
        pair()
        var apps: List<AppResult>? = null
        SonyController.getSonyApplications(device) { apps = it }
        waitUntil { apps != null }
        assertEquals(listOf("Netflix", "YouTube", "Prime Video"), apps!!.map { it.title })

        // Launching the third app must make its uri the active app. Netflix from the pad must then
        // switch to the first listed app's uri.
        SonyController.launchApp(device, apps!![2].uri)
        waitUntil { tv.activeApp == apps!![2].uri }
        SonyController.onPadButtonClick(device, DPadBtnType.Netflix)
        waitUntil { tv.activeApp == apps!![0].uri }
    }
}
