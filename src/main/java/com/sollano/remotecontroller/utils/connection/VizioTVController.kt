/*
 * Turns remote-control input into key, app-launch and pairing requests sent through VizioTVClient
 * to the device's IP address. Each network call runs on a new IO coroutine, and its result is
 * handled back on the Main dispatcher. Pairing runs in order: startConnection stores a request
 * token, verifyPIN trades the user's PIN for the auth token, and cancelPinRequest clears the
 * device and both tokens in Application once the cancel succeeds. Key and launch calls read the
 * auth token from Application and pass an empty string when none is stored. The lastRequestTime
 * and isInAction flags are shared by touch handling, key sends and app launches to throttle them.
 */
package com.sollano.remotecontroller.utils.connection

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.connectsdk.device.ConnectableDevice
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.toastMe
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.network.controllers.VizioTVClient
import com.sollano.remotecontroller.utils.network.interfaces.VizioAppBody
import com.sollano.remotecontroller.utils.network.interfaces.VizioAppValue
import com.sollano.remotecontroller.utils.network.interfaces.VizioKey
import com.sollano.remotecontroller.utils.network.interfaces.VizioKeyListBody
import com.sollano.remotecontroller.utils.network.interfaces.VizioPairBody
import com.sollano.remotecontroller.utils.network.interfaces.VizioPinBody
import com.sollano.remotecontroller.utils.network.ssl.ConnectionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object VizioTVController {

  /**
   * Log tag for the button code and response status logged after each key command.
   */
  const val TAG = "VizioTvResponses"

  /**
   * Coroutine started by the last accepted touch. Cancelling it in onTouchEnded does not stop a
   * request already launched by sendClickAction, because that request runs in its own scope.
   */
  private var requestJob: Job? = null
  /**
   * Milliseconds of the last touch accepted by proceedTouch. A value of 0 means no touch has been
   * accepted since onTouchEnded, so the next touch passes at once. It is volatile so that writes
   * from other threads are seen.
   */
  @Volatile
  internal var lastRequestTime = 0L
  /**
   * Set while a key command or app launch is in flight and cleared on Main when its response
   * arrives. proceedTouch and startApplication skip their work while it is set, but
   * sendClickAction does not check it.
   */
  @Volatile
  internal var isInAction = false

  /**
   * Holds null until getVizioTVApps publishes the built-in app list.
   */
  private val _vizioTVApplications = MutableLiveData<List<Pair<String, VizioAppBody>>?>(null)
  val vizioTVApplications get() = _vizioTVApplications as LiveData<List<Pair<String, VizioAppBody>>?>

  /**
   * Maps each button to a (codeset, code) pair for sendClickAction, an app name for
   * startApplication, or text for sendText. For example, VolumeUp sends codeset 5, code 1, and
   * Number(7) becomes the text "7", which is sent as character code 55.
   */
  fun onPadButtonClick(device: ConnectableDevice, btnType: DPadBtnType) {
    when (btnType) {
      DPadBtnType.Power -> sendClickAction(device, 11, 2)
      DPadBtnType.Back -> sendClickAction(device, 4, 0)
      DPadBtnType.Exit -> sendClickAction(device, 4, 15)
      DPadBtnType.Ok -> sendClickAction(device, 3, 2)
      DPadBtnType.Up -> sendClickAction(device, 3, 8)
      DPadBtnType.Right -> sendClickAction(device, 3, 7)
      DPadBtnType.Down -> sendClickAction(device, 3, 0)
      DPadBtnType.Left -> sendClickAction(device, 3, 1)
      DPadBtnType.Guide -> sendClickAction(device, 4, 6)
      DPadBtnType.Previous -> sendClickAction(device, 2, 1)
      DPadBtnType.Next -> sendClickAction(device, 2, 0)
      DPadBtnType.Play -> sendClickAction(device, 2, 3)
      DPadBtnType.Pause -> sendClickAction(device, 2, 2)
      DPadBtnType.Home -> sendClickAction(device, 4, 15)
      DPadBtnType.Mute -> sendClickAction(device, 5, 4)
      DPadBtnType.VolumeUp -> sendClickAction(device, 5, 1)
      DPadBtnType.VolumeDown -> sendClickAction(device, 5, 0)
      DPadBtnType.ChUp -> sendClickAction(device, 8, 1)
      DPadBtnType.ChDown -> sendClickAction(device, 8, 0)
      // Both app buttons go through startApplication's case-insensitive name lookup.
      DPadBtnType.Netflix -> startApplication(device, "Netflix")
      DPadBtnType.Youtube -> startApplication(device, "YouTube TV")
      DPadBtnType.MegoGo -> toastMe("This feature is not supported on ${device.friendlyName}")
      is DPadBtnType.Keyboard -> sendText(device, btnType.text)
      is DPadBtnType.Number -> sendText(device, btnType.number.toString())
      else -> toastMe("Unknown key command!")
    }
  }

  /**
   * Names only btnCode, so codeset takes the default 0, the same codeset sendText uses for
   * character codes.
   */
  fun sendDelAction(device: ConnectableDevice) {
    sendClickAction(device, btnCode = 8)
  }


  /**
   * Accepts at most one touch per 1000 ms and drops a touch while isInAction is set. The pair
   * (-1.0, -1.0) sends codeset 3, code 2, the same pair as Ok. Any other pair is checked against
   * the ±3 thresholds on each axis.
   */
  fun proceedTouch(device: ConnectableDevice, x: Double, y: Double) {

    val time = System.currentTimeMillis()
    Log.d("vizio_touch_time", (time - lastRequestTime).toString())

    // Example: if the last touch was accepted at 10000 and now is 10600, the gap is 600, below
    // 1000, so the touch is ignored. At 11000 it passes.
    if (time - lastRequestTime >= 1000L || lastRequestTime == 0L) {
      // Checked after the time test, so a dropped busy touch leaves lastRequestTime unchanged.
      if (isInAction) {
        return
      }

      // Stamped before the launch, so touches in the next second are ignored even while this
      // request is still running.
      lastRequestTime = time
      requestJob = CoroutineScope(Dispatchers.IO).launch {
        // Only when both values are -1.0 is the touch a press. If one axis is -1.0 and the other
        // has moved, the thresholds below still apply.
        if (x != -1.0 && y != -1.0) {
          // Each axis is checked on its own, so x=5, y=-4 sends two commands, (3,8) and then
          // (3,7). Values from -3 to 3 inclusive send nothing for that axis. Positive y uses the
          // Down pair and negative y the Up pair from onPadButtonClick.
          if (y > 3) {
            sendClickAction(device, 3, 0)
          }
          if (y < -3) {
            sendClickAction(device, 3, 8)
          }
          if (x > 3) {
            sendClickAction(device, 3, 7)
          }
          if (x < -3) {
            sendClickAction(device, 3, 1)
          }
        } else {
          sendClickAction(device, 3, 2)
        }
      }
    }
  }

  /**
   * Lets the next touch through at once and clears isInAction, even if a command is still in
   * flight.
   */
  fun onTouchEnded() {
    requestJob?.cancel()
    lastRequestTime = 0L
    isInAction = false
  }

  /**
   * Finds appId in localVizioApplications by comparing upper-cased names, so "youtube tv" matches
   * "YouTube TV", then posts that entry's body to launchApp. While isInAction is set, the call
   * does nothing. An unknown name only releases the flag.
   */
  fun startApplication(device: ConnectableDevice, appId: String) {
    CoroutineScope(Dispatchers.IO).launch {
      if (isInAction) {
        return@launch
      }

      isInAction = true
      localVizioApplications().firstOrNull {
        it.first.uppercase() == appId.uppercase()
      }?.let {
        val appInfo = it.second ?: return@launch
        val response =
          VizioTVClient.getInstance(device.ipAddress)
            .launchApp(Application.vizioTVAuthToken ?: "", appInfo)

        // isInAction is cleared on Main, the same dispatcher sendClickAction uses to clear it.
        withContext(Dispatchers.Main) {
          isInAction = false
          // Any unsuccessful launch response calls cancelPinRequest, which clears the stored
          // pairing if the TV accepts the cancel.
          if (!response.isSuccessful) {
            cancelPinRequest(device)
          }
        }
      } ?: run {
        // unknown app: release the lock so later actions are not blocked
        isInAction = false
      }
    }
  }


  /**
   * Sets isInAction before the request and clears it on Main after any response, whatever its
   * status. onResponse receives true when the response was not successful, so true means failure.
   * codeSet defaults to 0 so that callers can pass only btnCode.
   */
  private fun sendClickAction(
    device: ConnectableDevice,
    codeSet: Int = 0,
    btnCode: Int,
    onResponse: ((Boolean) -> Unit)? = null
  ) {
    isInAction = true

    CoroutineScope(Dispatchers.IO).launch {
      val response = VizioTVClient.getInstance(device.ipAddress)
        .sendKeyCommand(
          Application.vizioTVAuthToken ?: "",
          VizioKeyListBody(listOf(VizioKey(codeset = codeSet, code = btnCode)))
        )

      withContext(Dispatchers.Main) {
        Log.d(TAG, "$btnCode -- ${response.code()}")
        isInAction = false
        onResponse?.invoke(!response.isSuccessful)
      }
    }
  }

  /**
   * Sends each character's UTF-16 code as codeset 0, one request per character with 200 ms between
   * them, so "ab" sends 97, then 98. It runs in one sequential coroutine, leaves isInAction alone
   * and ignores the response status.
   */
  private fun sendText(device: ConnectableDevice, text: String) {
    CoroutineScope(Dispatchers.IO).launch {
      text.map { it.code }.forEach {
        VizioTVClient.getInstance(device.ipAddress).sendKeyCommand(
          Application.vizioTVAuthToken ?: "",
          VizioKeyListBody(listOf(VizioKey(codeset = 0, code = it)))
        )
        delay(200)
      }
    }
  }

  /**
   * If an auth token is already stored, reports Success at once with no network call. Otherwise it
   * sends a pair request with the device's friendly name and Application.vizioDeviceId. A
   * successful reply with an item stores requestToken for verifyPIN and reports OpenPin. Any other
   * reply cancels the pairing and reports Cancel.
   */
  fun startConnection(device: ConnectableDevice, response: ((ConnectionStatus) -> Unit)? = null) {
    if (Application.vizioTVAuthToken == null) {

      CoroutineScope(Dispatchers.IO).launch {
        val connectionResponse = VizioTVClient.getInstance(device.ipAddress)
          .sendPairRequest(
            VizioPairBody(device.friendlyName, Application.vizioDeviceId)
          )

        withContext(Dispatchers.Main) {
          if (connectionResponse.isSuccessful && connectionResponse.body()?.item != null) {
            // If the item has a null requestToken, any earlier request token stays stored, and
            // OpenPin is still reported.
            connectionResponse.body()?.item?.requestToken?.let {
              Application.vizioTVRequestToken = it
            }
            response?.invoke(ConnectionStatus.OpenPin)

          } else {
            cancelPinRequest(device)
            response?.invoke(ConnectionStatus.Cancel)
          }
        }
      }
    } else {
      response?.invoke(ConnectionStatus.Success)
    }
  }

  /**
   * Must follow startConnection, because it sends the request token stored there together with the
   * user's PIN. The returned token becomes the auth token used by key and launch calls.
   */
  fun verifyPIN(device: ConnectableDevice, pin: String, isSuccess: ((Boolean) -> Unit)? = null) {
    CoroutineScope(Dispatchers.IO).launch {
      val pinData = VizioTVClient.getInstance(device.ipAddress)
        .sendPinRequest(
          VizioPinBody(
            deviceId = Application.vizioDeviceId,
            requestToken = Application.vizioTVRequestToken,
            uiResponse = pin
          )
        )
      withContext(Dispatchers.Main) {
        // These checks amount to a non-null token longer than zero characters, so an empty token
        // counts as failure and cancels the pairing.
        if (pinData.body()?.item != null &&
          pinData.body()?.item?.token != null &&
          (pinData.body()?.item?.token?.length ?: 0) > 0
        ) {
          Application.vizioTVAuthToken = pinData.body()?.item?.token
          isSuccess?.invoke(true)
        } else {
          cancelPinRequest(device)
          isSuccess?.invoke(false)
        }
      }
    }
  }


  /**
   * Sends a cancel with a fixed uiResponse and the stored request token, or 0 when none is stored.
   * Application.tvDevice and both tokens are cleared only when the response is successful. On
   * failure they stay as they were.
   */
  fun cancelPinRequest(device: ConnectableDevice) {
    CoroutineScope(Dispatchers.IO).launch {
      val cancelResponse = VizioTVClient.getInstance(device.ipAddress)
        .cancelPinRequest(
          VizioPinBody(
            deviceId = Application.vizioDeviceId,
            requestToken = Application.vizioTVRequestToken ?: 0,
            uiResponse = "1111"
          )
        )
      withContext(Dispatchers.Main) {
        if (cancelResponse.isSuccessful) {
          Application.tvDevice = null
          Application.vizioTVRequestToken = null
          Application.vizioTVAuthToken = null
        }
      }
    }
  }

  /**
   * Sets LiveData.value directly, so it must be called on the main thread.
   */
  fun getVizioTVApps() {
    _vizioTVApplications.value = localVizioApplications()
  }

  /**
   * Builds a new list on every call, pairing display names with launch bodies. startApplication
   * returns the first name that matches. Most entries use nameSpace 2 with a numeric value. Three
   * entries use nameSpace 0 with a JSON message in name, and the two pad-button apps use
   * nameSpaces 3 and 5.
   */
  internal fun localVizioApplications() = listOf(
    "Hulu" to
      VizioAppBody(
        VizioAppValue(name = "None", nameSpace = 2, value = "3")
      ),
    "Prime Video" to
      VizioAppBody(
        VizioAppValue(name = "None", nameSpace = 2, value = "4")
      ),
    "Crackle" to
      VizioAppBody(
        VizioAppValue(name = "None", nameSpace = 2, value = "5")
      ),
    "iHeartRadio" to
      VizioAppBody(
        VizioAppValue(name = "None", nameSpace = 2, value = "6")
      ),
    "Fandango Now" to
      VizioAppBody(
        VizioAppValue(name = "None", nameSpace = 2, value = "7")
      ),
    "Plex" to
      VizioAppBody(
        VizioAppValue(name = "None", nameSpace = 2, value = "9")
      ),
    "NBC" to
      VizioAppBody(
        VizioAppValue(name = "None", nameSpace = 2, value = "10")
      ),
    "Baeble" to
      VizioAppBody(
        VizioAppValue(name = "None", nameSpace = 2, value = "11")
      ),
    "Curiosity Stream" to
      VizioAppBody(
        VizioAppValue(name = "None", nameSpace = 2, value = "12")
      ),
    "Newsy" to
      VizioAppBody(
        VizioAppValue(name = "None", nameSpace = 2, value = "15")
      ),
    "Dove Channel" to
      VizioAppBody(
        VizioAppValue(name = "None", nameSpace = 2, value = "16")
      ),
    "ConTV" to
      VizioAppBody(
        VizioAppValue(name = "None", nameSpace = 2, value = "18")
      ),
    "Toon Goggles" to
      VizioAppBody(
        VizioAppValue(name = "None", nameSpace = 2, value = "21")
      ),
    "Vudu" to
      VizioAppBody(
        VizioAppValue(name = "https://my.vudu.com/castReceiver/index.html?launch-source=app-icon", nameSpace = 2, value = "21")
      ),
    "WatchFree" to
      VizioAppBody(
        VizioAppValue(name = "None", nameSpace = 2, value = "22")
      ),
    "FilmRise" to
      VizioAppBody(
        VizioAppValue(name = "None", nameSpace = 2, value = "24")
      ),
    "TasteIt" to
      VizioAppBody(
        VizioAppValue(name = "None", nameSpace = 2, value = "26")
      ),
    "AsianCrush" to
      VizioAppBody(
        VizioAppValue(name = "https://html5.asiancrush.com/?ua=viziosmartcast", nameSpace = 2, value = "27")
      ),
    "DAZN" to
      VizioAppBody(
        VizioAppValue(name = "None", nameSpace = 2, value = "34")
      ),
    "Flixfling" to
      VizioAppBody(
        VizioAppValue(name = "None", nameSpace = 2, value = "36")
      ),
    "CBS All Access" to
      VizioAppBody(
        VizioAppValue(name = "None", nameSpace = 2, value = "37")
      ),
    "FitFusion by Jillian Michaels" to
      VizioAppBody(
        VizioAppValue(name = "None", nameSpace = 2, value = "39")
      ),
    "Redbox" to
      VizioAppBody(
        VizioAppValue(name = "None", nameSpace = 2, value = "41")
      ),
    "CBS CBS News" to
      VizioAppBody(
        VizioAppValue(name = "None", nameSpace = 2, value = "42")
      ),
    "Cocoro TV" to
      VizioAppBody(
        VizioAppValue(name = "None", nameSpace = 2, value = "55")
      ),
    "Love Destination" to
      VizioAppBody(
        VizioAppValue(name = "None", nameSpace = 2, value = "57")
      ),
    "Haystack TV" to
      VizioAppBody(
        VizioAppValue(name = "{\"CAST_NAMESPACE\":\"urn:x-cast:com.google.cast.media\",\"CAST_MESSAGE\":{\"type\":\"LOAD\",\"media\":{},\"autoplay\":true,\"currentTime\":0,\"customData\":{\"platform\":\"sctv\"}}}", nameSpace = 0, value = "898AF734")
      ),
    "XUMO" to
      VizioAppBody(
        VizioAppValue(name = "{\"CAST_NAMESPACE\":\"urn:x-cast:com.google.cast.media\",\"CAST_MESSAGE\":{\"type\":\"LOAD\",\"media\":{},\"autoplay\":true,\"currentTime\":0,\"customData\":{}}}", nameSpace = 0, value = "36E1EA1F")
      ),
    "Pluto TV" to
      VizioAppBody(
        VizioAppValue(name = "{\"CAST_NAMESPACE\":\"urn:x-cast:tv.pluto\",\"CAST_MESSAGE\":{\"command\":\"initializePlayback\",\"channel\":\"\",\"episode\":\"\",\"time\":0}}", nameSpace = 0, value = "E6F74C01")
      ),
    "Netflix" to
      VizioAppBody(
        VizioAppValue(name = "None", nameSpace = 3, value = "1")
      ),
    "YouTube TV" to
      VizioAppBody(
        VizioAppValue(name = "None", nameSpace = 5, value = "1")
      )
  )

}
