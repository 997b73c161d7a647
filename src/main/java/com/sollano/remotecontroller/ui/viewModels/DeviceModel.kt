package com.sollano.remotecontroller.ui.viewModels

/**
 * The brand path a TV is driven by; Default is a TV driven through ConnectSDK (LG webOS).
 */
enum class DeviceModel {
    Sony, Android, FireTV, VizioTV, Samsung, Default
}
