package com.sollano.remotecontroller.utils.network.interfaces

/**
 * Data class that represents the response from a keyboard interaction.
 *
 * @property state The current state of the keyboard.
 * @property mode The mode in which the keyboard is operating.
 * @property text The text currently entered or entered from the keyboard.
 */
data class KeyboardResponse(
    var state: String? = null,
    var mode: String? = null,
    var text: String? = null
)
