package com.sollano.remotecontroller.utils.network.interfaces

/**
 * The text a Fire TV types into its focused field.
 */
data class FireTVKeyboardBody(
    val text: String
)
