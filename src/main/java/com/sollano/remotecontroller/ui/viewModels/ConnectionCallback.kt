/*
 * Three singleton connection states, so a when over them can be exhaustive.
 */
package com.sollano.remotecontroller.ui.viewModels

sealed class ConnectionCallback{
    data object Connected: ConnectionCallback()
    data object Disconnected: ConnectionCallback()
    data object Error: ConnectionCallback()
}
