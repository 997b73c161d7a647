/*
 * Groups an optional key action with direction, duration and speed strings, all nullable.
 */
package com.sollano.remotecontroller.utils.network.interfaces

data class FireTVMediaActionBody(
    var keyAction: KeyActionData? = null,
    var direction: String? = null,
    var durationInSeconds: String? = null,
    var speed: String? = null
)
