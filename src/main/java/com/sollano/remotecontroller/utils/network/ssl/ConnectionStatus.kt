/*
 * A sealed hierarchy of three singleton states, so a when over ConnectionStatus can be exhaustive
 * without an else branch.
 */
package com.sollano.remotecontroller.utils.network.ssl

sealed class ConnectionStatus {
    data object OpenPin : ConnectionStatus()
    data object Cancel : ConnectionStatus()
    data object Success : ConnectionStatus()
}
