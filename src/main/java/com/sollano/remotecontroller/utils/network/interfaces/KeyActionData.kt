package com.sollano.remotecontroller.utils.network.interfaces

/**
 * Data class that stores the type of action associated with key events.
 *
 * @property keyActionType The type of the key action.
 */
data class KeyActionData(
    var keyActionType: String? = null
)
