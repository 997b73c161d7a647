package com.connectsdk.device

/**
 * Part of the ConnectSDK replacement (ConnectSDK is not served): a TV found on the network.
 */
open class ConnectableDevice() {
    var ipAddress: String? = null
    var friendlyName: String? = null
    var modelName: String? = null
    var modelNumber: String? = null
    var id: String? = null

    /** The id of the service the TV was found with, e.g. "webOS TV" or "DIAL". */
    var serviceId: String? = null

    constructor(ipAddress: String?, friendlyName: String?, modelName: String?, modelNumber: String?) : this() {
        this.ipAddress = ipAddress
        this.friendlyName = friendlyName
        this.modelName = modelName
        this.modelNumber = modelNumber
    }
}
