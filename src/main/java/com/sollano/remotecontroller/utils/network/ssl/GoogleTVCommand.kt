package com.sollano.remotecontroller.utils.network.ssl

/** One framed RemoteMessage, as GoogleTVRequest.encodeMessage made it. */
class GoogleTVCommand(val message: ByteArray)
