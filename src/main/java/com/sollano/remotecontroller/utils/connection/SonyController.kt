package com.sollano.remotecontroller.utils.connection

import com.connectsdk.device.ConnectableDevice
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.createSonyRequestBody
import com.sollano.remotecontroller.utils.network.controllers.RetrofitClient
import com.sollano.remotecontroller.utils.network.entity.AppListBody
import com.sollano.remotecontroller.utils.network.entity.AppResult
import com.sollano.remotecontroller.utils.network.entity.InputTextBody
import com.sollano.remotecontroller.utils.network.entity.LaunchAppBody
import com.sollano.remotecontroller.utils.network.entity.Param
import com.sollano.remotecontroller.utils.toastMe
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SonyController {

    companion object {
        // Key and text requests have no Response type, so a failed one throws: caught here so it
        // cannot end the app.
        private val requestFailed = CoroutineExceptionHandler { _, e -> e.printStackTrace() }

        fun onPadButtonClick(device: ConnectableDevice, btnType: DPadBtnType) {
            when (btnType) {
                DPadBtnType.Power -> proceedClick(device, "")
                DPadBtnType.Back -> proceedClick(device, "")
                DPadBtnType.Exit -> proceedClick(device, "")
                DPadBtnType.Ok -> proceedClick(device, "")
                DPadBtnType.Up -> proceedClick(device, "")
                DPadBtnType.Red -> proceedClick(device, "")
                DPadBtnType.Green -> proceedClick(device, "")
                DPadBtnType.Yellow -> proceedClick(device, "")
                DPadBtnType.Blue -> proceedClick(device, "")
                DPadBtnType.Right -> proceedClick(device, "")
                DPadBtnType.Down -> proceedClick(device, "")
                DPadBtnType.Left -> proceedClick(device, "")
                DPadBtnType.Guide -> proceedClick(device, "")
                DPadBtnType.Previous -> proceedClick(device, "")
                DPadBtnType.Next -> proceedClick(device, "")
                DPadBtnType.Play -> proceedClick(device, "")
                DPadBtnType.Pause -> proceedClick(device, "")
                DPadBtnType.Home -> proceedClick(device, "")
                DPadBtnType.Mute -> proceedClick(device, "")
                DPadBtnType.VolumeUp -> proceedClick(device, "")
                DPadBtnType.VolumeDown -> proceedClick(device, "")
                DPadBtnType.ChUp -> proceedClick(device, "")
                DPadBtnType.ChDown -> proceedClick(device, "")
                DPadBtnType.Netflix -> findAppAndLaunch(device, "netflix")
                DPadBtnType.Youtube -> findAppAndLaunch(device, "youtube")
                DPadBtnType.MegoGo -> findAppAndLaunch(device, "megogo")
                is DPadBtnType.Number -> proceedNumberPad(device, btnType.number)
                is DPadBtnType.Keyboard -> inputText(device, btnType.text)
                else -> toastMe("Unknown key command!")
            }
        }

        fun getSonyApplications(
            device: ConnectableDevice,
            result: ((List<AppResult>) -> Unit)? = null
        ) {
            CoroutineScope(Dispatchers.IO + requestFailed).launch {
                val request = RetrofitClient.getInstance(device.ipAddress)
                    .getApplicationsList(
                        Application.sonyAuthToken ?: "",
                        AppListBody()
                    )

                withContext(Dispatchers.Main) {
                    if (request.isSuccessful) {
                        result?.let { func ->
                            request.body()?.let {
                                it.result?.let { itResult ->
                                    itResult.firstOrNull()?.let { it3 ->
                                        func.invoke(it3)
                                    }
                                }
                            }
                        }
                    } else {
                        toastMe("Try again latter!")
                    }
                }
            }
        }

        fun launchApp(device: ConnectableDevice, uri: String) {
            CoroutineScope(Dispatchers.IO + requestFailed).launch {
                val request = RetrofitClient.getInstance(device.ipAddress)
                    .launchApp(
                        Application.sonyAuthToken ?: "",
                        LaunchAppBody(
                            params = listOf(Param(uri))
                        )
                    )

                withContext(Dispatchers.Main) {
                    if (!request.isSuccessful) {
                        toastMe("Try again latter!")
                    }
                }
            }
        }

        fun findAppAndLaunch(device: ConnectableDevice, name: String) {
            getSonyApplications(device) { appList ->
                appList.find {
                    it.title.lowercase().contains(name.lowercase())
                }?.let { launchApp(device, it.uri) }
            }
        }

        private fun inputText(device: ConnectableDevice, text: String) {
            CoroutineScope(Dispatchers.IO + requestFailed).launch {
                RetrofitClient.getInstance(device.ipAddress)
                    .inputText(
                        Application.sonyAuthToken ?: "",
                        InputTextBody(params = listOf(text))
                    )
            }
        }

        private fun proceedNumberPad(device: ConnectableDevice, number: Int) {
            val btnCode = when (number) {
                0 -> "AAAAAQAAAAEAAAAJAw=="
                1 -> "AAAAAQAAAAEAAAAAAw=="
                2 -> "AAAAAQAAAAEAAAABAw=="
                3 -> "AAAAAQAAAAEAAAACAw=="
                4 -> "AAAAAQAAAAEAAAADAw=="
                5 -> "AAAAAQAAAAEAAAAEAw=="
                6 -> "AAAAAQAAAAEAAAAFAw=="
                7 -> "AAAAAQAAAAEAAAAGAw=="
                8 -> "AAAAAQAAAAEAAAAHAw=="
                9 -> "AAAAAQAAAAEAAAAIAw=="
                else -> "AAAAAQAAAAEAAAAJAw=="
            }

            val body = createSonyRequestBody(btnCode)

            CoroutineScope(Dispatchers.IO + requestFailed).launch {
                RetrofitClient.getInstance(device.ipAddress)
                    .sendButtonCode(Application.sonyAuthToken ?: "", body)
            }
        }

        fun proceedTouch(device: ConnectableDevice, x: Double, y: Double) {
            // A coordinate of -1 stands for a plain tap
            if (x == -1.0 || y == -1.0) {
                onPadButtonClick(device, DPadBtnType.Ok)
                return
            }

            if (y > 3) {
                proceedClick(device, "")
            }

            if (y < -3) {
                proceedClick(device, "")
            }

            if (x > 3) {
                proceedClick(device, "")
            }

            if (x < -3) {
                proceedClick(device, "")
            }
        }

        private fun proceedClick(device: ConnectableDevice, btnCode: String) {
            val body = createSonyRequestBody(btnCode)
            CoroutineScope(Dispatchers.IO + requestFailed).launch {
                RetrofitClient.getInstance(device.ipAddress)
                    .sendButtonCode(Application.sonyAuthToken ?: "", body)
            }
        }
    }
}
