/*
 * Renders the device at a given index of items as a clickable DeviceItemView and sends clicks to
 * the optional onItemClick callback.
 */
package com.sollano.remotecontroller.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.connectsdk.device.ConnectableDevice

class DeviceListItem(
    val items: List<ConnectableDevice>,
    private val onItemClick: ((ConnectableDevice) -> Unit)?
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must be within items; an out-of-range index throws.
        val item = items[index]

            // The click handler captures this exact device, so a click reports the row's own
            // device.
            DeviceItemView(
                modifier = Modifier.clickable(onClick = DeviceClickAction(onItemClick, item)),
                name = item.friendlyName,
                ipAddress = item.ipAddress,
                modelName = item.modelName
            )
    }
}
