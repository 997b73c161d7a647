/*
 * Maps a list index to whatever contentType returns for the device at that index in items.
 */
package com.sollano.remotecontroller.composables

import com.connectsdk.device.ConnectableDevice

class DeviceContentTypeAt(
    val contentType: Function1<ConnectableDevice, kotlin.Any?>,
    val items: List<ConnectableDevice>
) : Function1<kotlin.Int, kotlin.Any?> {
    override operator fun invoke(index: Int): kotlin.Any? =
        contentType.invoke(items[index])
}
