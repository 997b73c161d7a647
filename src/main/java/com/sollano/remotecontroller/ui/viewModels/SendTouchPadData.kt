/*
 * Forwards only the touch-pad event's x and y coordinates to the Sony controller for the given
 * device.
 */
package com.sollano.remotecontroller.ui.viewModels

import com.connectsdk.device.ConnectableDevice
import com.sollano.remotecontroller.utils.connection.SonyController
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

fun ConnectionViewModel.sendTouchPadData(device: ConnectableDevice, data: DPadBtnType.TouchPad) {
    SonyController.proceedTouch(device, data.x, data.y)
}
