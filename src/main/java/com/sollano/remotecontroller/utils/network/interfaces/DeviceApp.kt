package com.sollano.remotecontroller.utils.network.interfaces

import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

data class DeviceApp(
    var appId: String? = null,
    var name: String? = null,
    var iconArtSmallUri: String? = null,
    var isInstalled: Boolean? = null
) {
    /**
     * Maps appId to deepLink and iconArtSmallUri to iconPath and drops isInstalled. Null fields pass
     * through as null.
     */
    fun toAppsEntity(): AppsIconsEntity {
        return AppsIconsEntity(name = this.name, iconPath = this.iconArtSmallUri, deepLink = this.appId)
    }
}
