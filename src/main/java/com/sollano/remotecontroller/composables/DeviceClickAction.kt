/*
 * No-argument click callback that passes its stored device to onItemClick, and does nothing when
 * onItemClick is null.
 */
package com.sollano.remotecontroller.composables

import com.connectsdk.device.ConnectableDevice

class DeviceClickAction(val onItemClick: ((ConnectableDevice) -> Unit)?, val device: ConnectableDevice) :
    Function0<kotlin.Unit> {
    override operator fun invoke() {
        onItemClick?.invoke(device)
    }
}
