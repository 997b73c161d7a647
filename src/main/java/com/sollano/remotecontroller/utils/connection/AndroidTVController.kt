/*
 * Drives an Android/Google TV over a single shared AndroidTVConnectionManager and publishes the
 * list of launchable apps as LiveData. startConnection must run first: it disposes any previous
 * connector, builds a new one and watches its status to trigger PIN pairing. Every button, touch,
 * text and app-launch call then turns its input into a hex string, wraps it in GoogleTVCommand and
 * sends it through that connector. When no connector exists, these calls do nothing.
 * getAndroidApps is separate: it joins server app entries with local deep links off the main
 * thread.
 */
package com.sollano.remotecontroller.utils.connection

import android.annotation.SuppressLint
import android.provider.Settings
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.connectsdk.device.ConnectableDevice
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.getAndroidAppsLinksData
import com.sollano.remotecontroller.utils.toastMe
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.network.controllers.AppsRetrofitClient
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import com.sollano.remotecontroller.utils.network.ssl.AndroidTVConnectionManager
import com.sollano.remotecontroller.utils.network.ssl.ConnectionStatus
import com.sollano.remotecontroller.utils.network.ssl.GoogleTVCommand
import com.sollano.remotecontroller.utils.network.ssl.GoogleTVConfiguration
import com.sollano.remotecontroller.utils.network.ssl.GoogleTVRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Response

object AndroidTVController {

  /**
   * The only live connection; null before startConnection and after cancelConnection, so every
   * send goes through a null-safe call.
   */
  private var tvConnector: AndroidTVConnectionManager? = null
  /**
   * True while the last reported status was OpenPin, so the PIN request goes out once per pairing
   * prompt, not on each repeated OpenPin.
   */
  private var isPinDialogActive = false
  /**
   * Stays null until the first getAndroidApps call finishes; after that it holds a list, possibly
   * empty.
   */
  private val _androidApplications = MutableLiveData<List<AppsIconsEntity>?>(null)
  val androidApplications: LiveData<List<AppsIconsEntity>?>
    get() = _androidApplications

  fun startConnection(
    device: ConnectableDevice,
    resultStatus: ((ConnectionStatus) -> Unit)? = null
  ) {
    val config = GoogleTVConfiguration().apply {
      this.ipAddress = device.ipAddress
      this.googletvPort = 6466
      this.delay = 100
      this.reconnect = 5
    }

    // Disposes the previous connector before the new one is stored, so two live connections and a
    // stale PIN flag cannot coexist.
    destroyOldConnector()

    Log.d("SslUtil", "Start GoogleTV connection")

    val connector = AndroidTVConnectionManager(config)
    tvConnector = connector
    // On a switch into OpenPin, for example Connecting then OpenPin, sendPinMessage runs once; a
    // second OpenPin in a row finds the flag already true and sends nothing.
    connector.setConnectionStatus { status ->
      if (!isPinDialogActive && status == ConnectionStatus.OpenPin) {
        tvConnector?.sendPinMessage()
      }
      isPinDialogActive = status == ConnectionStatus.OpenPin
      resultStatus?.invoke(status)
    }
  }

  /**
   * Shared by startConnection and cancelConnection; it also resets the PIN flag, so the next
   * connection's first OpenPin triggers a PIN request.
   */
  private fun destroyOldConnector() {
    tvConnector?.dispose()
    tvConnector = null
    isPinDialogActive = false
  }

  fun sendPinCode(pin: String) {
    tvConnector?.sendPin(pin)
  }

  fun cancelConnection() {
    destroyOldConnector()
  }

  /**
   * Returns false without doing anything when there is no connector, so the caller can fall back
   * to a full startConnection.
   */
  fun initReconnect(): Boolean {
    if (tvConnector != null) {
      tvConnector?.reconnect()
      return true
    } else {
      return false
    }
  }

  /**
   * False when no connector exists, as well as when the connector reports it is not logged in.
   */
  fun isConnected() = tvConnector?.getLoggedIn() == true

  @SuppressLint("HardwareIds")
  fun getUniqueId(): String {
    // Falls back to the literal "emulator" when the secure setting returns null.
    return Settings.Secure.getString(
      Application.instance.contentResolver, Settings.Secure.ANDROID_ID
    ) ?: "emulator"
  }

  /**
   * Each branch routes to one of three encoders: proceedKeyClick sends one message,
   * proceedTouchAction sends a press and a release, and sendKeycode builds the message from a
   * numeric keycode.
   */
  fun onPadButtonClick(btnType: DPadBtnType) {
    when {
      btnType == DPadBtnType.Power -> {
      proceedKeyClick("5204081a")
      }
      btnType == DPadBtnType.Back -> {
        proceedKeyClick("52040804")
      }
      btnType == DPadBtnType.Exit -> {
        proceedKeyClick("52040803")
      }
      btnType == DPadBtnType.Ok -> {
        proceedKeyClick("52040817")
      }
      btnType == DPadBtnType.Up -> {
        proceedTouchAction("52040813")
      }
      btnType == DPadBtnType.Red -> {
        sendKeycode(183)
      }
      btnType == DPadBtnType.Green -> {
        sendKeycode(184)
      }
      btnType == DPadBtnType.Yellow -> {
        sendKeycode(185)
      }
      btnType == DPadBtnType.Blue -> {
        sendKeycode(186)
      }
      btnType == DPadBtnType.Right -> {
        proceedTouchAction("52040816")
      }
      btnType == DPadBtnType.Down -> {
        proceedTouchAction("52040814")
      }
      btnType == DPadBtnType.Left -> {
        proceedTouchAction("52040815")
      }
      btnType == DPadBtnType.Guide -> {
        sendKeycode(172)
      }
      btnType == DPadBtnType.Previous -> {
        proceedKeyClick("52040859")
      }
      btnType == DPadBtnType.Next -> {
        proceedKeyClick("5204085A")
      }
      btnType == DPadBtnType.Play -> {
        proceedKeyClick("5204087E")
      }
      btnType == DPadBtnType.Pause -> {
        proceedKeyClick("5204087F")
      }
      // Sends the same code as Exit.
      btnType == DPadBtnType.Home -> {
        proceedKeyClick("52040803")
      }
      btnType == DPadBtnType.Mute -> {
        // KEYCODE_VOLUME_MUTE; KEYCODE_MUTE (91) mutes the microphone.
        sendKeycode(164)
      }
      btnType == DPadBtnType.VolumeUp -> {
        proceedKeyClick("52040818")
      }
      btnType == DPadBtnType.VolumeDown -> {
        proceedKeyClick("52040819")
      }
      btnType == DPadBtnType.ChUp -> {
        sendKeycode(166)
      }
      btnType == DPadBtnType.ChDown -> {
        sendKeycode(167)
      }
      btnType == DPadBtnType.Netflix -> {
        openApp("https://www.netflix.com/title")
      }
      btnType == DPadBtnType.Youtube -> {
        openApp("https://www.youtube.com")
      }
      btnType == DPadBtnType.MegoGo -> {
        openApp("https://megogo.net")
      }
      btnType is DPadBtnType.Keyboard -> {
        val charArry = btnType.text
        for (char in charArry) {
          // Sends one command per character, so a string of n characters produces n separate
          // messages in order.
          val body = "aa01071a0512031a01" + GoogleTVRequest.decodeMessage("" + char)
          tvConnector?.sendCommand(GoogleTVCommand(GoogleTVRequest.encodeMessage(body)))
        }
      }
      btnType is DPadBtnType.Number -> {
        val number = btnType.number
        // Digits map to Android keycodes 7..16; anything else falls back to the "0" key
        var key = 7
        when (number) {
          1 -> {
            key = 8
          }
          2 -> {
            key = 9
          }
          3 -> {
            key = 10
          }
          4 -> {
            key = 11
          }
          5 -> {
            key = 12
          }
          6 -> {
            key = 13
          }
          7 -> {
            key = 14
          }
          8 -> {
            key = 15
          }
          9 -> {
            key = 16
          }
        }

        sendKeycode(key)
      }
      else -> {
        toastMe("Unknown key command!")
      }
    }
  }


  /**
   * Stops the connector's messaging, then sends the release message for all four direction codes
   * used by proceedTouchAction, whichever one was active.
   */
  fun stopTouch() {
    tvConnector?.stopMessaging()
    tvConnector?.sendCommand(
      GoogleTVCommand(
        GoogleTVRequest.encodeMessage("520408161002")

      )
    )
    tvConnector?.sendCommand(
      GoogleTVCommand(
        GoogleTVRequest.encodeMessage("520408151002")
      )
    )
    tvConnector?.sendCommand(
      GoogleTVCommand(
        GoogleTVRequest.encodeMessage("520408141002")
      )
    )
    tvConnector?.sendCommand(
      GoogleTVCommand(
        GoogleTVRequest.encodeMessage("520408131002")
      )
    )
  }

  fun proceedTouch(x: Double, y: Double) {
    Log.d("test_x", "$x -- $y")
    // Any value of 5 or more on either axis is ignored before the branches are tested.
    if (x >= 5 || y >= 5) return
    // The branches are tested in order, with x before y, so x = 3, y = 3 sends only the Right
    // code; -1 on either axis sends the same click as the Ok button.
    when {
      x == -1.0 || y == -1.0 -> {
        proceedKeyClick("52040817")
      }
      x > 2 -> {
        proceedTouchAction("52040816")
      }
      x < -2 -> {
        proceedTouchAction("52040815")
      }
      y > 2 -> {
        proceedTouchAction("52040814")
      }
      y < -2 -> {
        proceedTouchAction("52040813")
      }
    }
  }

  /**
   * Appends "1003" and sends a single message.
   */
  private fun proceedKeyClick(key: String) {
    tvConnector?.sendCommand(
      GoogleTVCommand(
        GoogleTVRequest.encodeMessage(key + "1003")
      )
    )
  }

  /**
   * Sends the code with "1001" and then with "1002"; the order matters because the second message
   * shares the suffix stopTouch uses for release.
   */
  private fun proceedTouchAction(key: String) {
    tvConnector?.sendCommand(
      GoogleTVCommand(
        GoogleTVRequest.encodeMessage(key + "1001")
      )
    )
    tvConnector?.sendCommand(
      GoogleTVCommand(
        GoogleTVRequest.encodeMessage(key + "1002")

      )
    )
  }

  fun sendDelCode() {
    sendKeycode(67)
  }

  /**
   * Sends a launch message that carries the raw URL bytes built by getAppHex.
   */
  fun openApp(url: String) {
    val body = getAppHex(url)
    tvConnector?.sendCommand(
      GoogleTVCommand(
        GoogleTVRequest.encodeMessage(body)
      )
    )
  }


  // Sends an Android keycode as a length-prefixed key message
  private fun sendKeycode(command: Int) {
    // Keycodes from 128 to 255 get "01" appended, and larger ones are reduced by 256 with "02"
    // appended; 67 stays "43".
    var keycode: String = Integer.toHexString(command)

    if (command > 255) {
      keycode = Integer.toHexString(command - 256) + "02"
    } else if (command > 127) {
      keycode = Integer.toHexString(command) + "01"
    }
    // Pads to an even hex length and wraps the code: 67 becomes "08431003", and 183 becomes
    // "08b7011003".
    keycode = "08" + (if (keycode.length % 2 == 1) "0$keycode" else keycode) + "1003"

    // The prefix holds the byte count of the key part: "08431003" is 4 bytes, giving
    // "520408431003".
    val body = "520" + (keycode.length / 2) + keycode

    tvConnector?.sendCommand(
      GoogleTVCommand(
        GoogleTVRequest.encodeMessage(body)
      )
    )
  }

  private fun intArrayToHexString(intMessage: IntArray): String {
    val arrSize = intMessage.size
    val hexMessage = StringBuilder()
    for (i in 0 until arrSize) {
      hexMessage.append(String.format("%02X", intMessage[i]))
    }
    return hexMessage.toString()
  }

  /**
   * The URL is written as unsigned bytes after a fixed header, and each byte becomes two uppercase
   * hex digits.
   */
  private fun getAppHex(url: String): String {
    val messageByte = url.toByteArray()
    val count = messageByte.size
    val actualByteArray = IntArray(count) { i -> java.lang.Byte.toUnsignedInt(messageByte[i]) }
    val newArray = intArrayOf(210, 5, count+2, 10, count)
    return intArrayToHexString(newArray + actualByteArray)
  }


  fun getAndroidApps() {
    // Runs in a new IO coroutine that is not tied to any lifecycle, so repeated calls can overlap,
    // and the last one to finish sets the value.
    CoroutineScope(Dispatchers.IO).launch {
      // A thrown exception is logged and turned into null, so a failed fetch still publishes an
      // empty list instead of leaving the old value.
      val responseFromServer: Response<List<AppsIconsEntity>>? = try {
        AppsRetrofitClient.getInstance().getAppsIconsData()
      } catch (e: Exception) {
        println("Error fetching apps from server: ${e.message}")
        e.printStackTrace()
        null
      }

      val appList = getAndroidAppsLinksData()
      val servedApps = mutableListOf<AppsIconsEntity>()
      // Server entries are matched case-insensitively against the local name and link pairs, using
      // the first match. The match's link is written into the entity, and entries with no match or
      // a null name are dropped.
      responseFromServer?.body()?.forEach { appIconItem ->
        if (appIconItem != null && appIconItem.name != null) {
          val appIconItemNameLowerCase = appIconItem.name!!.lowercase()
          val appFromAssets =
            appList.firstOrNull { it.first.lowercase() == appIconItemNameLowerCase }
          if (appFromAssets != null) {
            appIconItem.deepLink = appFromAssets.second
            servedApps.add(appIconItem)
          }
        }
      }

      // The LiveData value is set on the main thread, as setValue requires.
      withContext(Dispatchers.Main) {
        _androidApplications.value = servedApps
      }
    }
  }
}
