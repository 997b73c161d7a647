package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.entity.AppResult
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import com.sollano.remotecontroller.utils.network.interfaces.VizioAppBody

internal class LaunchAppAction(
    private val connectionViewModel: ConnectionViewModel,
    private val id: String
) : () -> Unit {
    constructor(connectionViewModel: ConnectionViewModel, app: AppResult) : this(connectionViewModel, app.uri)

    // A missing app or deep link still triggers a launch, with an empty string.
    constructor(connectionViewModel: ConnectionViewModel, app: AppsIconsEntity?) : this(connectionViewModel, app?.deepLink ?: "")

    // Only the app name in first is passed; the VizioAppBody is not used here.
    constructor(connectionViewModel: ConnectionViewModel, app: Pair<String, VizioAppBody>) : this(connectionViewModel, app.first)

    /**
     * Launches by the app's uri (Sony), deep link (Android, Fire TV) or name (Vizio); the app is
     * fixed when the action is created.
     */
    override fun invoke() {
        connectionViewModel.launchApplication(id)
    }
}
