/*
 * Wraps one optional description string returned by several FireTV calls.
 */
package com.sollano.remotecontroller.utils.network.interfaces

data class FireTVDescriptionResponse(val description: String? = null)
