/*
 * Wraps the PIN string that sendPIN posts to the verify endpoint.
 */
package com.sollano.remotecontroller.utils.network.interfaces

data class FireTVPINBody(val pin: String)
