package com.sollano.remotecontroller.utils.network.ssl

/** Where and how AndroidTVConnectionManager reaches one Android TV. */
class GoogleTVConfiguration {
    var ipAddress: String = ""
    var googletvPort: Int = 6466
    var pairingPort: Int = 6467
    var delay: Int = 100
    var reconnect: Int = 5
}
