/*
 * Maps a list index to the key that the key function computes for that device.
 */
package com.sollano.remotecontroller.composables

import com.connectsdk.device.ConnectableDevice

class DeviceKeyAt(
    val key: Function1<ConnectableDevice, kotlin.Any?>,
    val items: List<ConnectableDevice>
) : Function1<kotlin.Int, kotlin.Any?> {
    override operator fun invoke(index: Int): kotlin.Any? = key.invoke(items[index])
}
