/*
 * Asks the view model to connect to the first device, then navigates away from the connection
 * screen no more than once per shared flag.
 */
package com.sollano.remotecontroller.composables

import androidx.compose.runtime.MutableState
import com.sollano.remotecontroller.navigation.NavigationEvent
import com.sollano.remotecontroller.navigation.NavigationManager
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

internal class ConnectionScreenNavigateOnConnect(
    private val connectionViewModel: ConnectionViewModel,
    private val navigationManager: NavigationManager,
    private val hasNavigatedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        connectionViewModel.connectToFirstDevice()
        // Setting the flag before navigating means repeat calls still reconnect but emit
        // CloseConnection only once.
        if (!hasNavigatedState.value) {
            hasNavigatedState.value = true
            navigationManager.navigate(NavigationEvent.CloseConnection)
        }
    }
}
