/*
 * Turns remote-control actions into commands for a Samsung TV over two web sockets.
 * onPadButtonClick is the single entry point for button presses. Most buttons become a fixed key
 * string for SamsungTVWebSocket, arrows become pointer moves through proceedTouch when touch is
 * enabled, and app buttons go to runApplication. getApplications works with SamsungAppsWebSocket
 * instead: it clears the socket's app list, connects with the stored token if needed, then probes
 * every id from getAppsDefList. No state is held here; it all lives in the socket objects,
 * Application and the data store.
 */
package com.sollano.remotecontroller.utils.connection

import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.data.SamsungConnectionDataStore
import com.sollano.remotecontroller.utils.network.controllers.SamsungAppsWebSocket
import com.sollano.remotecontroller.utils.network.controllers.SamsungTVWebSocket
import com.sollano.remotecontroller.utils.toastMe
import kotlinx.coroutines.runBlocking

/**
 * Everything callable sits in the companion object, so callers use the class name without creating
 * an instance; the class itself adds only the nested Mode types.
 */
class SamsungController {
    /** How ConnectionViewModel connects a Samsung TV: the socket alone, or with the pairing record. */
    sealed interface Mode
    data object OnlyWeb : Mode
    data object Default : Mode

    companion object {
        /**
         * Each when branch sends exactly one action except Keyboard, which sends two. The else
         * branch only shows a toast, so a button type not matched above never reaches the TV.
         */
        fun onPadButtonClick(btnType: DPadBtnType) {
            when (btnType) {
                DPadBtnType.Power -> SamsungTVWebSocket.sendCommand("KEY_POWER")
                DPadBtnType.Back -> SamsungTVWebSocket.sendCommand("KEY_RETURN")
                DPadBtnType.Exit -> SamsungTVWebSocket.sendCommand("KEY_EXIT")
                DPadBtnType.Ok -> SamsungTVWebSocket.sendCommand("KEY_ENTER")
                DPadBtnType.Up -> {
                    // With touch enabled the arrows move the pointer by 10 units instead of
                    // sending a key. Up is (0, -10), so negative y is upward and negative x is
                    // leftward, as Left's (-10, 0) shows. handleClick is false, so these moves
                    // never become a click.
                    if (SamsungTVWebSocket.isTouchEnabled()) {
                        proceedTouch(0.0, -10.0, false)
                    } else {
                        SamsungTVWebSocket.sendCommand("KEY_UP")
                    }
                }
                DPadBtnType.Red -> SamsungTVWebSocket.sendCommand("KEY_RED")
                DPadBtnType.Green -> SamsungTVWebSocket.sendCommand("KEY_GREEN")
                DPadBtnType.Yellow -> SamsungTVWebSocket.sendCommand("KEY_YELLOW")
                // The blue button is sent as KEY_CYAN, not as a KEY_BLUE string.
                DPadBtnType.Blue -> SamsungTVWebSocket.sendCommand("KEY_CYAN")
                DPadBtnType.Right -> {
                    if (SamsungTVWebSocket.isTouchEnabled()) {
                        proceedTouch(10.0, 0.0, false)
                    } else {
                        SamsungTVWebSocket.sendCommand("KEY_RIGHT")
                    }
                }
                DPadBtnType.Down -> {
                    if (SamsungTVWebSocket.isTouchEnabled()) {
                        proceedTouch(0.0, 10.0, false)
                    } else {
                        SamsungTVWebSocket.sendCommand("KEY_DOWN")
                    }
                }
                DPadBtnType.Left -> {
                    if (SamsungTVWebSocket.isTouchEnabled()) {
                        proceedTouch(-10.0, 0.0, false)
                    } else {
                        SamsungTVWebSocket.sendCommand("KEY_LEFT")
                    }
                }
                DPadBtnType.Guide -> SamsungTVWebSocket.sendCommand("KEY_GUIDE")
                DPadBtnType.Previous -> SamsungTVWebSocket.sendCommand("KEY_REWIND")
                DPadBtnType.Next -> SamsungTVWebSocket.sendCommand("KEY_FF")
                DPadBtnType.Play -> SamsungTVWebSocket.sendCommand("KEY_PLAY")
                DPadBtnType.Pause -> SamsungTVWebSocket.sendCommand("KEY_PAUSE")
                DPadBtnType.Home -> SamsungTVWebSocket.sendCommand("KEY_HOME")
                DPadBtnType.Mute -> SamsungTVWebSocket.sendCommand("KEY_MUTE")
                DPadBtnType.VolumeUp -> SamsungTVWebSocket.sendCommand("KEY_VOLUP")
                DPadBtnType.VolumeDown -> SamsungTVWebSocket.sendCommand("KEY_VOLDOWN")
                DPadBtnType.ChUp -> SamsungTVWebSocket.sendCommand("KEY_CHUP")
                DPadBtnType.ChDown -> SamsungTVWebSocket.sendCommand("KEY_CHDOWN")
                // App buttons launch by a fixed id through runApplication rather than sending a
                // key.
                DPadBtnType.Netflix -> runApplication("3201907018807")
                DPadBtnType.Youtube -> runApplication("111299001912")
                DPadBtnType.MegoGo -> runApplication("3201505002589")
                is DPadBtnType.Keyboard -> {
                    // The text is sent first and the end-of-input message after it, so the TV
                    // receives the whole string before the field is closed.
                    SamsungTVWebSocket.sendFieldText(btnType.text)
                    SamsungTVWebSocket.sendEndInput()
                }
                is DPadBtnType.Number -> {
                    // Digits 1 to 9 map to their own key; every other value, including 0 and
                    // out-of-range numbers such as 12 or -3, falls into else and sends KEY_0.
                    SamsungTVWebSocket.sendCommand(
                        when (btnType.number) {
                            1 -> "KEY_1"
                            2 -> "KEY_2"
                            3 -> "KEY_3"
                            4 -> "KEY_4"
                            5 -> "KEY_5"
                            6 -> "KEY_6"
                            7 -> "KEY_7"
                            8 -> "KEY_8"
                            9 -> "KEY_9"
                            else -> "KEY_0"
                        }
                    )
                }
                else -> toastMe("Unknown key command!")
            }
        }

        /**
         * enableMouse runs on every call before either action, so a move or click never depends on
         * an earlier call having turned the pointer on. A click is sent only when handleClick is
         * true and x or y is exactly -1.0. For example, (-1.0, 5.0, true) clicks, while (-1.0,
         * 5.0, false) moves by (-1, 5); any other pair goes to sendMouseTouch unchanged.
         */
        fun proceedTouch(x: Double, y: Double, handleClick: Boolean) {
            SamsungTVWebSocket.enableMouse()
            if (handleClick && (x == -1.0 || y == -1.0)) {
                SamsungTVWebSocket.sendMouseClick()
            } else {
                SamsungTVWebSocket.sendMouseTouch(x, y)
            }
        }

        fun getApplications() {
            // The list is cleared before any probing, so results from an earlier call never mix
            // with this one; if neither branch below probes, the list stays empty.
            SamsungAppsWebSocket.clearAppList()
            if (SamsungAppsWebSocket.isConnected()) {
                for (app in getAppsDefList()) {
                    // An entry can hold several ids joined by "/", and each is probed separately:
                    // "3201710015016/3201910019378" gives two checks, while a plain id gives one.
                    for (id in app.id.split("/")) {
                        SamsungAppsWebSocket.checkAppExistence(id)
                    }
                }
            } else {
                // When Application.tvDevice is null, nothing is connected or probed.
                Application.tvDevice?.let {
                    // runBlocking holds the calling thread until reading the stored connection
                    // data and the connect call both return; the probing itself waits for the
                    // callback.
                    runBlocking {
                        // Fall back to a default token when none is stored
                        val pin = SamsungConnectionDataStore.connectionData()?.token ?: "11111"
                        SamsungAppsWebSocket.connect(it, pin) { connected ->
                            if (connected) {
                                for (app in getAppsDefList()) {
                                    for (id in app.id.split("/")) {
                                        SamsungAppsWebSocket.checkAppExistence(id)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        fun runApplication(appId: String) {
            // The id is passed on unchanged; this wrapper gives onPadButtonClick one place to
            // launch apps from.
            AppLauncher.runApplication(appId)
        }

        /**
         * A new list is built on each call. Every entry pairs a display name with the id string
         * that getApplications splits on "/" and probes one id at a time.
         */
        internal fun getAppsDefList(): List<SamsungApp> {
            return listOf(
                SamsungApp("Netflix", "11101200001/3201907018807"),
                SamsungApp("YouTube", "111299001912"),
                SamsungApp("YouTube TV", "3201707014489"),
                SamsungApp("YouTube Kids", "3201611010983"),
                SamsungApp("HBO GO", "3201706012478"),
                SamsungApp("HBO GO Asia", "3202004020575"),
                SamsungApp("HBO Max", "3201601007230"),
                SamsungApp("Max", "3202301029760"),
                SamsungApp("Hulu", "3201601007625"),
                SamsungApp("Plex", "3201512006963"),
                SamsungApp("Prime Video", "3201512006785/3201910019365"),
                SamsungApp("Rakuten TV", "3201511006428"),
                SamsungApp("Red Bull TV", "3201602007756"),
                SamsungApp("Disney+", "3201901017640/3202009021709/3202204027038"),
                SamsungApp("NOW TV", "3201603008746"),
                SamsungApp("NOW PlayTV", "3202011022131"),
                SamsungApp("VOYO.RO", "111299000769"),
                SamsungApp("SkyShowtime", "3202208028071"),
                SamsungApp("Pluto TV", "3201808016802"),
                SamsungApp("Discovery+", "3201803015944"),
                SamsungApp("IPTV Smarters", "3201812017585"),
                SamsungApp("IPTV Smarters Pro", "3202009021808"),
                SamsungApp("SmartOne IPTV", "3202102022877"),
                SamsungApp("Apple TV", "3201807016597"),
                SamsungApp("Apple Music", "3201908019041"),
                SamsungApp("Amazon Music", "3201710014874"),
                SamsungApp("Spotify", "3201606009684"),
                SamsungApp("TIDAL", "3201805016367"),
                SamsungApp("TuneIn", "121299000101"),
                SamsungApp("Deezer", "3201608010191"),
                SamsungApp("Gallery", "3201710015037"),
                SamsungApp("Internet", "3201907018784/3202010022079"),
                SamsungApp("Eurosport Player", "3201703012079"),
                SamsungApp("EduPedia", "3201608010385"),
                SamsungApp("BBC News", "3201602007865"),
                SamsungApp("BBC Sounds", "3202003020365"),
                SamsungApp("BBC iPlayer", "3201601007670"),
                SamsungApp("The Weather Network", "111399000741"),
                SamsungApp("Orange TV Go", "3201710014866"),
                SamsungApp("Facebook Watch", "11091000000"),
                SamsungApp("ITV Hub", "121299000089"),
                SamsungApp("UKTV Play", "3201806016432"),
                SamsungApp("VUDU", "111012010001"),
                SamsungApp("Explore Google Assistant", "3202004020674"),
                SamsungApp("Amazon Alexa", "3202004020626"),
                SamsungApp("SmartThings", "3201710015016/3201910019378"),
                SamsungApp("TikTok", "3202008021577"),
                SamsungApp("RaiPlay", "111399002034"),
                SamsungApp("McAfee Security", "3201612011418"),
                SamsungApp("hayu", "3201806016381"),
                SamsungApp("CTV", "3201506003486"),
                SamsungApp("Google Meet", "3202008021439"),
                SamsungApp("Kidoodle.TV", "3201910019457"),
                SamsungApp("CANAL+", "3201606009910"),
                SamsungApp("Paramount+", "3201710014981/3202110025305"),
                SamsungApp("AMC", "3201811017337"),
                SamsungApp("Xbox", "3202203026799"),
                SamsungApp("Twitch", "3202203026841"),
                SamsungApp("MagentaTV", "3201907018746")
            )
        }
    }
}

/** A Samsung app by display name, with one or more "/"-separated app ids. */
internal data class SamsungApp(val name: String, val id: String)
