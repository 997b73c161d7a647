/*
 * Tests LGController against an LgTvStandIn that each test finds and pairs in findAndPairTheTv.
 * Discovery is pointed at the TV's SSDP address through a system property, and the added device is
 * stored in Application.tvDevice. Connecting must then ask for a PIN_CODE pairing before the TV's
 * PIN is sent. The tests press pad buttons and check the state the TV records. waitFor polls while
 * idling the main looper, and sync waits for one more reply so that earlier replies have been
 * handled.
 */
package com.sollano.remotecontroller.utils.connection

import android.os.Looper
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.capability.MouseControl
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.standins.LgTvStandIn
import com.sollano.remotecontroller.standins.SsdpResponder
import com.sollano.remotecontroller.ui.viewModels.DeviceModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** LGController driving the stand-in LG TV, found by discovery and paired with its PIN. */
@RunWith(RobolectricTestRunner::class)
class LgControllerTest {
    /**
     * The TV starts when the test instance is built, once for each test, because JUnit makes a
     * fresh instance per test method.
     */
    private val tv = LgTvStandIn().start()
    private lateinit var device: ConnectableDevice

    @Before
    fun findAndPairTheTv() {
        // Set before start(), so the search is aimed at the TV's address and SSDP port.
        System.setProperty(DiscoveryManager.TARGET_PROPERTY, "${tv.address}:${SsdpResponder.PORT}")
        DiscoveryManager.getInstance().addListener(object : DiscoveryManagerListener {
            // A found device is published through Application.tvDevice, which waitFor then polls.
            override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) { Application.tvDevice = device }
            override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {}
            override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {}
            override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {}
        })
        DiscoveryManager.getInstance().start()
        waitFor { Application.tvDevice != null }
        device = Application.tvDevice!!
        // The device must be known as a webOS TV. ConnectableDevice.addService lets the webOS
        // service id replace any id set earlier.
        assertEquals("webOS TV", device.serviceId)
        val pairing = mutableListOf<DeviceService.PairingType>()
        device.listeners.add(object : ConnectableDeviceListener {
            override fun onPairingRequired(d: ConnectableDevice, s: DeviceService, type: DeviceService.PairingType) { pairing += type }
            override fun onDeviceReady(d: ConnectableDevice) {}
            override fun onDeviceDisconnected(d: ConnectableDevice) {}
            override fun onCapabilityUpdated(d: ConnectableDevice, added: List<String>, removed: List<String>) {}
            override fun onConnectionFailed(d: ConnectableDevice, error: ServiceCommandError) {}
        })
        // A null pairing type is passed to every service before connect. The TV must then ask for
        // exactly one PIN_CODE pairing, and waitFor compares the whole list.
        device.setPairingType(null)
        device.connect()
        waitFor { pairing == listOf(DeviceService.PairingType.PIN_CODE) }
        // The TV's own PIN is sent. isConnected holds once a connectable service reports a
        // session.
        device.sendPairingKey(tv.pin)
        waitFor { device.isConnected }
        Application.currentDeviceModel = DeviceModel.Default
    }

    @After
    fun stopTheTv() {
        tv.stop()
        // Clearing this keeps the next test's waitFor from seeing this test's device before
        // discovery adds the new one.
        Application.tvDevice = null
    }

    @Test
    fun dpadDigitAndColourKeysArePressedOnTheTv() {
        listOf(DPadBtnType.Up, DPadBtnType.Ok, DPadBtnType.Number(5), DPadBtnType.Home, DPadBtnType.Red)
            .forEach { LGController.onPadButtonClick(it) }
        // The list must match exactly, so each button gives one press, in order: Ok becomes ENTER
        // and Number(5) becomes "5".
        waitFor { tv.pressedButtons == listOf("UP", "ENTER", "5", "HOME", "RED") }
    }

    @Test
    fun volumeChannelAndMuteChangeTheTv() {
        LGController.onPadButtonClick(DPadBtnType.VolumeUp)
        LGController.onPadButtonClick(DPadBtnType.ChUp)
        LGController.onPadButtonClick(DPadBtnType.Mute)
        // VolumeUp and ChUp must leave volume 11 and channel 2, and the first Mute must mute.
        waitFor { tv.volume == 11 && tv.channel == 2 && tv.muted }
        LGController.onPadButtonClick(DPadBtnType.Mute)
        // Counting setMute requests proves the second Mute reached the TV before the test asserts
        // that muting was turned off.
        waitFor { tv.requests.count { it.startsWith("ssap://audio/setMute") } == 2 }
        assertFalse(tv.muted)
    }

    @Test
    fun playPauseFollowsThePlayStateTheTvReports() {
        LGController.subscribeToMediaState()
        // PlayPause acts on the play state the TV reported, so the subscription's reply must
        // arrive before the first press.
        sync()
        LGController.onPadButtonClick(DPadBtnType.PlayPause)
        waitFor { tv.playState == "playing" }
        // The new "playing" state must reach the app before the second press, which must then
        // pause.
        sync()
        LGController.onPadButtonClick(DPadBtnType.PlayPause)
        waitFor { tv.playState == "paused" }
    }

    @Test
    fun netflixAndAnAppFoundInTheListLaunch() {
        LGController.onPadButtonClick(DPadBtnType.Netflix)
        waitFor { tv.foregroundApp == "netflix" && tv.launchedContent == "70217913" }
        LGController.onPadButtonClick(DPadBtnType.MegoGo)
        waitFor { tv.foregroundApp == "megogo" }
        // MegoGo must be found through the TV's app list, so a listApps request has to have been
        // made.
        assertTrue("ssap://com.webos.applicationManager/listApps" in tv.requests)
    }

    @Test
    fun typedTextIsEnteredIntoTheFocusedField() {
        LGController.subscribeToKeyboard()
        // Typing starts only after the keyboard subscription has been answered. "news" must be
        // submitted as one text.
        sync()
        LGController.onPadButtonClick(DPadBtnType.Keyboard("news"))
        waitFor { tv.submittedTexts == listOf("news") }
        LGController.onPadButtonClick(DPadBtnType.Keyboard("x"))
        // After "x" is typed, a delete must send deleteCharacters with a count of one.
        LGController.sendTvKeyDelete()
        waitFor { "ssap://com.webos.service.ime/deleteCharacters {\"count\":1}" in tv.requests }
    }

    @Test
    fun touchpadMovesAndClicksThePointer() {
        LGController.connectMouseFunctionality()
        // With mouse functionality connected, the MouseControl capability is driven directly. The
        // pointer must end at the move's offsets with one click.
        device.getCapability(MouseControl::class.java)?.move(3.0, -2.0)
        device.getCapability(MouseControl::class.java)?.click()
        waitFor { tv.pointerX == 3.0 && tv.pointerY == -2.0 && tv.clicks == 1 }
    }

    @Test
    fun powerTurnsTheTvOffAndEndsTheSession() {
        LGController.onPadButtonClick(DPadBtnType.Power)
        // Power must both switch the TV off and leave the device with no connected service.
        waitFor { !tv.powerOn && !device.isConnected }
    }

    /** Waits for the TV's answer to one more request, so every earlier reply has reached the app. */
    private fun sync() {
        var answered = false
        // Any request with a reply would do, and getMute only reads. onError leaves answered
        // false, so a failed request ends in waitFor's timeout.
        device.getCapability(VolumeControl::class.java)?.getMute(object : VolumeControl.MuteListener {
            override fun onSuccess(isMute: Boolean?) { answered = true }
            override fun onError(error: ServiceCommandError?) {}
        })
        waitFor { answered }
    }

    private fun waitFor(condition: () -> Boolean) {
        // The test fails after 5 seconds. The looper is idled on each pass because listener
        // callbacks are posted to the main looper, and Robolectric runs them only when it is
        // idled.
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
