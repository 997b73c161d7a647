/*
 * Sends remote-control commands to a Fire TV over HTTP through FireTVRetrofitClient, using the
 * token stored in Application.fireTVAuthToken, or an empty string when there is none. Pairing runs
 * startConnection and then verifyPIN, which stores that token. Each command, swipe, text entry or
 * app launch starts its own IO coroutine and switches to the main thread to log the result, update
 * isInAction or call back. isInAction and lastRequestTime are throttle state shared by
 * proceedTouch, the click paths and startApplication, and onTouchEnded resets them and releases
 * all four direction keys.
 */
package com.sollano.remotecontroller.utils.connection

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.connectsdk.device.ConnectableDevice
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.toastMe
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.network.controllers.FireTVRetrofitClient
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import com.sollano.remotecontroller.utils.network.interfaces.FireTVKeyboardBody
import com.sollano.remotecontroller.utils.network.interfaces.FireTVPINBody
import com.sollano.remotecontroller.utils.network.interfaces.FireTVPINRequestBody
import com.sollano.remotecontroller.utils.network.interfaces.KeyActionData
import com.sollano.remotecontroller.utils.network.ssl.ConnectionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FireTVController {
    const val TAG = "FireTvResponses"
    /**
     * Holds the coroutine of the latest proceedTouch so onTouchEnded can cancel it. Requests it
     * has already started through sendTouchAction run in their own scopes.
     */
    private var requestJob: Job? = null
    /**
     * Time in milliseconds of the last accepted swipe. 0 means no swipe since onTouchEnded, and
     * then the one-second throttle is skipped.
     */
    private var lastRequestTime = 0L
    /**
     * While true, proceedTouch drops input. startApplication and resetDpadButtons set it, as does
     * a failed keyUp from a swipe. sendClickAction completion, a successful app launch and
     * onTouchEnded clear it.
     */
    private var isInAction: Boolean = false
    /**
     * Stays null until getFireTVApps completes, and single entries may be null.
     */
    private val _fireTVApplications = MutableLiveData<List<AppsIconsEntity?>?>(null)
    val fireTVApplications: LiveData<List<AppsIconsEntity?>?> = _fireTVApplications
    fun onPadButtonClick(device: ConnectableDevice, btnType: DPadBtnType) {
        when (btnType) {
            DPadBtnType.Power -> sendClickAction(device, "sleep")
            DPadBtnType.Back -> sendClickAction(device, "back")
            DPadBtnType.Exit -> sendClickAction(device, "home")
            DPadBtnType.Ok -> sendClickAction(device, "select")
            // Direction keys send keyDown and then, from its completion callback, keyUp. The
            // callback ignores the failure flag, so keyUp is sent even when keyDown failed.
            DPadBtnType.Up -> sendTouchAction(device, "dpad_up", "keyDown") {
                sendTouchAction(device, "dpad_up", "keyUp")
            }

            DPadBtnType.Right -> sendTouchAction(device, "dpad_right", "keyDown") {
                sendTouchAction(device, "dpad_right", "keyUp")
            }

            DPadBtnType.Down -> sendTouchAction(device, "dpad_down", "keyDown") {
                sendTouchAction(device, "dpad_down", "keyUp")
            }

            DPadBtnType.Left -> sendTouchAction(device, "dpad_left", "keyDown"){
                sendTouchAction(device, "dpad_left", "keyUp")
            }


            // Guide sends nothing.
            DPadBtnType.Guide -> {}
            DPadBtnType.Previous -> sendClickAction(device, "dpad_left")
            DPadBtnType.Next -> sendClickAction(device, "dpad_right")
            DPadBtnType.Play -> sendClickAction(device, "select")
            DPadBtnType.Pause -> sendClickAction(device, "select")
            DPadBtnType.Home -> sendClickAction(device, "home")
            // Mute, volume and channel keys send no request and only show a toast.
            DPadBtnType.Mute -> toastMe("This feature is not supported on ${device.friendlyName}")
            DPadBtnType.VolumeUp ->  toastMe("This feature is not supported on ${device.friendlyName}")
            DPadBtnType.VolumeDown -> toastMe("This feature is not supported on ${device.friendlyName}")
            DPadBtnType.ChUp -> toastMe("This feature is not supported on ${device.friendlyName}")
            DPadBtnType.ChDown -> toastMe("This feature is not supported on ${device.friendlyName}")
            // App buttons pass fixed package ids to startApplication.
            DPadBtnType.Netflix -> startApplication(device,"com.netflix.ninja")
            DPadBtnType.Youtube -> startApplication(device, "com.zangent.playerforyoutube.amazon")
            DPadBtnType.MegoGo -> startApplication(device, "com.amazon.rialto.cordova.webapp.webapp101b55bd933f46e1bc67f63bbab63778")
            is DPadBtnType.Keyboard -> sendText(device, btnType.text)
            is DPadBtnType.Number -> sendText(device, btnType.number.toString())
             else -> toastMe("Unknown key command!")
        }
    }

    fun sendDelAction(device: ConnectableDevice) {
        sendClickAction(device, "backspace")
    }

    fun startApplication(device: ConnectableDevice, appId: String) {
        // Raised so swipes are ignored while the launch request is running.
        isInAction = true
        CoroutineScope(Dispatchers.IO).launch {
            val response = FireTVRetrofitClient.getInstance(device.ipAddress)?.openApp(appId, Application.fireTVAuthToken ?: "")
            withContext(Dispatchers.Main) {
               // `null == false` is false, so a missing client or response clears the flag just as
               // success does. Only a response that arrived and failed leaves it set.
               isInAction = response?.isSuccessful == false
            }
        }
    }

    /**
     * With a stored token it reports Success at once, on the calling thread. Without one it asks
     * the TV to start PIN pairing and reports OpenPin on success, or Cancel on failure or when
     * there is no client. verifyPIN stores the token that sends later calls down the Success
     * branch.
     */
    fun startConnection(device: ConnectableDevice, response: ((ConnectionStatus) -> Unit)? = null) {
        if (Application.fireTVAuthToken.isNullOrEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                val actionResponse = FireTVRetrofitClient.getInstance(device.ipAddress)
                    ?.sendPairRequest(FireTVPINRequestBody(device.friendlyName))
                withContext(Dispatchers.Main) {
                    if (actionResponse?.isSuccessful == true) {
                        response?.invoke(ConnectionStatus.OpenPin)
                    } else {
                        response?.invoke(ConnectionStatus.Cancel)
                    }
                }
            }
        } else response?.invoke(ConnectionStatus.Success)
    }

    fun getFireTVApps(device: ConnectableDevice) {
        CoroutineScope(Dispatchers.IO).launch {
            val appsFromServer =
                FireTVRetrofitClient.getInstance(device.ipAddress)?.fetchApps(Application.fireTVAuthToken ?: "")
            withContext(Dispatchers.Main) {
                // A failed fetch posts null and replaces any list posted before.
                _fireTVApplications.value = appsFromServer?.body()?.map { it?.toAppsEntity() }
            }
        }
    }

    fun verifyPIN(device: ConnectableDevice, pin: String, isSuccess: ((Boolean) -> Unit)? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            val pinData = FireTVRetrofitClient.getInstance(device.ipAddress)
                ?.sendPIN(FireTVPINBody(pin))
            withContext(Dispatchers.Main) {
                // Any non-empty description in the PIN response counts as success and becomes the
                // token. Otherwise the stored token stays as it was and false is reported.
                if (!pinData?.body()?.description.isNullOrEmpty()) {
                    Application.fireTVAuthToken = pinData?.body()?.description
                    isSuccess?.invoke(true)
                } else {
                    isSuccess?.invoke(false)
                }
            }
        }
    }

    /**
     * x and y are swipe offsets, and (-1, -1) is a tap that sends Ok. Each axis is checked on its
     * own against ±3.0, so x=5, y=-4 sends both up and right, while x=2, y=1 sends nothing but
     * still uses up the one-second window. Example of the throttle: calls at 1000, 1500 and 2100
     * ms run the first, drop the second (500 < 1000) and run the third.
     */
    fun proceedTouch(device: ConnectableDevice, x: Double, y: Double) {
        val currentTime = System.currentTimeMillis()
        Log.d("fire_touch_time", (currentTime - lastRequestTime).toString())
        // At most one swipe request per second, and none while another action is running
        if ((currentTime - lastRequestTime < 1000L && lastRequestTime != 0L) || isInAction) return
        lastRequestTime = currentTime
        requestJob = CoroutineScope(Dispatchers.IO).launch {
            if (x != -1.0 && y != -1.0) {
                if (y > 3.0) {
                    // keyDown and keyUp start as separate coroutines without waiting for each
                    // other. keyUp's 100 ms delay keeps it behind keyDown. The callback sets
                    // isInAction when keyUp failed, which blocks swipes until onTouchEnded.
                    sendTouchAction(device, "dpad_down", "keyDown")
                    sendTouchAction(device, "dpad_down", "keyUp"){
                        isInAction = it
                    }
                }
                if (y < -3.0) {
                    sendTouchAction(device, "dpad_up", "keyDown")
                    sendTouchAction(device, "dpad_up", "keyUp") {
                        isInAction = it
                    }
                }
                if (x > 3.0) {
                    sendTouchAction(device, "dpad_right", "keyDown")
                    sendTouchAction(device, "dpad_right", "keyUp"){
                        isInAction = it
                    }
                }
                if (x < -3.0) {
                    sendTouchAction(device, "dpad_left", "keyDown")
                    sendTouchAction(device, "dpad_left", "keyUp") {
                        isInAction = it
                    }
                }
            } else {
                // Ok goes through sendClickAction, which clears isInAction when it completes.
                onPadButtonClick(device, DPadBtnType.Ok)
            }
        }
    }

    /**
     * resetDpadButtons sets isInAction again right away, so swipes stay ignored until its four
     * keyUp requests finish. With no tvDevice, only the state is reset.
     */
    fun onTouchEnded() {
        requestJob?.cancel()
        lastRequestTime = 0L
        isInAction = false
        Application.tvDevice?.let { resetDpadButtons(it) }
    }


    /**
     * Uses the single-action endpoint. It clears isInAction whatever the result. The callback
     * argument is true on failure, including when there is no client.
     */
    private fun sendClickAction(
        device: ConnectableDevice,
        btnCode: String,
        onResponse: ((Boolean) -> Unit)? = null
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val actionResponse = FireTVRetrofitClient.getInstance(device.ipAddress)
                ?.sendSingleAction(Application.fireTVAuthToken ?: "", btnCode)
            withContext(Dispatchers.Main) {
                Log.d(TAG, "$btnCode -- ${actionResponse?.code()}")
                isInAction = false
                onResponse?.invoke(actionResponse?.isSuccessful != true)
            }
        }
    }

    private fun sendTouchAction(
        device: ConnectableDevice,
        btnCode: String,
        keyActionType: String,
        onResponse: ((Boolean) -> Unit)? = null
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // Only keyUp waits 100 ms, so a keyDown started just before it is sent first. This
            // method never touches isInAction, and its callback also passes true on failure.
            if (keyActionType == "keyUp") {
                delay(100)
            }
            val actionResponse = FireTVRetrofitClient.getInstance(device.ipAddress)
                ?.sendAction(Application.fireTVAuthToken ?: "", btnCode, KeyActionData(keyActionType))
            withContext(Dispatchers.Main) {
                Log.d(TAG, "$btnCode -- ${actionResponse?.code()}")
                onResponse?.invoke(actionResponse?.isSuccessful != true)
            }
        }
    }

    /**
     * Releases each direction in turn, and each request starts only after the one before it has
     * answered, failed or not. With the 100 ms keyUp delay this takes at least 400 ms plus four
     * round trips, and isInAction is cleared only at the end.
     */
    private fun resetDpadButtons(device: ConnectableDevice) {
        isInAction = true
        sendTouchAction(device, "dpad_down", "keyUp") {
            sendTouchAction(device, "dpad_up", "keyUp") {
                sendTouchAction(device, "dpad_right", "keyUp") {
                    sendTouchAction(device, "dpad_left", "keyUp") {
                        isInAction = false
                    }
                }
            }
        }
    }

    private fun sendText(device: ConnectableDevice, text: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // Sends one request per character, 200 ms apart, so "abc" takes about 600 ms.
            // Responses are not checked.
            text.forEach {
                FireTVRetrofitClient.getInstance(device.ipAddress)
                    ?.sendText(Application.fireTVAuthToken ?: "", FireTVKeyboardBody(it.toString()))
                delay(200)
            }
        }
    }
}
