package com.sollano.remotecontroller.utils.network.ssl

class AndroidTVConnectionManager(private val config: GoogleTVConfiguration) {
    private var listener: ((ConnectionStatus) -> Unit)? = null

    fun setConnectionStatus(listener: (ConnectionStatus) -> Unit) {
        this.listener = listener
    }

    fun sendPinMessage() {}

    fun sendPin(pin: String) {}

    fun sendCommand(command: GoogleTVCommand) {}

    fun stopMessaging() {}

    fun getLoggedIn(): Boolean = false

    fun reconnect() {}

    fun dispose() {
        listener = null
    }
}
