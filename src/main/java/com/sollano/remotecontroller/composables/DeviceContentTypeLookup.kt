/*
 * Turns an index into the content type that contentType gives for items at that index.
 */
package com.sollano.remotecontroller.composables

import com.connectsdk.device.ConnectableDevice

class DeviceContentTypeLookup(
    val contentType: Function1<ConnectableDevice, kotlin.Any?>,
    val items: List<ConnectableDevice>
) : Function1<kotlin.Int, kotlin.Any?> {
    override operator fun invoke(index: Int): kotlin.Any? =
        contentType.invoke(items[index])
}
