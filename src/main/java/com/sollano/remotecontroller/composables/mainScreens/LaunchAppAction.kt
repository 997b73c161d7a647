package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.entity.AppResult

internal class LaunchAppAction(
    private val connectionViewModel: ConnectionViewModel,
    private val app: AppResult
) : () -> Unit {
    /**
     * Launches by the app's uri; the app is fixed when the action is created.
     */
    override fun invoke() {
        connectionViewModel.launchApplication(app.uri)
    }
}
