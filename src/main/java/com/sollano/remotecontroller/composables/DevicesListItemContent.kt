/*
 * Shows one device row in a lazy list. The instance holds the device list and a click callback;
 * invoking it with an index looks up that device, remembers a click lambda that passes it to the
 * callback, and renders a DeviceItemView. The index must be within items.
 */
package com.sollano.remotecontroller.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.sollano.remotecontroller.utils.network.entity.FireTvDeviceEntity

class DevicesListItemContent(
	private val items: List<FireTvDeviceEntity?>,
	private val onItemClick: (FireTvDeviceEntity?) -> Unit,
) {
	@Composable
	operator fun invoke(item: LazyItemScope, index: Int) {
		val device = items[index]
		val onItemClickRemember = remember(device, onItemClick) {
			{
				onItemClick(device)
			}
		}
		val modifier = Modifier.clickable(
			onClick = onItemClickRemember::invoke
		)
		
		// A null device still renders, as "Unknown" with empty strings, and clicks pass null to
		// onItemClick.
		DeviceItemView(
			modifier,
			device?.deviceName ?: "Unknown",
			device?.ipAddress ?: "",
			device?.deviceName ?: ""
		)
	}
}
