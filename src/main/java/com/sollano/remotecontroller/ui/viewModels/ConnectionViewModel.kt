/*
 * Finds TVs on the network, connects to one, pairs it and forwards remote-control input to it.
 * ConnectSDK's DiscoveryManager and an NSD scan fill the working device lists, and each change is
 * republished as LiveData for the UI. A chosen device is routed by getDeviceModel to one of
 * several controller objects or to ConnectSDK's own connect flow. The connection state lives in
 * shared fields on Application (tvDevice, currentDeviceModel, tokens and certificates), which the
 * connect, cancel and disconnect paths write and which ifDeviceConnected and isTvConnected read.
 * Connection results and the pairing prompt go back to the UI through invokeConnectionCallback and
 * invokeOpenPairingDialog, and a PIN comes back in through sendDevicePairingCode. Key, touch and
 * app commands are sent only after the connection check in ifDeviceConnected passes.
 */
package com.sollano.remotecontroller.ui.viewModels

import android.app.Activity
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.connectsdk.core.AppInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.MouseControl
import com.connectsdk.service.command.ServiceCommandError
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.connection.AndroidTVController
import com.sollano.remotecontroller.utils.connection.FireTVController
import com.sollano.remotecontroller.utils.connection.LGController
import com.sollano.remotecontroller.utils.connection.SamsungController
import com.sollano.remotecontroller.utils.connection.SonyController
import com.sollano.remotecontroller.utils.connection.VizioTVController
import com.sollano.remotecontroller.utils.connection.interfaces.ControllerListener
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.network.NsdDiscoveryManager
import com.sollano.remotecontroller.utils.network.controllers.AppsRetrofitClient
import com.sollano.remotecontroller.utils.network.controllers.SamsungAppsWebSocket
import com.sollano.remotecontroller.utils.network.controllers.SamsungTVWebSocket
import com.sollano.remotecontroller.utils.network.entity.AppResult
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import com.sollano.remotecontroller.utils.network.entity.FireTvDeviceEntity
import com.sollano.remotecontroller.utils.network.ssl.ConnectionStatus
import com.sollano.remotecontroller.utils.getDeviceModel
import com.sollano.remotecontroller.utils.toastMe
import com.sollano.remotecontroller.utils.isVizioDevice
import com.sollano.remotecontroller.utils.isSonyDevice
import com.sollano.remotecontroller.utils.isFireTVDevice
import com.sollano.remotecontroller.utils.isAndroidDevice
import com.sollano.remotecontroller.utils.openUrl
import com.sollano.remotecontroller.utils.copyToClipboard
import com.sollano.remotecontroller.utils.openShareDialog

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Takes no injected dependencies. It receives discovery events as a DiscoveryManagerListener and
 * pad and touch input as a ControllerListener, then dispatches each one by device model.
 */
@HiltViewModel
class ConnectionViewModel @Inject constructor() : ViewModel(), DiscoveryManagerListener, ControllerListener {

    /**
     * This is the working list that the discovery callbacks and the NSD handler change. Each
     * change is published to _devices as a new ArrayList copy, so observers never see later edits
     * to this list.
     */
    internal val localDeviceList = mutableListOf<ConnectableDevice>()
    /**
     * The NSD handler in setupNSDDiscovery adds at most one entity per IP address here.
     */
    internal val localFireTvDeviceList = mutableListOf<FireTvDeviceEntity>()
    internal val _devices = MutableLiveData<List<ConnectableDevice>>(emptyList())
    internal val _fireTVDevices = MutableLiveData<List<FireTvDeviceEntity>>(emptyList())
    /**
     * Filled only by the DeviceModel.Default branch of getTvApplications. It stays null until a
     * Launcher app list has arrived.
     */
    internal val _applications = MutableLiveData<Array<AppInfo>?>(null)
    /**
     * Set only by the DeviceModel.Sony branch of getTvApplications, with the priority titles
     * placed first.
     */
    private val _sonyApplications = MutableLiveData<List<AppResult>?>(null)
    /**
     * Set by getTvApplicationIcons. It is null both before the first fetch and after a failed one.
     */
    internal val _applicationIcons = MutableLiveData<List<AppsIconsEntity>?>(null)

    /**
     * Has no replay and no buffer, so an emit made while no collector is active is dropped.
     */
    private val _manageDataEvent = MutableSharedFlow<Unit>()
    val manageDataEvent: SharedFlow<Unit> = _manageDataEvent

    /**
     * Turned on by the ManageData setting and stays true until hideProgressBar is called.
     */
    private val _showProgressBar = MutableStateFlow(false)
    val showProgressBar: StateFlow<Boolean> = _showProgressBar

    /**
     * Read once when the ViewModel is built. checkConsentFormAvailable reads it again later.
     */
    private val _isConsentFormAvailable: MutableStateFlow<Boolean> =
        MutableStateFlow(Application.billingApplicationClass.isConsentFormAvailable())
    val isConsentFormAvailable: StateFlow<Boolean> = _isConsentFormAvailable.asStateFlow()

    /**
     * UI hooks; any hook that is null is skipped. connectionCallback and openPairingDialog always
     * run on the main thread through the invoke helpers below. openKeyboard is never invoked here,
     * and openConnection and runHapticEffect run on the caller's thread.
     */
    var connectionCallback: ((ConnectionCallback) -> Unit)? = null
    var openKeyboard: (() -> Unit)? = null
    var openConnection: (() -> Unit)? = null
    var runHapticEffect: (() -> Unit)? = null
    var openPairingDialog: (() -> Unit)? = null

    /**
     * startDevicesScan assigns the shared ConnectSDK instance here.
     */
    private var mDiscoveryManager: DiscoveryManager? = null
    private var nsdDiscoveryManager: NsdDiscoveryManager? = null

    val devices: LiveData<List<ConnectableDevice>>
        get() = _devices

    val fireTVDevices: LiveData<List<FireTvDeviceEntity>>
        get() = _fireTVDevices

    val applications: LiveData<Array<AppInfo>?>
        get() = _applications

    val sonyApplications: LiveData<List<AppResult>?>
        get() = _sonyApplications

    val applicationIcons: LiveData<List<AppsIconsEntity>?>
        get() = _applicationIcons

    /**
     * Dispatchers.Main.immediate runs the callback at once when the caller is already on the main
     * thread and posts it otherwise. This lets controller callbacks and IO coroutines report
     * results. Once the ViewModel is cleared, viewModelScope is cancelled and nothing more is
     * delivered.
     */
    internal fun invokeConnectionCallback(callback: ConnectionCallback) {
        viewModelScope.launch(Dispatchers.Main.immediate) {
            connectionCallback?.invoke(callback)
        }
    }

    internal fun invokeOpenPairingDialog() {
        viewModelScope.launch(Dispatchers.Main.immediate) {
            openPairingDialog?.invoke()
        }
    }

    /**
     * Reuses an existing DeviceModel.Android session when the target has the same IP as the
     * current tvDevice. A live session reports Connected right away. Any other device, or any
     * other current model, goes through the full proceedConnect path.
     */
    fun startDeviceConnection(device: ConnectableDevice, isLocalCall: Boolean = false) {
        if (
            Application.currentDeviceModel == DeviceModel.Android &&
            device.ipAddress == Application.tvDevice?.ipAddress
        ) {
            if (AndroidTVController.isConnected()) {
                invokeConnectionCallback(ConnectionCallback.Connected)
            } else {
                // When initReconnect returns true, nothing else happens here. A false result falls
                // back to a full connect.
                if (!AndroidTVController.initReconnect()) {
                    proceedConnect(device, isLocalCall)
                }
            }
        } else {
            proceedConnect(device, isLocalCall)
        }
    }

    /**
     * Clears all the shared connection state and closes both web sockets before the model is
     * detected, so no leftover session from a previous device remains while the new one connects.
     */
    private fun proceedConnect(device: ConnectableDevice, isLocalCall: Boolean = false) {
        Application.currentDeviceModel = null
        // The listener is removed before tvDevice is nulled. Otherwise, a later failure or
        // disconnect event from the old device could reach deviceListener and clear the tvDevice
        // that a branch below sets.
        Application.tvDevice?.removeListener(deviceListener)
        Application.tvDevice = null
        Application.androidCert = null
        Application.peerCert = null
        SamsungTVWebSocket.disconnect()
        SamsungAppsWebSocket.disconnect()
        // getDeviceModel reports the model through a callback. Until a branch sets them, tvDevice
        // and currentDeviceModel stay null.
        getDeviceModel(device) { deviceModel ->
            when (deviceModel) {
                DeviceModel.Sony -> {
                    // Starts with a null PIN. If a PIN is needed, sendDevicePairingCode later
                    // calls the same function with it.
                    viewModelScope.launch(Dispatchers.IO) { startSonyConnection(device, null) }
                }
                DeviceModel.Android -> {
                    // This controller callback, and the ones for FireTV and VizioTV, follow one
                    // pattern. Success stores the device and the model. OpenPin stores only the
                    // device and leaves the model null, so sendDevicePairingCode and
                    // cancelConnection have to probe the type. Cancel clears both fields.
                    AndroidTVController.startConnection(device) {
                        when (it) {
                            ConnectionStatus.Success -> {
                                Application.tvDevice = device
                                Application.currentDeviceModel = DeviceModel.Android
                                invokeConnectionCallback(ConnectionCallback.Connected)
                            }
                            ConnectionStatus.OpenPin -> {
                                Application.tvDevice = device
                                invokeOpenPairingDialog()
                            }
                            ConnectionStatus.Cancel -> {
                                Application.tvDevice = null
                                Application.currentDeviceModel = null
                                // Only this Cancel branch also tells its controller to cancel the
                                // connection.
                                AndroidTVController.cancelConnection()
                                invokeConnectionCallback(ConnectionCallback.Disconnected)
                            }
                        }
                    }
                }
                DeviceModel.FireTV -> {
                    FireTVController.startConnection(device) {
                        when (it) {
                            ConnectionStatus.Success -> {
                                Application.tvDevice = device
                                Application.currentDeviceModel = DeviceModel.FireTV
                                invokeConnectionCallback(ConnectionCallback.Connected)
                            }
                            ConnectionStatus.OpenPin -> {
                                Application.tvDevice = device
                                invokeOpenPairingDialog()
                            }
                            ConnectionStatus.Cancel -> {
                                Application.tvDevice = null
                                Application.currentDeviceModel = null
                                // Dropping the auth token stops isTvConnected and
                                // ifDeviceConnected from counting this device as connected.
                                Application.fireTVAuthToken = null
                                invokeConnectionCallback(ConnectionCallback.Disconnected)
                            }
                        }
                    }
                }
                // The ConnectSDK path sets no model here. The result arrives through
                // deviceListener: onDeviceReady sets DeviceModel.Default, onPairingRequired may
                // open the PIN dialog, and onConnectionFailed reports Error.
                DeviceModel.Default -> {
                    Application.sonyAuthToken = null
                    Application.tvDevice = device
                    // The listener is added here and removed again by proceedConnect,
                    // disconnectDevice and the listener's own failure and disconnect handlers.
                    Application.tvDevice?.listeners?.add(deviceListener)
                    Application.tvDevice?.setPairingType(null)
                    Application.tvDevice?.connect()
                }
                DeviceModel.VizioTV -> {
                    VizioTVController.startConnection(device) {
                        when (it) {
                            ConnectionStatus.Success -> {
                                Application.tvDevice = device
                                Application.currentDeviceModel = DeviceModel.VizioTV
                                invokeConnectionCallback(ConnectionCallback.Connected)
                            }
                            ConnectionStatus.OpenPin -> {
                                Application.tvDevice = device
                                invokeOpenPairingDialog()
                            }
                            ConnectionStatus.Cancel -> {
                                Application.tvDevice = null
                                Application.currentDeviceModel = null
                                // Both tokens are dropped. A non-null vizioTVRequestToken would
                                // otherwise make cancelConnection and onDeviceDisconnected cancel
                                // a PIN request.
                                Application.vizioTVRequestToken = null
                                Application.vizioTVAuthToken = null
                                invokeConnectionCallback(ConnectionCallback.Disconnected)
                            }
                        }
                    }
                }
                DeviceModel.Samsung -> {
                    // This scope is not tied to viewModelScope, so the work continues even after
                    // the ViewModel is cleared.
                    CoroutineScope(Dispatchers.IO).launch {
                        // A device with no ConnectSDK services takes the web-socket-only flow.
                        // That flow keeps no record in Application.connections and never calls
                        // requestPermission.
                        val ctrl =
                            if (device.services.isEmpty()) SamsungController.OnlyWeb else SamsungController.Default
                        when (ctrl) {
                            SamsungController.OnlyWeb -> {
                                SamsungTVWebSocket.startConnection(device) { success ->
                                    if (success) {
                                        Application.tvDevice = device
                                        Application.currentDeviceModel = DeviceModel.Samsung
                                        invokeConnectionCallback(ConnectionCallback.Connected)
                                    } else {
                                        invokeConnectionCallback(ConnectionCallback.Disconnected)
                                    }
                                }
                            }
                            SamsungController.Default -> {
                                // A deviceId already in Application.connections as Samsung is
                                // treated as paired: its socket opens again with the saved token
                                // and the permission step is skipped. Otherwise a successful
                                // handshake records the id, if there is one, and then asks for
                                // permission.
                                fun connect() {
                                    // isPaired is computed before the socket opens, so it reflects
                                    // the list as it was before this connection adds its own id.
                                    val connectionId = device.id
                                    val isPaired = connectionId != null &&
                                        Application.connections.any {
                                            it.deviceId == connectionId && it.device == DeviceModel.Samsung
                                        }
                                    SamsungTVWebSocket.startConnection(device) { success ->
                                        if (success) {
                                            Application.tvDevice = device
                                            Application.currentDeviceModel = DeviceModel.Samsung
                                            invokeConnectionCallback(ConnectionCallback.Connected)
                                            // This leaves only the startConnection lambda: an
                                            // already-known device is neither recorded again nor
                                            // asked for permission.
                                            if (isPaired) return@startConnection
                                            if (connectionId != null) {
                                                Application.connections.add(
                                                    Application.ConnectionEntity(
                                                        connectionId,
                                                        DeviceModel.Samsung
                                                    )
                                                )
                                            }
                                            SamsungTVWebSocket.requestPermission()
                                        } else {
                                            invokeConnectionCallback(ConnectionCallback.Disconnected)
                                        }
                                    }
                                }
                                // A local call skips the reachability check and connects at once.
                                if (isLocalCall) {
                                    connect()
                                } else {
                                    // Connects when appConnectivity returns true or when any NSD
                                    // entity is already known. Its third argument is true only
                                    // when no discovered device has the friendlyName "[TV]
                                    // Samsung".
                                    if (
                                        SamsungTVWebSocket.appConnectivity(device.ipAddress,
                                            Application.isNsdDeviceAlive,
                                            !localDeviceList.any { it.friendlyName == "[TV] Samsung" }
                                        ) ||
                                        localFireTvDeviceList.isNotEmpty()
                                    ) {
                                        connect()
                                    } else {
                                        // The failure message and the Disconnected result are sent
                                        // from the main thread instead of the IO coroutine.
                                        viewModelScope.launch(Dispatchers.Main.immediate) {
                                            toastMe("First connect the Samsung TV to the local network! If it is not discovered, then manually open Samsung SmartThings on your TV!")
                                            invokeConnectionCallback(ConnectionCallback.Disconnected)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Attached only by the DeviceModel.Default branch of proceedConnect and by
     * connectToFirstDevice. It turns ConnectSDK events into the same ConnectionCallback results
     * the controllers produce.
     */
    private val deviceListener = object : ConnectableDeviceListener {
        override fun onPairingRequired(
            device: ConnectableDevice,
            service: DeviceService,
            pairingType: DeviceService.PairingType
        ) {
            // Pairing types other than these three are ignored.
            when (pairingType) {
                DeviceService.PairingType.FIRST_SCREEN -> {
                    toastMe("Confirm pairing on your TV")
                }
                DeviceService.PairingType.PIN_CODE, DeviceService.PairingType.MIXED -> {
                    toastMe("Pin is required!")
                    invokeOpenPairingDialog()
                }
                else -> {}
            }
        }

        // Reports Error rather than Disconnected. The listener is removed from the current
        // Application.tvDevice, which is then cleared.
        override fun onConnectionFailed(
            device: ConnectableDevice,
            error: ServiceCommandError
        ) {
            toastMe("Connection failed!")
            Application.currentDeviceModel = null
            invokeConnectionCallback(ConnectionCallback.Error)
            Application.tvDevice?.removeListener(this)
            Application.tvDevice = null
        }

        // This is the only place that sets DeviceModel.Default.
        override fun onDeviceReady(device: ConnectableDevice) {
            Application.currentDeviceModel = DeviceModel.Default
            invokeConnectionCallback(ConnectionCallback.Connected)
        }

        // Clears tvDevice but leaves currentDeviceModel unchanged, unless the vizioTVRequestToken
        // check runs cancelConnection, which clears both.
        override fun onDeviceDisconnected(device: ConnectableDevice) {
            toastMe("Device disconnected!")
            if (Application.vizioTVRequestToken != null) {
                cancelConnection(device)
            }
            device.removeListener(this)
            Application.tvDevice = null
        }

        // Capability changes are ignored.
        override fun onCapabilityUpdated(
            device: ConnectableDevice,
            added: List<String>,
            removed: List<String>
        ) {
        }
    }

    /**
     * Does nothing when no tvDevice is set. Otherwise the type probes run one after another, each
     * only when the one before returned false, so a device is handled by the first probe that
     * matches it.
     */
    fun sendDevicePairingCode(pin: String) {
        Application.tvDevice?.let { device ->
            if (device.serviceId == "webOS TV") {
                Application.tvDevice?.sendPairingKey(pin)
            } else {
                isVizioDevice(device) {
                    if (it) {
                        VizioTVController.verifyPIN(device, pin) { success ->
                            if (success) {
                                Application.tvDevice = device
                                Application.currentDeviceModel = DeviceModel.VizioTV
                                invokeConnectionCallback(ConnectionCallback.Connected)
                            } else {
                                // A rejected PIN cancels the pending request and reports Error.
                                // tvDevice keeps its value.
                                VizioTVController.cancelPinRequest(device)
                                invokeConnectionCallback(ConnectionCallback.Error)
                            }
                        }
                    } else {
                        isSonyDevice(device) {
                            if (it) {
                                // For Sony the PIN goes as Basic credentials with the access
                                // control request, which also completes the connection.
                                viewModelScope.launch(Dispatchers.IO) { startSonyConnection(device, pin) }
                            } else {
                                isFireTVDevice(device) { isFireTV ->
                                    if (isFireTV) {
                                        FireTVController.verifyPIN(device, pin) { success ->
                                            if (success) {
                                                Application.tvDevice = device
                                                Application.currentDeviceModel = DeviceModel.FireTV
                                                invokeConnectionCallback(ConnectionCallback.Connected)
                                            } else {
                                                // A rejected PIN clears tvDevice and reports Error.
                                                // currentDeviceModel is left as it was.
                                                Application.tvDevice = null
                                                invokeConnectionCallback(ConnectionCallback.Error)
                                            }
                                        }
                                    } else {
                                        isAndroidDevice(device) { isAndroid ->
                                            if (isAndroid) {
                                                // No ConnectionCallback is invoked here.
                                                AndroidTVController.sendPinCode(pin)
                                            } else {
                                                // The fallback for every device that no probe
                                                // matched.
                                                Application.tvDevice?.sendPairingKey(pin)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adopts the first device in the list that ConnectSDK already reports as connected, but only
     * while no tvDevice is set. currentDeviceModel is not set, so later calls still go through
     * getDeviceModel.
     */
    fun connectToFirstDevice() {
        val devices = this.devices.value
        if (!devices.isNullOrEmpty() && Application.tvDevice == null) {
            this.devices.value?.firstOrNull { it?.isConnected() == true }?.let { connectedDevice ->
                Application.tvDevice = connectedDevice
                Application.tvDevice?.addListener(deviceListener)
            }
        }
    }

    /**
     * The default argument is evaluated at each call, so it is the tvDevice of that moment. A null
     * device skips both device-specific steps but still clears the shared state.
     */
    fun cancelConnection(device: ConnectableDevice? = Application.tvDevice) {
        // While a Fire TV PIN is pending the model is still unset, so the device is probed.
        if (device != null) {
            // This probe is asynchronous and works on the captured device, so it still runs even
            // if its callback fires after tvDevice is cleared below.
            isFireTVDevice(device) {
                if (it && Application.fireTVAuthToken.isNullOrEmpty()) FireTVController.verifyPIN(device, "")
            }
        }
        if (Application.vizioTVRequestToken != null && device != null) {
            VizioTVController.cancelPinRequest(device)
        }
        // Called whatever the device type is.
        AndroidTVController.cancelConnection()
        Application.tvDevice?.cancelPairing()
        Application.tvDevice = null
        Application.currentDeviceModel = null
    }

    /**
     * Runs the same teardown as proceedConnect, tells the UI Disconnected, and then restarts
     * discovery so the device list fills again.
     */
    fun disconnectDevice() {
        Application.currentDeviceModel = null
        Application.tvDevice?.removeListener(deviceListener)
        Application.tvDevice = null
        invokeConnectionCallback(ConnectionCallback.Disconnected)
        Application.androidCert = null
        Application.peerCert = null
        SamsungTVWebSocket.disconnect()
        SamsungAppsWebSocket.disconnect()
        startDevicesScan()
    }

    /**
     * The listener is removed before it is added, so repeated calls (disconnectDevice calls this
     * each time) never register it twice or deliver onDeviceAdded twice.
     */
    fun startDevicesScan() {
        mDiscoveryManager = DiscoveryManager.getInstance()
        mDiscoveryManager?.removeListener(this)
        mDiscoveryManager?.addListener(this)
        mDiscoveryManager?.start()
    }

    /**
     * Each setting type triggers exactly one action. Most open a page through openUrl, while
     * Support copies an address to the clipboard.
     */
    fun openSettingsItem(type: SettingsType, context: Context) {
        when (type) {
            SettingsType.Privacy -> {
                context.openUrl("https://remote-app.example/privacy-policy")
            }
            SettingsType.Terms -> {
                context.openUrl("https://remote-app.example/terms")
            }
            SettingsType.Support -> {
                context.copyToClipboard("support@remote-app.example")
            }
            SettingsType.Share -> {
                context.openShareDialog(
                    "Remote Controller",
                    "http://play.google.com/store/apps/details?id=tv.remote.control.universal.smart.plus.tcl"
                )
            }
            SettingsType.Rate -> {
                // The launch count is cleared before the store page opens.
                Application.clearLaunchCount()
                context.openUrl("http://play.google.com/store/apps/details?id=tv.remote.control.universal.smart.plus.tcl")
            }
            SettingsType.Muzoff -> {
                context.openUrl("https://play.google.com/store/apps/details?id=com.skyline.muzoff&hl=en_US")
            }
            SettingsType.Alarmio -> {
                context.openUrl("https://play.google.com/store/apps/details?id=custom.alarm.wakeup&hl=en_US")
            }
            SettingsType.SwipeGuru -> {
                context.openUrl("https://play.google.com/store/apps/details?id=com.swipe.guru&hl=en_US")
            }
            SettingsType.ManageData -> {
                // The progress flag is set before the emit, so it shows even when no collector
                // receives the event.
                viewModelScope.launch {
                    _showProgressBar.value = true
                    _manageDataEvent.emit(Unit)
                }
            }
        }
    }

    fun hideProgressBar() {
        _showProgressBar.value = false
    }

    /**
     * Reads the billing class again so the UI sees a consent state that changed after
     * construction.
     */
    fun checkConsentFormAvailable() {
        _isConsentFormAvailable.value = Application.billingApplicationClass.isConsentFormAvailable()
    }

    // DiscoveryManagerListener implementation
    override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
        // Duplicates are found through list membership, which uses ConnectableDevice equality.
        device?.takeIf { it !in localDeviceList }?.let { newDevice ->
            localDeviceList.add(newDevice)
            _devices.value = ArrayList(localDeviceList)
        }
    }

    override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {
        device?.let {
            localDeviceList.replaceAll { device ->
                if (device.ipAddress == it.ipAddress && device.serviceId != "webOS TV") it
                else device
            }
            _devices.value = ArrayList(localDeviceList)
        }
    }

    override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {
        // Removes every entry with that IP. If device is null, entries whose ipAddress is null are
        // removed.
        localDeviceList.removeIf { it.ipAddress == device?.ipAddress }
        _devices.value = ArrayList(localDeviceList)
    }

    /**
     * Only the published list is emptied; localDeviceList keeps its entries, so the next add,
     * update or remove publishes them again.
     */
    override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {
        toastMe("No wifi connection, please first connect to wifi!")
        _devices.value = emptyList()
    }

    /**
     * A new NsdDiscoveryManager is created on each call and replaces the previous one in the
     * field.
     */
    fun setupNSDDiscovery(context: Context) {
        nsdDiscoveryManager = NsdDiscoveryManager(context)
        nsdDiscoveryManager?.onDeviceDiscovered = { ip, name ->
            if (!ip.isNullOrEmpty() && !name.isNullOrEmpty()) {
                val fireTvDevice = FireTvDeviceEntity(ip, name)
                // viewModelScope runs on the main thread, so the lists are changed and
                // LiveData.value is set on that thread.
                viewModelScope.launch {
                    if (localFireTvDeviceList.none { it.ipAddress == ip }) {
                        localFireTvDeviceList.add(fireTvDevice)
                        localDeviceList.removeAll { device ->
                            localFireTvDeviceList.map { it.ipAddress }.contains(device.ipAddress)
                        }
                    }
                    // Both lists are published even when the IP was already known and nothing
                    // changed.
                    _fireTVDevices.value = localFireTvDeviceList.toList()
                    _devices.value = ArrayList(localDeviceList)
                }
            }
        }
        nsdDiscoveryManager?.discoverServices("_amzn-wplay._tcp")
    }

    /**
     * Any single indicator is enough. DeviceModel.Sony counts as connected by its model alone.
     */
    fun isTvConnected(): Boolean {
        return (Application.tvDevice?.isConnected() ?: false) ||
                Application.currentDeviceModel == DeviceModel.Sony ||
                SamsungTVWebSocket.isConnected() ||
                AndroidTVController.isConnected() ||
                !Application.fireTVAuthToken.isNullOrEmpty() ||
                Application.vizioTVAuthToken != null
    }

    /**
     * Routes the app id to the handler for the detected model. The DeviceModel.Default branch does
     * nothing when the device has no Launcher capability.
     */
    fun launchApplication(id: String) {
        getDeviceModel(Application.tvDevice) { deviceModel ->
            when (deviceModel) {
                DeviceModel.Sony -> {
                    Application.tvDevice?.let {
                        SonyController.launchApp(it, id)
                    }
                }
                DeviceModel.Android -> {
                    AndroidTVController.openApp(id)
                }
                DeviceModel.FireTV -> {
                    Application.tvDevice?.let {
                        FireTVController.startApplication(it, id)
                    }
                }
                DeviceModel.VizioTV -> {
                    Application.tvDevice?.let {
                        VizioTVController.startApplication(it, id)
                    }
                }
                DeviceModel.Samsung -> {
                    SamsungController.runApplication(id)
                }
                DeviceModel.Default -> {
                    Application.tvDevice?.getCapability(Launcher::class.java)?.launchApp(
                        id,
                        null
                    )
                }
            }
        }
    }

    // ControllerListener implementation
    override fun onPadButtonClick(btnType: DPadBtnType) {
        // When the check fails for a DeviceModel.Android session, the lambda is never called, so
        // neither a key is sent nor openConnection is invoked.
        ifDeviceConnected { success ->
            if (success) {
                // The haptic effect fires before the key is sent, and only while vibration is
                // enabled.
                if (Application.getVibrationStatus()) runHapticEffect?.invoke()
                getDeviceModel(Application.tvDevice) { deviceModel ->
                    when (deviceModel) {
                        DeviceModel.Sony -> {
                            Application.tvDevice?.let {
                                SonyController.onPadButtonClick(it, btnType)
                            }
                        }
                        DeviceModel.Samsung -> {
                            SamsungController.onPadButtonClick(btnType)
                        }
                        DeviceModel.Android -> {
                            AndroidTVController.onPadButtonClick(btnType)
                        }
                        DeviceModel.FireTV -> {
                            Application.tvDevice?.let {
                                FireTVController.onPadButtonClick(it, btnType)
                            }
                        }
                        DeviceModel.VizioTV -> {
                            Application.tvDevice?.let {
                                VizioTVController.onPadButtonClick(it, btnType)
                            }
                        }
                        DeviceModel.Default -> {
                            LGController.onPadButtonClick(btnType)
                        }
                    }
                }
            } else {
                openConnection?.invoke()
            }
        }
    }

    /**
     * Does nothing without a tvDevice. Only the DeviceModel.Sony and DeviceModel.Default branches
     * write to this class's LiveData.
     */
    fun getTvApplications() {
        Application.tvDevice?.let { device ->
            getDeviceModel(device) { deviceModel ->
                when (deviceModel) {
                    DeviceModel.Sony -> {
                        SonyController.getSonyApplications(device) { result ->
                            val responseLinked = result.associateBy { it.title }
                            val listPriority =
                                Application.appsForFilter.map { responseLinked[it] }
                            val finalList = mutableListOf<AppResult>()
                            finalList.addAll(listPriority.filterNotNull())
                            finalList.addAll(result.filter { it !in listPriority })
                            _sonyApplications.value = finalList.toList()
                        }
                    }
                    DeviceModel.Samsung -> {
                        SamsungController.getApplications()
                    }
                    DeviceModel.Android -> {
                        AndroidTVController.getAndroidApps()
                    }
                    DeviceModel.FireTV -> {
                        FireTVController.getFireTVApps(device)
                    }
                    DeviceModel.VizioTV -> {
                        VizioTVController.getVizioTVApps()
                    }
                    DeviceModel.Default -> {
                        Application.tvDevice?.getCapability(Launcher::class.java)?.getAppList(
                            object : Launcher.AppListListener {
                                override fun onSuccess(appList: List<AppInfo>?) {
                                    // postValue is safe from any thread. onError leaves the
                                    // previous value in place.
                                    _applications.postValue(appList?.toTypedArray())
                                }

                                override fun onError(error: ServiceCommandError?) {
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Fetches on IO in a scope not tied to viewModelScope, then switches to the main thread to set
     * the value.
     */
    fun getTvApplicationIcons() {
        CoroutineScope(Dispatchers.IO).launch {
            // An exception, a response that is not successful, or an empty body all produce null.
            val result: List<AppsIconsEntity>? = try {
                AppsRetrofitClient.getInstance().getAppsIconsData().let { response ->
                    if (response.isSuccessful) response.body() else null
                }
            } catch (e: Exception) {
                println("Error fetching app icons: ${e.message}")
                e.printStackTrace()
                null
            }
            withContext(Dispatchers.Main) {
                _applicationIcons.value = result
            }
        }
    }

    /**
     * Uses the same connection check as onPadButtonClick. The DeviceModel.Sony touch runs in its
     * own IO coroutine.
     */
    override fun onTouch(data: DPadBtnType.TouchPad, handleClick: Boolean) {
        ifDeviceConnected { success ->
            if (success) {
                getDeviceModel(Application.tvDevice) { deviceModel ->
                    when (deviceModel) {
                        DeviceModel.Sony -> {
                            Application.tvDevice?.let { device ->
                                CoroutineScope(Dispatchers.IO).launch {
                                    SonyController.proceedTouch(device, data.x, data.y)
                                }
                            }
                        }
                        DeviceModel.Samsung -> {
                            SamsungController.proceedTouch(
                                data.x, data.y, handleClick
                            )
                        }
                        DeviceModel.Android -> {
                            AndroidTVController.proceedTouch(data.x, data.y)
                        }
                        DeviceModel.FireTV -> {
                            Application.tvDevice?.let {
                                FireTVController.proceedTouch(it, data.x, data.y)
                            }
                        }
                        DeviceModel.VizioTV -> {
                            Application.tvDevice?.let {
                                VizioTVController.proceedTouch(it, data.x, data.y)
                            }
                        }
                        DeviceModel.Default -> {
                            // A coordinate of -1.0 together with handleClick means a click. For
                            // example, (-1.0, 0.0, true) clicks, while (3.0, 4.0, false) moves by
                            // 3.0 and 4.0.
                            if ((data.x == -1.0 ||
                                        data.y == -1.0) && handleClick
                            ) {
                                Application.tvDevice?.getCapability(MouseControl::class.java)?.click()
                            } else {
                                Application.tvDevice?.getCapability(MouseControl::class.java)?.move(
                                    data.x,
                                    data.y
                                )
                            }
                        }
                    }
                }
            } else {
                openConnection?.invoke()
            }
        }
    }

    /**
     * Counts as not connected only when all six indicators are off. In that case
     * DeviceModel.Android just shows a toast and never calls action. Every other model gets
     * action(false).
     */
    private fun ifDeviceConnected(action: (Boolean) -> Unit) {
        if (
            Application.tvDevice?.isConnected() != true &&
            Application.currentDeviceModel != DeviceModel.Sony &&
            !AndroidTVController.isConnected() &&
            !SamsungTVWebSocket.isConnected() &&
            Application.fireTVAuthToken.isNullOrEmpty() &&
            Application.vizioTVAuthToken.isNullOrEmpty()
        ) {
            if (Application.currentDeviceModel == DeviceModel.Android) {
                toastMe("Reconnecting... Please try again!")
            } else {
                toastMe("First, connect to the TV in the local network.")
                action(false)
            }
        } else {
            action(true)
        }
    }

    /**
     * Only DeviceModel.Android, DeviceModel.VizioTV and DeviceModel.FireTV receive an end-of-drag
     * call. Every other model returns without doing anything.
     */
    fun onStopDrag() {
        when (Application.currentDeviceModel) {
            DeviceModel.Android -> {
                AndroidTVController.stopTouch()
            }
            DeviceModel.VizioTV -> {
                VizioTVController.onTouchEnded()
            }
            DeviceModel.FireTV -> {
                FireTVController.onTouchEnded()
            }
            else -> return
        }
    }

    fun changeVibrationStatus(isVibration: Boolean) {
        Application.setVibrationStatus(isVibration)
    }

    fun getVibrationStatus(): Boolean = Application.getVibrationStatus()

    /**
     * Passes onComplete wrapped in a ShowAdListener to the billing class.
     */
    fun showAd(activity: Activity, onComplete: () -> Unit) {
        Application.billingApplicationClass.showAdIfAvailable(activity, ShowAdListener(onComplete))
    }

    // Returns the first number found in the input, or 0 if there is none
    private fun stringToFloatUsingRegex(input: String): Float {
        // For example, "x=-12.5;" matches "-12.5" and gives -12.5f, and ".5" gives 0.5f.
        val regex = Regex("[+-]?([0-9]+([.][0-9]*)?|[.][0-9]+)")
        return regex.find(input)?.value?.toFloatOrNull() ?: 0.0f
    }
}
