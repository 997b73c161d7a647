/*
 * Publishes the locally collected Fire TV and general device lists as state.
 */
package com.sollano.remotecontroller.ui.viewModels

fun ConnectionViewModel.updateDiscoveredDevices() {
    _fireTVDevices.value = localFireTvDeviceList
    _devices.value = localDeviceList
}
