package com.sollano.remotecontroller.utils.network.interfaces

import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

data class DeviceApp(
    var appId: String? = null,
    var name: String? = null,
    var iconArtSmallUri: String? = null,
    var isInstalled: Boolean? = null
) {
    /**
     * Maps appId to appLink and iconArtSmallUri to imgUrl and drops isInstalled. Null fields pass
     * through as null.
     */
    fun toAppsEntity(): AppsIconsEntity {
        return AppsIconsEntity(name = this.name, imgUrl = this.iconArtSmallUri, appLink = this.appId)
    }
}
