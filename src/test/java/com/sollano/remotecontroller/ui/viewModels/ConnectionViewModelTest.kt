/*
 * Checks ConnectionViewModel against the TVs that StandInHost serves. The @Before starts the host,
 * runs both the device scan and NSD discovery, and blocks until five TVs and one Fire TV are
 * listed, so every test begins from a full list. The model's callbacks are plain lambdas that the
 * tests replace to count PIN dialogs and connections.
 */
package com.sollano.remotecontroller.ui.viewModels

import com.connectsdk.device.ConnectableDevice
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.StandInHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConnectionViewModelTest {
    private val host = StandInHost()
    private lateinit var model: ConnectionViewModel

    @Before fun discover() {
        host.start()
        model = ConnectionViewModel()
        model.startDevicesScan()
        model.setupNSDDiscovery(Application.instance)
        host.waitUntil { model.devices.value.orEmpty().size == 5 && model.fireTVDevices.value.orEmpty().size == 1 }
    }

    @After fun stop() = host.stop()

    /**
     * single fails if no device, or more than one, has that name, so it doubles as a duplicate
     * check.
     */
    private fun device(name: String): ConnectableDevice = model.devices.value!!.single { it.friendlyName == name }

    @Test fun discoveryListsEveryStandInTvOnce() {
        assertEquals(
            setOf("[LG] webOS TV", "Vizio SmartCast", "Sony Bravia", "[TV] Samsung", "Stand-in Android TV"),
            model.devices.value!!.map { it.friendlyName }.toSet()
        )
        // A second scan must leave the list at five and not add the same TVs again.
        model.startDevicesScan()
        host.waitUntil(5_000) { true }
        assertEquals(5, model.devices.value!!.size)
        assertEquals(host.fireTv.host, model.fireTVDevices.value!!.single().ipAddress)
    }

    @Test fun eachBrandConnectsThroughItsOwnPath() {
        var pinAsked = 0
        var connected = 0
        model.openPairingDialog = { pinAsked++ }
        model.connectionCallback = { if (it == ConnectionCallback.Connected) connected++ }

        model.startDeviceConnection(device("[TV] Samsung"))
        host.waitUntil { connected == 1 }
        assertEquals(DeviceModel.Samsung, Application.currentDeviceModel)

        for ((name, shown) in listOf(
            "Sony Bravia" to { host.sony.shownPin },
            "Vizio SmartCast" to { host.vizio.shownPin },
            "[LG] webOS TV" to { host.lg.pin },
            "Stand-in Android TV" to { host.androidTv.pin },
        )) {
            // Samsung connected without a PIN, so connected runs one ahead of pinAsked. For
            // example, after Sony pinAsked is 1 and the wait is for connected to reach 2.
            val asked = pinAsked
            model.startDeviceConnection(device(name))
            host.waitUntil { pinAsked == asked + 1 && shown() != null }
            model.sendDevicePairingCode(shown()!!)
            host.waitUntil { connected == pinAsked + 1 }
        }
        assertEquals(DeviceModel.Android, Application.currentDeviceModel)
    }

    @Test fun cancellingThePinDropsThePendingTv() {
        var pinAsked = false
        model.openPairingDialog = { pinAsked = true }
        model.startDeviceConnection(device("Vizio SmartCast"))
        host.waitUntil { pinAsked && host.vizio.shownPin != null }
        // Cancelling must reach the TV, which then clears its shown PIN, and must leave no current
        // device.
        model.cancelConnection()
        host.waitUntil { host.vizio.shownPin == null }
        assertNull(Application.tvDevice)
    }
}
