/*
 * Click handler that converts a Fire TV entity into a ConnectableDevice and hands it to the
 * optional callback.
 */
package com.sollano.remotecontroller.composables

import com.connectsdk.device.ConnectableDevice
import com.sollano.remotecontroller.utils.network.entity.FireTvDeviceEntity

class FireTvDeviceClickAction(
    val entity: FireTvDeviceEntity?,
    val onItemClick: ((ConnectableDevice) -> Unit)?
) :
    Function0<kotlin.Unit> {
    override operator fun invoke() {
        // Nothing runs if the entity, its conversion result or the callback is null.
        entity?.toConnectableDevice()?.let { (onItemClick?.invoke(it)) }
    }
}
