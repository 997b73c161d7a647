package com.connectsdk.device

/**
 * Part of the ConnectSDK replacement (ConnectSDK is not served): a TV found on the network.
 */
open class ConnectableDevice
