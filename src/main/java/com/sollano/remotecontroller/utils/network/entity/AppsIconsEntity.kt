/*
 * App icon record parsed from JSON in which every field is nullable; iconPath is read from the
 * icon_path key.
 */
package com.sollano.remotecontroller.utils.network.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AppsIconsEntity(
    val name: String? = null,
    val category: String? = null,

    @SerializedName("icon_path")
    val iconPath: String? = null,

    @Expose
    var deepLink: String? = null
)
