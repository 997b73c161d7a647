/*
 * Turns remote-control button presses into commands for the TV held in Application.tvDevice,
 * looking up a capability for each press. Two flags in the companion object are updated by
 * subscriptions: subscribeToKeyboard and subscribeToMediaState must be called once a device is
 * connected, or Keyboard, delete and PlayPause act as if no input is focused and nothing is
 * playing. Colour buttons skip the capability interfaces and send a raw JSON button command to the
 * service ranked highest for key control. Most commands pass null listeners and error callbacks
 * are empty, so failures are silent apart from a few toasts.
 */
package com.sollano.remotecontroller.utils.connection

import com.connectsdk.core.AppInfo
import com.connectsdk.core.TextInputStatusInfo
import com.connectsdk.service.capability.CapabilityMethods
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MouseControl
import com.connectsdk.service.capability.PowerControl
import com.connectsdk.service.capability.TVControl
import com.connectsdk.service.capability.TextInputControl
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommand
import com.connectsdk.service.command.ServiceCommandError
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.ui.viewModels.DeviceModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.toastMe
import org.json.JSONException
import org.json.JSONObject

/**
 * The class has no instance state; everything lives in the companion object, so the flags are
 * shared by every caller and the methods are called on the class itself without constructing it.
 */
class LGController {

    companion object{
        /**
         * Written only by the play-state subscription. It stays false until the first update, so
         * the first PlayPause press sends play.
         */
        private var isMediaPlaying = false
        /**
         * True only while the TV reports a focused text field. It gates both the Keyboard branch
         * and sendTvKeyDelete.
         */
        private var isTvKeyboardReady = false

        /**
         * Returns at once when no device is connected. Each branch fetches its capability on
         * demand, and the safe call makes the press a no-op if the TV lacks it. Exit and Home both
         * send home. Keyboard and Number are matched with is because they carry data; the other
         * types are compared with ==.
         */
        fun onPadButtonClick(btnType: DPadBtnType) {
            val tvDevice = Application.tvDevice ?: return
            when {
                btnType == DPadBtnType.Power -> {
                    tvDevice.getCapability(PowerControl::class.java)?.powerOff(null)
                }
                btnType == DPadBtnType.Back -> {
                    tvDevice.getCapability(KeyControl::class.java)?.back(null)
                }
                btnType == DPadBtnType.Exit -> {
                    tvDevice.getCapability(KeyControl::class.java)?.home(null)
                }
                btnType == DPadBtnType.Ok -> {
                    tvDevice.getCapability(KeyControl::class.java)?.sendKeyCode(KeyControl.KeyCode.ENTER, null)
                }
                btnType == DPadBtnType.Up -> {
                    tvDevice.getCapability(KeyControl::class.java)?.up(null)
                }
                btnType == DPadBtnType.Red -> {
                    sendCustomButton("RED")
                }
                btnType == DPadBtnType.Green -> {
                    sendCustomButton("GREEN")
                }
                btnType == DPadBtnType.Yellow -> {
                    sendCustomButton("YELLOW")
                }
                btnType == DPadBtnType.Blue -> {
                    sendCustomButton("BLUE")
                }
                btnType == DPadBtnType.Right -> {
                    tvDevice.getCapability(KeyControl::class.java)?.right(null)
                }
                btnType == DPadBtnType.Down -> {
                    tvDevice.getCapability(KeyControl::class.java)?.down(null)
                }
                btnType == DPadBtnType.Left -> {
                    tvDevice.getCapability(KeyControl::class.java)?.left(null)
                }
                btnType == DPadBtnType.Guide -> {
                    // There is no dedicated guide key, so the app list is fetched asynchronously
                    // and the first app whose lowercased name contains "guide" is launched. For
                    // example, "TV Guide" matches. If nothing matches, or the request fails, the
                    // press does nothing. The return leaves onPadButtonClick when there is no
                    // Launcher.
                    val launcher = tvDevice.getCapability(Launcher::class.java) ?: return
                    launcher.getAppList(object : Launcher.AppListListener {
                        override fun onSuccess(list: MutableList<AppInfo>?) {
                            val guideApp = list?.find {
                                it.name.lowercase().contains("guide")
                            }
                            if (guideApp != null) {
                                launcher.launchApp(guideApp.id, null)
                            }
                        }

                        override fun onError(error: ServiceCommandError?) {}
                    })
                }
                btnType == DPadBtnType.Previous -> {
                    tvDevice.getCapability(MediaControl::class.java)?.rewind(null)
                }
                btnType == DPadBtnType.Next -> {
                    tvDevice.getCapability(MediaControl::class.java)?.fastForward(null)
                }
                btnType == DPadBtnType.PlayPause -> {
                    val mediaControl = tvDevice.getCapability(MediaControl::class.java) ?: return
                    // This depends on isMediaPlaying being kept current. Without
                    // subscribeToMediaState, every press sends play.
                    if (isMediaPlaying) {
                        mediaControl.pause(null)
                    } else {
                        mediaControl.play(null)
                    }
                }
                btnType == DPadBtnType.Play -> {
                    tvDevice.getCapability(MediaControl::class.java)?.play(null)
                }
                btnType == DPadBtnType.Pause -> {
                    tvDevice.getCapability(MediaControl::class.java)?.pause(null)
                }
                btnType == DPadBtnType.Home -> {
                    tvDevice.getCapability(KeyControl::class.java)?.home(null)
                }
                btnType == DPadBtnType.Mute -> {
                    val volumeControl = tvDevice.getCapability(VolumeControl::class.java) ?: return
                    // Mute takes an asynchronous round trip: the current state is read first, then
                    // the opposite is set. If the TV reports null, the comparison is false and
                    // setMute(false) unmutes.
                    volumeControl.getMute(object : VolumeControl.MuteListener {
                        override fun onSuccess(isMute: Boolean?) {
                            // Toggle: mute only when the TV reports it is currently unmuted
                            volumeControl.setMute(isMute == false, null)
                        }

                        override fun onError(error: ServiceCommandError?) {
                        }
                    })
                }
                btnType == DPadBtnType.VolumeUp -> {
                    tvDevice.getCapability(VolumeControl::class.java)?.volumeUp(null)
                }
                btnType == DPadBtnType.VolumeDown -> {
                    tvDevice.getCapability(VolumeControl::class.java)?.volumeDown(null)
                }
                btnType == DPadBtnType.ChUp -> {
                    tvDevice.getCapability(TVControl::class.java)?.channelUp(null)
                }
                btnType == DPadBtnType.ChDown -> {
                    tvDevice.getCapability(TVControl::class.java)?.channelDown(null)
                }
                btnType == DPadBtnType.Netflix -> {
                    tvDevice.getCapability(Launcher::class.java)?.launchNetflix("70217913", null)
                }
                btnType == DPadBtnType.Youtube -> {
                    tvDevice.getCapability(Launcher::class.java)?.launchYouTube("eRsGyueVLvQ", null)
                }
                btnType == DPadBtnType.MegoGo -> {
                    val launcher = tvDevice.getCapability(Launcher::class.java) ?: return
                    // Same lookup as Guide, using the substring "mego". The first app whose name
                    // contains it is launched.
                    launcher.getAppList(object : Launcher.AppListListener {
                        override fun onSuccess(list: MutableList<AppInfo>?) {
                            val megoGoApp = list?.find {
                                it.name.lowercase().contains("mego")
                            }
                            if (megoGoApp != null) {
                                launcher.launchApp(megoGoApp.id, null)
                            }
                        }

                        override fun onError(error: ServiceCommandError?) {}
                    })
                }
                btnType is DPadBtnType.Keyboard -> {
                    // Sends the whole text and then Enter, so each press submits the field. If no
                    // input is focused, only a toast is shown.
                    if (isTvKeyboardReady) {
                        val keyboard = tvDevice.getCapability(TextInputControl::class.java)
                        keyboard?.sendText(btnType.text)
                        keyboard?.sendEnter()
                    } else {
                        toastMe("No focused input found!")
                    }
                }
                btnType is DPadBtnType.Number -> {
                    val number = tvDevice.getCapability(KeyControl::class.java)

                    // Numbers outside 0 to 9 match no case, so no key is sent and no toast
                    // appears.
                    when (btnType.number) {
                        0 -> number?.sendKeyCode(KeyControl.KeyCode.NUM_0,null)
                        1 -> number?.sendKeyCode(KeyControl.KeyCode.NUM_1,null)
                        2 -> number?.sendKeyCode(KeyControl.KeyCode.NUM_2,null)
                        3 -> number?.sendKeyCode(KeyControl.KeyCode.NUM_3,null)
                        4 -> number?.sendKeyCode(KeyControl.KeyCode.NUM_4,null)
                        5 -> number?.sendKeyCode(KeyControl.KeyCode.NUM_5,null)
                        6 -> number?.sendKeyCode(KeyControl.KeyCode.NUM_6,null)
                        7 -> number?.sendKeyCode(KeyControl.KeyCode.NUM_7,null)
                        8 -> number?.sendKeyCode(KeyControl.KeyCode.NUM_8,null)
                        9 -> number?.sendKeyCode(KeyControl.KeyCode.NUM_9,null)
                    }
                }
                else -> toastMe("Unknown key command!")
            }
        }

        /**
         * Registers a listener that updates isTvKeyboardReady on each status change from the TV. A
         * null status clears the flag. Nothing is registered if there is no device or no
         * TextInputControl. Errors are ignored, and the flag keeps its last value.
         */
        fun subscribeToKeyboard() {
            val tvDevice = Application.tvDevice ?: return
            tvDevice.getCapability(TextInputControl::class.java)?.subscribeTextInputStatus(object : TextInputControl.TextInputStatusListener {
                override fun onSuccess(statusInput: TextInputStatusInfo?) {
                    isTvKeyboardReady = statusInput?.isFocused == true
                }

                override fun onError(error: ServiceCommandError?) {
                }
            })
        }

        /**
         * Any state other than Playing, such as Paused, Buffering or a null status, sets the flag
         * to false, so the next PlayPause press sends play. Nothing is registered without a device
         * or MediaControl.
         */
        fun subscribeToMediaState() {
            val tvDevice = Application.tvDevice ?: return
            tvDevice.getCapability(MediaControl::class.java)?.subscribePlayState(object : MediaControl.PlayStateListener {
                override fun onSuccess(statusMedia: MediaControl.PlayStateStatus?) {
                    isMediaPlaying = statusMedia == MediaControl.PlayStateStatus.Playing
                }

                override fun onError(error: ServiceCommandError?) { }
            })
        }

        fun connectMouseFunctionality() {
            val tvDevice = Application.tvDevice ?: return
            // Only opens the mouse connection; no pointer movement or clicks are sent from this
            // class.
            tvDevice.getCapability(MouseControl::class.java)?.connectMouse()
        }

        /**
         * Acts only when the current device model is Default; for any other model the call does
         * nothing. Like the Keyboard branch, it needs a focused input on the TV.
         */
        fun sendTvKeyDelete() {
            val model = Application.currentDeviceModel
            if (model == DeviceModel.Default) {
                if (isTvKeyboardReady) {
                    val tvDevice = Application.tvDevice
                    val keyboard = tvDevice?.getCapability(TextInputControl::class.java)
                    keyboard?.sendDelete()
                } else {
                    toastMe("No focused input found!")
                }
            }
        }

        // Color buttons are sent as a raw button command through the service that handles key control best
        private fun sendCustomButton(btnName: String) {
            val tvDevice = Application.tvDevice ?: return
            // Picks the first of the device's services that rates its KeyControl support HIGH. If
            // none does, keyControlService is null and nothing is sent. For Red, the payload is
            // {"type":"button","name":"RED"}, sent with a null target and no response listener.
            val keyControlService = tvDevice.services.find {
                it.getPriorityLevel(KeyControl::class.java) == CapabilityMethods.CapabilityPriorityLevel.HIGH
            }
            keyControlService?.sendCommand(ServiceCommand(keyControlService, null, JSONObject().apply {
                try {
                    put("type", "button")
                    put("name", btnName)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }, null))
        }
    }
}
